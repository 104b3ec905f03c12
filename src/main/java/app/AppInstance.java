/*
 * Keeps app instances in a static map keyed by name. Callers fetch the default instance or check
 * an instance before use, and each check throws IllegalStateException when it fails.
 */
package app;

import core.Logs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppInstance {

    /**
     * A ConcurrentHashMap rejects null keys, so a null name makes the constructor throw.
     */
    static final Map<String, AppInstance> instances = new ConcurrentHashMap<>();

    public final String name;
    public final Map options;
    /**
     * May be null when no setting was given; the value is returned as is.
     */
    public Boolean dataCollectionEnabled;
    public boolean deleted;

    public AppInstance(String name, Map options, Boolean dataCollectionEnabled) {
        this.name = name;
        this.options = options;
        this.dataCollectionEnabled = dataCollectionEnabled;
        // Registers on construction, replacing any earlier instance that has the same name.
        instances.put(name, this);
    }

    public static AppInstance getDefaultInstance() {
        // A missing entry fails the check below, so this method never returns null.
        AppInstance app = instances.get("[DEFAULT]");
        Logs.check("Default app is not initialized.", app != null);
        return app;
    }

    public void checkNotDeleted() {
        Logs.check("App " + name + " was deleted.", !deleted);
    }

    public Boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }
}
