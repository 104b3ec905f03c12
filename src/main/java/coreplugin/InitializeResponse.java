/*
 * Carries an app's name, options, collection flag and plugin constants.
 */
package coreplugin;

import java.util.Map;

public class InitializeResponse {

    public String name;
    public OptionsMessage options;
    public Boolean dataCollectionEnabled;
    public Map pluginConstants;
}
