package app;

import core.Logs;

import java.util.HashMap;
import java.util.Map;

public class AppInstance {

    static final Map<String, AppInstance> instances = new HashMap<>();

    public final String name;
    public final Map options;
    public Boolean dataCollectionEnabled;
    public volatile boolean deleted;

    public AppInstance(String name, Map options, Boolean dataCollectionEnabled) {
        this.name = name;
        this.options = options;
        this.dataCollectionEnabled = dataCollectionEnabled;
        synchronized (instances) {
            instances.put(name, this);
        }
    }

    public static AppInstance getDefaultInstance() {
        synchronized (instances) {
            AppInstance app = instances.get("[DEFAULT]");
            Logs.check("Default app is not initialized.", app != null);
            return app;
        }
    }

    public void checkNotDeleted() {
        Logs.check("App " + name + " was deleted.", !deleted);
    }

    public Boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }
}
