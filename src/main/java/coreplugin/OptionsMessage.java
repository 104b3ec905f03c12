/*
 * Four option strings taken from an options map.
 */
package coreplugin;

public class OptionsMessage {

    public String apiKey;
    public String appId;
    public String messagingSenderId;
    public String projectId;
}
