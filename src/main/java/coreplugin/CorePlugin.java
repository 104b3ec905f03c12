/*
 * Converts an options map into an OptionsMessage.
 */
package coreplugin;

import java.util.Map;

public class CorePlugin {

    /**
     * A missing key leaves that field null, and a value that is not a String throws
     * ClassCastException.
     */
    public static OptionsMessage toOptionsMessage(Map options) {
        OptionsMessage message = new OptionsMessage();
        message.apiKey = (String) options.get("apiKey");
        message.appId = (String) options.get("appId");
        message.messagingSenderId = (String) options.get("messagingSenderId");
        message.projectId = (String) options.get("projectId");
        return message;
    }
}
