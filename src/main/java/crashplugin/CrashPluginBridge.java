/*
 * Registers itself under the crash plugin channel when built. It answers plugin-constant requests
 * for an app through a TaskSource, and decides data collection by preferring CrashApi's override
 * over the app's flag.
 */
package crashplugin;

import app.AppInstance;
import completion.TaskSource;
import crashapi.CrashApi;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import tasks.DispatchTask;

import java.util.concurrent.Future;

public class CrashPluginBridge implements FlutterFirebasePluginRegistry.Plugin {

    public static final String CHANNEL = "plugins.flutter.io/firebase_crashlytics";

    public CrashPluginBridge() {
        // Registers this instance, so each construction adds another registration.
        FlutterFirebasePluginRegistry.registerPlugin(CHANNEL, this);
    }

    @Override
    public Future getPluginConstantsForFirebaseApp(Object app) {
        TaskSource task = new TaskSource();
        // run() is called directly on the calling thread before the task is returned.
        new DispatchTask(this, task, app, 17).run();
        return task;
    }

    public static Boolean isCollectionEnabled(CrashPluginBridge plugin, AppInstance app) {
        Boolean enabled = CrashApi.getInstance().collectionEnabled;
        // Example: an override of false returns false even when the app's flag is true. With no
        // override, the app's flag is returned, and it may be null.
        return enabled != null ? enabled : app.isDataCollectionEnabled();
    }
}
