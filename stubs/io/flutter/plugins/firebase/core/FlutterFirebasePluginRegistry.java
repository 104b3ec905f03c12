// Stand-in for the plug-in registry of the core plug-in: it gathers the constants of the plug-ins registered with it.
package io.flutter.plugins.firebase.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public final class FlutterFirebasePluginRegistry {

    public interface Plugin {
        Future getPluginConstantsForFirebaseApp(Object app);
    }

    static final Map<String, Plugin> plugins = new ConcurrentHashMap<>();

    public static void registerPlugin(String channelName, Plugin plugin) {
        plugins.put(channelName, plugin);
    }

    /**
     * This stub gathers the constants on the calling thread and blocks on each plug-in in turn;
     * the library does this on a background executor and returns a Task.
     */
    public static Future getPluginConstantsForFirebaseApp(Object app) {
        CompletableFuture result = new CompletableFuture();
        Map constants = new HashMap();
        try {
            for (Map.Entry<String, Plugin> entry : plugins.entrySet()) {
                constants.put(entry.getKey(), entry.getValue().getPluginConstantsForFirebaseApp(app).get());
            }
            result.complete(constants);
        } catch (Exception e) {
            result.completeExceptionally(e);
        }
        return result;
    }
}
