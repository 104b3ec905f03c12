/*
 * A single shared instance holding a collection-enabled override.
 */
package crashapi;

public class CrashApi {

    static final CrashApi instance = new CrashApi();

    /**
     * Null means no override, so callers fall back to the app's own setting.
     */
    public Boolean collectionEnabled;

    public static CrashApi getInstance() {
        return instance;
    }

    public void setCollectionEnabled(Boolean enabled) {
        collectionEnabled = enabled;
    }
}
