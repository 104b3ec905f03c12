/*
 * Runs each DispatchTask kind used by the Firebase plug-ins under Robolectric and checks its
 * effects and its reply. Replies arrive through a TaskSource that result completes and then waits
 * on. Kind 2 stores crash events. Kind 12 initializes an app. Kinds 17 and 18 read and set crash
 * collection, kind 19 sets messaging auto-init and kind 22 takes an intent's extras.
 */
package tasks;

import static org.junit.Assert.*;

import android.content.Intent;
import app.AppInstance;
import com.google.firebase.messaging.FirebaseMessaging;
import completion.TaskSource;
import coreplugin.*;
import crash.*;
import crashapi.CrashApi;
import crashplugin.CrashPluginBridge;
import intents.IntentHandler;
import io.flutter.plugins.firebase.crashlytics.FlutterError;
import java.util.*;
import messagingplugin.MessagingBridge;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import reports.SessionCoordinator;
import taskutil.TaskWaiter;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {

    final CrashPluginBridge crash = new CrashPluginBridge();
    /**
     * The default app is the only one whose kind 17 reply holds the collection key.
     */
    final AppInstance app = new AppInstance("[DEFAULT]", Map.of(), true);

    static Object result(Object target, Object arguments, int kind) throws Exception {
        TaskSource task = new TaskSource();
        // Kind 17 takes the task as its second argument, and every other kind takes it as its
        // third. For example, result(crash, app, 17) runs new DispatchTask(crash, task, app, 17).
        new DispatchTask(target, kind == 17 ? task : arguments, kind == 17 ? arguments : task, kind).run();
        return TaskWaiter.await(task);
    }

    @Test
    public void kind2PersistsEventOnlyInOpenIdleSession() {
        ReportController controller = new ReportController();
        controller.uncaughtHandler = new UncaughtHandler();
        FlutterError error = new FlutterError("boom");
        // The same task is run three times. Only the last run has an open session and an uncaught
        // handler that is not busy.
        DispatchTask task = new DispatchTask(new CrashReporter(controller), error, Map.of("k", "v"), 2);
        task.run();
        controller.openSessionId = "s1";
        controller.uncaughtHandler.handlingException.set(true);
        task.run();
        // Neither the run without a session id nor the run while an exception is being handled
        // stores an event.
        assertTrue(controller.reportingCoordinator.events.isEmpty());
        controller.uncaughtHandler.handlingException.set(false);
        task.run();
        SessionCoordinator.Event event = controller.reportingCoordinator.events.get("s1").get(0);
        // The stored event keeps the error and the calling thread, has type "error" and has the
        // kind's map argument as its custom keys.
        assertEquals(List.of(error, Thread.currentThread(), "error", task.extra), List.of(event.exception(), event.thread(), event.type(), event.info().customKeys));
        // The timestamp is in whole seconds and may differ from the current second by one.
        assertEquals(System.currentTimeMillis() / 1000, event.info().timestampSeconds, 1);
    }

    @Test
    public void kind12InitializesApp() throws Exception {
        AppInstance other = new AppInstance("app-a", Map.of("projectId", "p"), false);
        InitializeResponse response = (InitializeResponse) result(new CorePlugin(), other, 12);
        assertEquals(List.of("app-a", "p", false), List.of(response.name, response.options.projectId, response.dataCollectionEnabled));
        // The plugin constants map the crash channel to the same reply that kind 17 gives for this
        // app.
        assertEquals(Map.of(CrashPluginBridge.CHANNEL, result(crash, other, 17)), response.pluginConstants);
        other.deleted = true;
        // A deleted app fails the initialization.
        assertThrows(IllegalStateException.class, () -> result(new CorePlugin(), other, 12));
    }

    @Test
    public void kind17And18ReadAndSetCollection() throws Exception {
        // CrashApi is a shared singleton, so the setting is reset here to keep earlier tests from
        // affecting this one.
        CrashApi.getInstance().collectionEnabled = null;
        assertEquals(Map.of("isCrashlyticsCollectionEnabled", true), result(crash, app, 17));
        // A non-default app gets an empty map.
        assertEquals(Map.of(), result(crash, new AppInstance("b", Map.of(), true), 17));
        // Kind 18 stores the flag in CrashApi and replies with it under the same key that kind 17
        // uses.
        assertEquals(Map.of("isCrashlyticsCollectionEnabled", false), result(crash, Map.of("enabled", false), 18));
        assertEquals(false, CrashApi.getInstance().collectionEnabled);
        // A map without "enabled" throws.
        assertThrows(NullPointerException.class, () -> result(crash, Map.of(), 18));
    }

    @Test
    public void kind19SetsAutoInit() throws Exception {
        assertEquals(Map.of("isAutoInitEnabled", true), result(new MessagingBridge(), Map.of("enabled", true), 19));
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
        // A non-boolean value throws.
        assertThrows(ClassCastException.class, () -> result(new MessagingBridge(), Map.of("enabled", "yes"), 19));
    }

    @Test
    public void kind22HandlesIntentAndAlwaysCompletes() throws Exception {
        IntentHandler handler = new IntentHandler();
        // The reply is null, and the intent's extras are kept on the handler.
        assertNull(result(handler, new Intent().putExtra("m", 1), 22));
        assertEquals(1, handler.extras.getInt("m"));
        TaskSource task = new TaskSource();
        assertThrows(NullPointerException.class, () -> new DispatchTask(handler, null, task, 22).run());
        // The task still completes normally when handling a null intent throws.
        assertTrue(task.isDone() && !task.isCompletedExceptionally());
    }
}
