/*
 * Wraps one deferred action in a Runnable, stored as an int selector and three untyped operands
 * (target, payload, extra). run() switches on kind, casts the operands to the types that branch
 * expects, and performs that single step. The steps cover LiveData observers, emoji font loading,
 * crash and messaging plugin calls, video encoder sessions, audio callbacks, playback period
 * tracking, and camera focus and zoom. Cases 0 through 27 each have their own branch, and any
 * other kind goes to the default branch. The caller must pair a kind with operands of the matching
 * runtime types, or the casts in run() throw ClassCastException.
 */
package tasks;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.util.Log;
import android.util.Rational;
import android.view.Surface;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import androidx.lifecycle.LiveData;

import com.google.firebase.messaging.FirebaseMessaging;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.flutter.plugins.firebase.crashlytics.FlutterError;

import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;

import adapter.FutureAdapter;
import analytics.EventCollector;
import app.AppInstance;
import async.PendingResult;
import audio.AudioCapture;
import audio.RecordStream;
import audio.RecordingCallback;
import audio.StreamWrapper;
import binding.LiveDataSource;
import callbacks.MultiCallback;
import codec.InputState;
import codec.ProfileSet;
import collect.FrozenCollection;
import collect.FrozenList;
import collect.RegularFrozenList;
import common.LoadCallback;
import compat.AudioRecordCompat;
import completer.ResultSink;
import completer.SafeFuture;
import completion.TaskSource;
import core.Logs;
import core.SurfaceRequestHandle;
import coreplugin.CorePlugin;
import coreplugin.InitializeResponse;
import coreplugin.OptionsMessage;
import crash.CrashReporter;
import crash.ReportController;
import crash.UncaughtHandler;
import crashapi.CrashApi;
import crashmeta.NonFatalEventInfo;
import crashplugin.CrashPluginBridge;
import dispatch.PairTask;
import emoji.BackgroundLoader;
import emojisupport.FontConfig;
import emojisupport.FontMetadataLoader;
import emojisupport.LoaderCallbackWrapper;
import encoder.BufferInput;
import encoder.CallbackTask;
import encoder.EncodeFailure;
import encoder.EncoderCallback;
import encoder.EncoderHandle;
import encoder.MediaEncoder;
import encoder.SurfaceEncoderInput;
import events.Event;
import executors.Dispatcher;
import executors.SchedulingExecutor;
import executors.SerialExecutor;
import factory.EncoderMaker;
import fonts.ConfigFactory;
import futures.FutureUtils;
import futures.ImmediateFailure;
import intents.IntentHandler;
import internal.CameraController;
import internal.CaptureRequestListener;
import internal.Enums;
import internal.FocusMetering;
import internal.MeteringResultListener;
import internal.MeteringTimeoutTask;
import internal.PeriodQueueTracker;
import internal.ScreenFlashStep;
import layer.Gate;
import listeners.FutureCallbackTask;
import load.LoadInfo;
import media.EncoderSession;
import media.OutputConfig;
import media.Switchable;
import messagingplugin.MessagingBridge;
import names.SessionStates;
import playback.AnalyticsHub;
import playback.PlayerImpl;
import playback.ValueHolder;
import player.MediaPlayerApi;
import quirks.QuirkRegistry;
import recording.AudioCallback;
import recording.CaptureCallback;
import recording.ConfigureResolver;
import recording.MediaSettings;
import recording.RecorderCallbacks;
import recording.SessionFutureResolver;
import recording.VideoRecorder;
import reports.SessionCoordinator;
import screens.Host;
import screens.Manager;
import screens.PendingRequest;
import screens.ResultHandler;
import screens.SavedState;
import screens.StateEntry;
import screens.StateStore;
import sessions.StateCallbackWrapper;
import source.PeriodId;
import source.SourceListener;
import structures.CompactMap;
import structures.RequestTracker;
import taskutil.TaskWaiter;
import uistate.FlashListener;
import uistate.ZoomSnapshot;
import zoom.ZoomController;

/**
 * Deferred action; {@code kind} selects what {@link #run()} does with the three operands.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch of run(); a value outside 0 to 27 is not rejected but handled by the
     * default branch, which treats the operands as a request tracker, a listener and a future.
     */
    public final int kind;

    /**
     * Main object the branch acts on; its required type depends entirely on kind, and a mismatch
     * surfaces only when run() executes.
     */
    public final Object target;
    /**
     * payload and extra are the two secondary operands; some branches allow them to be null (case
     * 0's payload), others dereference them at once.
     */
    public final Object payload;
    public final Object extra;

    /**
     * Fixes kind to 13, so run() builds an EncodeFailure from message and cause and hands it to
     * the callback; the int code argument is not stored and so never reaches the callback.
     */
    public DispatchTask(EncoderCallback callback, int code, String message, Throwable cause) {
        this.kind = 13;
        this.target = callback;
        this.payload = message;
        this.extra = cause;
    }

    /**
     * General form: kind comes last, after the three operands, and is stored as given with no
     * range check.
     */
    public DispatchTask(Object target, Object param1, Object param2, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = param1;
        this.extra = param2;
    }

    @Override
    public final void run() {
        // No branch catches a ClassCastException from its casts; only some branches catch
        // exceptions, and those route them into a TaskSource or a callback instead of letting them
        // escape.
        switch (this.kind) {
            case 0: {
                LiveData liveData = ((LiveDataSource) this.target).liveData;
                LiveObserver previous = (LiveObserver) this.payload;

                // payload may be null; only a non-null previous observer is removed, while extra is
                // always observed.
                if (previous != null) {
                    liveData.removeObserver(previous);
                }

                // observeForever ties the observer to no lifecycle, so it stays attached until a
                // later task passes it as the payload to be removed.
                liveData.observeForever(((LiveObserver) this.extra));
                break;
            }

            case 1: {
                // Loads emoji font metadata on the given pool; on any failure the callback is told
                // and the pool is shut down, since no load will use it afterwards.
                BackgroundLoader loader = (BackgroundLoader) this.target;
                LoadCallback callback = ((LoadCallback) this.payload);

                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;

                // Dereferences the loader so a null target fails here with NullPointerException,
                // before any font work starts.
                loader.getClass();
                try {
                    // A null config is turned into a RuntimeException, which the catch below
                    // reports through callback.onFailed before shutting the pool down.
                    FontConfig config = ConfigFactory.create(loader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    } else {
                        FontMetadataLoader metadataLoader = config.loader;

                        // The executor is assigned under the loader's own lock so that code
                        // synchronizing on that lock sees the new executor before load() is
                        // called.
                        synchronized (metadataLoader.lock) {
                            metadataLoader.executor = executor;
                        }

                        config.loader.load(new LoaderCallbackWrapper(callback, executor));
                    }
                } catch (Throwable throwable) {
                    callback.onFailed(throwable);
                    executor.shutdown();
                }
                break;
            }

            case 2: {
                // Records a non-fatal error for the current crash-reporting session, with the
                // error taken from payload and extra key/value data from extra.
                final ReportController controller = ((CrashReporter) this.target).controller;
                Thread thread = Thread.currentThread();

                controller.getClass();
                // The time is read before any check so the event gets the moment the task started
                // running; integer division below truncates, e.g. 1234567 ms gives 1234 seconds.
                long millis = System.currentTimeMillis();
                UncaughtHandler handler = controller.uncaughtHandler;

                // When the uncaught-exception handler reports it is already handling an exception,
                // the non-fatal event is dropped without logging.
                if (handler != null && handler.handlingException.get()) {
                    break;
                }

                long timestampSeconds = millis / 1000L;
                String sessionId = controller.getCurrentSessionId();

                // Without an open session there is nowhere to persist the event, so it is logged
                // as a warning and discarded.
                if (sessionId == null) {
                    Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    break;
                }

                Map map = (Map) this.extra;

                NonFatalEventInfo eventInfo = new NonFatalEventInfo(sessionId, timestampSeconds, map);
                SessionCoordinator coordinator = controller.reportingCoordinator;
                coordinator.getClass();

                String message = "Persisting non-fatal event for session ".concat(sessionId);

                // The message is built either way but logged only when verbose logging is enabled
                // for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", message, null);
                }

                // Persists on the calling thread with event type "error"; the current thread
                // recorded above is passed along with the event.
                coordinator.persistEvent((FlutterError) this.payload, thread, "error", eventInfo, false);
                break;
            }

            case 3:
                // Exactly one of the two runnables runs: payload when the switch is on, extra
                // otherwise; both must be non-null for whichever side is taken.
                if (((Switchable) this.target).switchedOn) {
                    ((Runnable) this.payload).run();
                } else {
                    ((Runnable) this.extra).run();
                }

                break;

            case 4:
                ((Dispatcher) this.target).deliver(((OutputConfig) this.payload), (Map.Entry) this.extra);
                break;

            case 5:
                // Same either/or choice as case 3, keyed on the gate's open flag instead of a
                // switch.
                if (((Gate) this.target).open) {
                    ((Runnable) this.payload).run();
                } else {
                    ((Runnable) this.extra).run();
                }

                break;

            case 6: {
                // Before a new surface request replaces the old one, an old request that was never
                // serviced is told no surface will be provided, so its requester is not left
                // waiting.
                VideoRecorder recorder = (VideoRecorder) this.target;
                if (recorder.surfaceRequest != null && !recorder.surfaceRequest.isServiced())
                {
                    recorder.surfaceRequest.willNotProvideSurface();
                }
                recorder.surfaceRequest = (SurfaceRequestHandle) this.payload;
                recorder.timebase = (ClockBase) this.extra;
                // Configures using the fields just stored rather than the operands, so recorder
                // state and configuration always agree.
                recorder.configure(recorder.surfaceRequest, recorder.timebase, true);
                break;
            }

            case 7: {
                // Handles a new surface request by possibly replacing the recorder's encoder
                // session; a request that is already serviced is only logged.
                RecorderCallbacks callbacks = (RecorderCallbacks) this.target;
                callbacks.getClass();
                SurfaceRequestHandle request = (SurfaceRequestHandle) this.payload;
                VideoRecorder recorder = callbacks.recorder;
                if (!request.isServiced()) {
                    EncoderSession current = recorder.encoderSession;
                    boolean replace;

                    // State ordinals 1 and 3 replace the session only for a different request;
                    // ordinals 0, 2 and 4 always replace; any other ordinal throws
                    // IllegalStateException out of run().
                    int ordinal = Enums.ordinalOf(current.state);

                    if (ordinal == 1 || ordinal == 3) {
                        // A session that already holds this request is left as it is
                        replace = current.surfaceRequest != request;
                    } else if (ordinal == 0 || ordinal == 2 || ordinal == 4) {
                        replace = true;
                    } else {
                        throw new IllegalStateException("State " + SessionStates.nameOf(current.state) + " is not handled");
                    }

                    if (replace) {
                        EncoderMaker encoderFactory = recorder.encoderFactory;
                        Executor executor = recorder.executor;
                        SerialExecutor sequentialExecutor = recorder.sequentialExecutor;
                        // The new session is created before the old one is touched; the old
                        // session is simply superseded when the field is reassigned below.
                        EncoderSession session = new EncoderSession(encoderFactory, sequentialExecutor, executor);

                        MediaSettings mediaSpec = (MediaSettings) VideoRecorder.currentValue(recorder.mediaSpec);
                        ProfileSet profiles = recorder.encoderProfiles;

                        SafeFuture future;
                        PendingResult configured;

                        // A freshly built session is expected at ordinal 0; any other state yields
                        // an already-failed future instead of configuring.
                        if (Enums.ordinalOf(session.state) != 0) {
                            IllegalStateException exception = new IllegalStateException("configure() shouldn't be called in ".concat(SessionStates.nameOf(session.state)));
                            configured = new ImmediateFailure(exception);
                        } else {
                            // State 2 and the request are set before the futures are created, so
                            // the resolvers see the session already bound to this request.
                            session.state = 2;
                            session.surfaceRequest = request;
                            Logs.debug("VideoEncoderSession", "Create VideoEncoderSession: " + session);
                            // Resolver kinds 0 and 1 produce the ready and release futures; both
                            // exist before configuration starts.
                            session.readyFuture = FutureAdapter.getFuture(new SessionFutureResolver(session, 0));
                            session.releaseFuture = FutureAdapter.getFuture(new SessionFutureResolver(session, 1));
                            // The configure future gets a session callback on the session's
                            // sequential executor; the wrapper returned for callers keeps their
                            // cancellation from reaching the underlying configure work.
                            future = FutureAdapter.getFuture(new ConfigureResolver(session, request, ((ClockBase) this.extra), profiles, mediaSpec));
                            FutureUtils.addCallback(future, new FutureCallbackTask(session), session.sequentialExecutor);
                            configured = FutureUtils.nonCancellationPropagating(future);
                        }

                        // The session is installed even when configuration failed immediately;
                        // MultiCallback then learns the outcome on the recorder's sequential
                        // executor.
                        recorder.encoderSession = session;
                        FutureUtils.addCallback(configured, new MultiCallback(callbacks, session), sequentialExecutor);
                        // Leaving here skips the warning; the warning is reached only when the
                        // request was already serviced or the current session keeps this same
                        // request.
                        break;
                    }
                }

                Logs.warn("Recorder", "Ignore the SurfaceRequest " + request + " isServiced: " + request.isServiced() + " VideoEncoderSession: " + recorder.encoderSession + " has been configured with a persistent in-progress recording.");
                break;
            }

            case 8: {
                // Must run on the main thread; the flag is set before the capture callback is
                // removed from both the capture builder's list and the repeating list.
                Logs.check("Surface update cancellation should only occur on main thread.", LoadCallback.isMainThread());
                ((AtomicBoolean) this.target).set(true);

                CaptureCallback captureCallback = (CaptureCallback) this.extra;

                ConfigBuilderBase builder = (ConfigBuilder) this.payload;
                builder.captureBuilder.callbacks.remove(captureCallback);
                builder.repeatingCallbacks.remove(captureCallback);
                break;
            }

            case 9: {
                // Replaces the period queue held by the playback tracker and then refreshes the
                // tracker from the player's current timeline.
                AnalyticsHub hub = (AnalyticsHub) this.target;
                hub.getClass();
                RegularFrozenList periods = ((FrozenCollection) this.payload).asList();
                EventCollector collector = hub.collector;
                MediaPlayerApi player = collector.player;
                player.getClass();
                PeriodQueueTracker tracker = collector.queueTracker;
                tracker.getClass();
                // The tracker keeps its own copy of the list, taken from the payload collection.
                tracker.mediaPeriodQueue = FrozenList.copyOf(periods);
                // An empty list leaves the playing and reading periods as they were; otherwise the
                // first period becomes the playing one and extra, which must be non-null, becomes
                // the reading one.
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = (PeriodId) periods.get(0);
                    PeriodId readingPeriod = (PeriodId) this.extra;
                    readingPeriod.getClass();
                    tracker.readingPeriod = readingPeriod;
                }
                // The current period is computed only when none is set, using the new queue, the
                // playing period and the tracker's timeline.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, tracker.mediaPeriodQueue, tracker.playingPeriod, tracker.timeline);
                }
                tracker.update(((PlayerImpl) player).getCurrentTimeline());
                break;
            }

            case 10: {
                // Registers the callback and its executor only while the capture is in state
                // ordinal 0; ordinals 1 and 2 throw AssertionError, and any other ordinal leaves
                // the capture unchanged without error.
                AudioCapture capture = (AudioCapture) this.target;

                int ordinal = Enums.ordinalOf(capture.state);
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    }
                } else {
                    capture.callbackExecutor = ((SerialExecutor) this.payload);
                    capture.callback = ((MultiCallback) this.extra);
                }

                break;
            }

            case 11: {
                // Attaches a callback and executor to the record stream; the stream must not be
                // started and must not be released.
                RecordStream stream = ((StreamWrapper) this.target).stream;
                AudioCallback callback = (AudioCallback) this.payload;
                SerialExecutor executor = (SerialExecutor) this.extra;
                Logs.check("AudioStream can not be started when setCallback.", !stream.started.get());
                stream.checkNotReleased();
                stream.callback = callback;
                stream.callbackExecutor = executor;

                // On API 29 and above the platform recording callback is re-registered: an
                // existing one is unregistered and then registered again with the new executor,
                // and it is created only the first time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RecordingCallback previous = stream.recordingCallback;
                    if (previous != null) {
                        AudioRecordCompat.unregisterRecordingCallback(stream.audioRecord, previous);
                    }

                    if (stream.recordingCallback == null) {
                        stream.recordingCallback = new RecordingCallback(stream);
                    }

                    AudioRecordCompat.registerRecordingCallback(stream.audioRecord, executor, stream.recordingCallback);
                }

                break;
            }

            case 12: {
                // Builds the initialization response for an app instance; every exception,
                // including the null checks below, completes the task source with that exception.
                AppInstance app = (AppInstance) this.payload;
                TaskSource taskSource = (TaskSource) this.extra;
                ((CorePlugin) this.target).getClass();

                try {
                    // Checks the app is not deleted before reading its name and again before
                    // reading its options.
                    app.checkNotDeleted();
                    String name = app.name;
                    app.checkNotDeleted();

                    OptionsMessage options = CorePlugin.toOptionsMessage(app.options);

                    Boolean dataCollectionEnabled = app.isDataCollectionEnabled();
                    Object pluginConstantsForFirebaseApp = FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app);
                    // The registry's result is resolved through TaskWaiter.await into the
                    // constants map, which must be non-null.
                    Map pluginConstants = (Map) TaskWaiter.await(pluginConstantsForFirebaseApp);

                    InitializeResponse response = new InitializeResponse();

                    // Only name and pluginConstants are required; options and
                    // dataCollectionEnabled may be null in the response.
                    if (name == null) {
                        throw new IllegalStateException("Nonnull field \"name\" is null.");
                    }

                    response.name = name;

                    response.options = options;
                    response.dataCollectionEnabled = dataCollectionEnabled;

                    if (pluginConstants == null) {
                        throw new IllegalStateException("Nonnull field \"pluginConstants\" is null.");
                    }

                    response.pluginConstants = pluginConstants;
                    taskSource.setResult(response);
                } catch (Exception e) {
                    taskSource.setException(e);
                }

                break;
            }

            case 13: {
                // Wraps message and cause in an EncodeFailure and reports it through the
                // callback's onEncodeError.
                EncoderCallback callback = (EncoderCallback) this.target;
                String message = (String) this.payload;
                Throwable cause = (Throwable) this.extra;

                EncodeFailure failure = new EncodeFailure(message, cause);
                callback.onEncodeError(failure);
                break;
            }

            case 14: {
                // Stops the encoder's codec, runs the stop task, and then either releases the
                // encoder or returns it to state 1, restarting it if needed.
                MediaEncoder encoder = (MediaEncoder) this.target;
                ArrayList arrayList = (ArrayList) this.payload;
                Runnable stopTask = (Runnable) this.extra;

                // State 8 skips all codec calls. For surface input whose source has not stopped,
                // and when the quirk is not registered, the codec is flushed and marked flushed
                // instead of stopped.
                if (encoder.state != 8) {
                    if (!arrayList.isEmpty()) {
                        Logs.debug(encoder.tag, "encoded data and input buffers are returned");
                    }
                    if (((encoder.input instanceof SurfaceEncoderInput)
                            && !encoder.sourceStopped
                            && QuirkRegistry.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null)) {
                        encoder.codec.flush();
                        encoder.flushed = true;
                    } else {
                        encoder.codec.stop();
                    }
                }
                // The stop task runs in every case, and the state is read only after it, so any
                // state change it makes decides the branch below.
                stopTask.run();
                int currentState = encoder.state;
                // State 7 releases the encoder. Otherwise the state becomes 1, and states 5 and 6
                // restart it; e.g. state 6 gives setState(1), start() and then pause().
                if (currentState == 7) {
                    encoder.releaseInternal();
                } else {
                    // Do not process pending tasks if flush() was called.
                    if (!encoder.flushed) {
                        encoder.processPendingActions();
                    }
                    encoder.setState(1);

                    if (currentState == 5 || currentState == 6) {
                        encoder.start();
                        if (currentState == 6) {
                            encoder.pause();
                        }
                    }
                }

                break;
            }

            case 15: {
                // Adds the observer under its executor in the observer map and immediately posts
                // the current input state to it, so it need not wait for the next change.
                BufferInput bufferInput = (BufferInput) this.target;
                Map observers = bufferInput.observers;
                BufferStateObserver observer = (BufferStateObserver) this.payload;
                // The null checks on observer and executor happen before the map is modified, so a
                // null leaves the map unchanged.
                observer.getClass();

                Executor executor = (Executor) this.extra;
                executor.getClass();
                observers.put(observer, executor);
                InputState state = bufferInput.state;
                executor.execute(new PairTask(observer, state));
                break;
            }

            case 16: {
                // Posts a CallbackTask for the callback on the supplied executor unless the
                // encoder is in state 8; a rejected post is logged, not thrown.
                Executor executor = (Executor) this.payload;
                EncoderCallback callback = (EncoderCallback) this.extra;
                MediaEncoder encoder = ((EncoderHandle) this.target).encoder;

                if (encoder.state != 8) {
                    try {
                        Objects.requireNonNull(callback);
                        executor.execute(new CallbackTask(callback));
                    } catch (RejectedExecutionException re) {
                        Logs.error(encoder.tag, "Unable to post to the supplied executor.", re);
                    }
                }

                break;
            }

            case 17: {
                // Completes the task source with a map that holds the collection flag only for the
                // app named "[DEFAULT]"; any other app gets an empty map.
                TaskSource taskSource = (TaskSource) this.payload;
                AppInstance app = (AppInstance) this.extra;

                CrashPluginBridge plugin = ((CrashPluginBridge) this.target);
                plugin.getClass();

                try {
                    AbstractMap map = new CompactMap(0);
                    app.checkNotDeleted();
                    if (app.name.equals("[DEFAULT]")) {
                        map.put("isCrashlyticsCollectionEnabled", CrashPluginBridge.isCollectionEnabled(plugin, AppInstance.getDefaultInstance()));
                    }

                    taskSource.setResult(map);
                } catch (Exception e) {
                    taskSource.setException(e);
                }

                break;
            }

            case 18: {
                // Sets the crash-collection flag from the "enabled" argument and returns the flag
                // as read back afterwards.
                Map arguments = (Map) this.payload;
                TaskSource taskSource = (TaskSource) this.extra;
                CrashPluginBridge plugin = ((CrashPluginBridge) this.target);
                plugin.getClass();

                try {
                    Object enabled = arguments.get("enabled");
                    // A missing "enabled" key throws NullPointerException, and a non-Boolean value
                    // throws ClassCastException; the catch below turns both into the task's
                    // exception.
                    Objects.requireNonNull(enabled);

                    CrashApi.getInstance().setCollectionEnabled((Boolean) enabled);

                    AbstractMap result = new CompactMap(0);
                    result.put("isCrashlyticsCollectionEnabled", CrashPluginBridge.isCollectionEnabled(plugin, AppInstance.getDefaultInstance()));
                    taskSource.setResult(result);

                } catch (Exception e) {
                    taskSource.setException(e);
                }

                break;
            }

            case 19: {
                // Same pattern as case 18, but for the messaging auto-init flag, which is read
                // back from the messaging instance after it is set.
                Map arguments = (Map) this.payload;
                TaskSource taskSource = (TaskSource) this.extra;

                ((MessagingBridge) this.target).getClass();

                try {
                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                    Object enabled = arguments.get("enabled");
                    Objects.requireNonNull(enabled);
                    messaging.setAutoInitEnabled(((Boolean) enabled));
                    AbstractMap result = new CompactMap(0);
                    result.put("isAutoInitEnabled", messaging.isAutoInitEnabled());
                    taskSource.setResult(result);
                } catch (Exception e) {
                    taskSource.setException(e);
                }

                break;
            }

            case 20: {
                // Stores the key on the pending request, saves the entry's state under the entry's
                // id when there is one, and always refreshes the host.
                ValueHolder holder = ((ResultHandler) this.target).owner;
                String key = (String) this.payload;
                PendingRequest request = (PendingRequest) holder.value;
                request.key = key;

                StateEntry entry = (StateEntry) this.extra;
                SavedState state = entry.getState();

                Host host = request.host;

                if (state != null) {
                    Manager manager = host.manager;
                    int id = entry.getId();
                    StateStore store = manager.store;
                    store.states.put(id, state);
                    // The host is marked dirty only when a saved state was actually stored.
                    host.dirty = true;
                }

                host.refresh();
                break;
            }

            case 21: {
                // Forwards a load event to the listener with the event's index and media period id
                // and the load info taken from extra.
                Event event = (Event) this.target;
                int index = event.index;

                SourceListener listener = (SourceListener) this.payload;
                listener.onLoadEvent(index, event.mediaPeriodId, (LoadInfo) this.extra);
                break;
            }

            case 22: {
                // The finally block completes the task source with null even if handle() throws;
                // that exception still escapes run().
                Intent intent = (Intent) this.payload;
                TaskSource taskSource = (TaskSource) this.extra;
                IntentHandler handler = (IntentHandler) this.target;

                handler.getClass();

                try {
                    handler.handle(intent);
                } finally {
                    taskSource.setResult(null);
                }

                break;
            }

            case 23: {
                InputStream inputStream = (InputStream) this.payload;
                Metadata metadata = (Metadata) this.extra;
                // Extracts metadata from the stream into the given Metadata using the parser in
                // target.
                ExternalParser.extractMetadata((ExternalParser) this.target, inputStream, metadata);
                break;
            }

            case 24: {
                // Applies the screen-flash UI with a deadline three seconds from now, e.g. now =
                // 10000 ms gives 13000 ms.
                ScreenFlashStep flashStep = (ScreenFlashStep) this.target;
                flashStep.getClass();

                Logs.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
                long now = System.currentTimeMillis();
                long deadline = TimeUnit.SECONDS.toMillis(3L) + now;
                AtomicReference atomicReference = (AtomicReference) this.payload;
                // The listener comes from the AtomicReference at run time and may be null if
                // nothing was stored.
                FlashListener listener = (FlashListener) atomicReference.get();

                flashStep.screenFlash.apply(deadline, listener);

                ResultSink completer = (ResultSink) this.extra;
                // The completer is set to null as soon as apply() returns; completion does not
                // wait for the listener.
                completer.set(null);

                break;
            }

            case 25: {
                // Starts focus and metering: it builds AF, AE and AWB regions, replaces any
                // pending operation, updates the session, and schedules timeouts.
                FocusMetering focusMetering = (FocusMetering) this.target;

                Rational focusingRectRatio;
                ResultSink completer = (ResultSink) this.payload;

                FocusMeteringAction action = (FocusMeteringAction) this.extra;

                // An inactive camera fails the completer at once and leaves any earlier operation
                // untouched.
                if (!focusMetering.active) {
                    completer.setException(new CanceledOperationException("Camera is not active."));
                    break;
                }

                Rect cropRect = focusMetering.cameraController.zoomControl.zoomHandler.getCropSensorRegion();

                // Without a custom ratio, the crop region's width over height is used, e.g. a
                // 4000x3000 crop gives 4000/3000.
                if (focusMetering.customRatio != null) {
                    focusingRectRatio = focusMetering.customRatio;
                } else {
                    Rect sensorRect = focusMetering.cameraController.zoomControl.zoomHandler.getCropSensorRegion();
                    int width = sensorRect.width();
                    int height = sensorRect.height();

                    focusingRectRatio = new Rational(width, height);
                }

                List afPoints = action.getMeteringPointsAf();
                // A missing maximum-regions value is treated as 0; the trailing 1, 2 and 4 tell
                // getMeteringRectangles which of AF, AE and AWB it is building.
                Integer maxAfRegions = focusMetering.cameraController.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);

                List list_af = focusMetering.getMeteringRectangles(afPoints, maxAfRegions == null ? 0 : maxAfRegions.intValue(), focusingRectRatio, cropRect, 1);
                List aePoints = action.getMeteringPointsAe();
                Integer maxAeRegions = focusMetering.cameraController.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);

                List list_ae = focusMetering.getMeteringRectangles(aePoints, maxAeRegions == null ? 0 : maxAeRegions.intValue(), focusingRectRatio, cropRect, 2);

                List awbPoints = action.getMeteringPointsAwb();
                Integer maxAwbRegions = focusMetering.cameraController.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);

                List list_awb = focusMetering.getMeteringRectangles(awbPoints, maxAwbRegions == null ? 0 : maxAwbRegions.intValue(), focusingRectRatio, cropRect, 4);

                // When none of the three lists has a rectangle, the request fails with no change
                // to the current operation, listener or futures.
                if (list_af.isEmpty() && list_ae.isEmpty() && list_awb.isEmpty()) {
                    completer.setException(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                    break;
                }

                focusMetering.cameraController.removeCaptureResultListener(focusMetering.resultListener);
                // Only one completer is pending at a time; the previous one is failed with a
                // cancellation naming the new request.
                ResultSink previous = focusMetering.completer;

                if (previous != null) {
                    previous.setException(new CanceledOperationException("Cancelled by another startFocusAndMetering()"));
                    focusMetering.completer = null;
                }

                focusMetering.cameraController.removeCaptureResultListener(null);
                Future future = focusMetering.autoCancelFuture;

                if (future != null) {
                    future.cancel(true);
                    focusMetering.autoCancelFuture = null;
                }

                // The new completer is installed before the rectangles and listener are replaced.
                focusMetering.completer = completer;
                MeteringRectangle[] meteringRectangleArr = FocusMetering.EMPTY_RECTANGLES;

                // Passing the shared zero-length array gives typed MeteringRectangle arrays; a
                // non-empty list yields a newly allocated array.
                MeteringRectangle[] meteringRectangleArrayAf = (MeteringRectangle[]) list_af.toArray(meteringRectangleArr);
                MeteringRectangle[] meteringRectangleArrayAe = (MeteringRectangle[]) list_ae.toArray(meteringRectangleArr);
                MeteringRectangle[] meteringRectangleArrayAwb = (MeteringRectangle[]) list_awb.toArray(meteringRectangleArr);
                MeteringResultListener listener = focusMetering.resultListener;

                CameraController controller = focusMetering.cameraController;
                // The listener is removed and both the auto-cancel and timeout futures are
                // cancelled, so none from an earlier request can act on this one.
                controller.removeCaptureResultListener(listener);
                Future future_ = focusMetering.autoCancelFuture;

                if (future_ != null) {
                    future_.cancel(true);
                    focusMetering.autoCancelFuture = null;
                }

                future_ = focusMetering.timeoutFuture;

                if (future_ != null) {
                    future_.cancel(true);
                    focusMetering.timeoutFuture = null;
                }

                focusMetering.afRects = meteringRectangleArrayAf;
                focusMetering.aeRects = meteringRectangleArrayAe;
                focusMetering.awbRects = meteringRectangleArrayAwb;

                boolean hasAfRegions = meteringRectangleArrayAf.length > 0;
                long sessionUpdateId;

                // With AF regions the operation waits for AF and triggers it after the synchronous
                // session update; without them focus counts as already complete.
                if (hasAfRegions) {
                    focusMetering.waitingForAf = true;
                    focusMetering.focusCompleted = false;
                    sessionUpdateId = controller.updateSessionConfigSynchronous();
                    focusMetering.triggerAf(true);
                } else {
                    focusMetering.waitingForAf = false;
                    focusMetering.focusCompleted = true;
                    sessionUpdateId = controller.updateSessionConfigSynchronous();
                }

                focusMetering.afState = CameraCharacteristics.CONTROL_AF_STATE_INACTIVE;
                boolean isAfAutoMode = controller.getSupportedAfMode(CameraCharacteristics.CONTROL_AF_MODE_AUTO) == CameraCharacteristics.CONTROL_AF_MODE_AUTO;
                // The new listener carries the id returned by the session update together with
                // whether AUTO is the supported AF mode.
                focusMetering.resultListener = new MeteringResultListener(focusMetering, isAfAutoMode, sessionUpdateId);
                controller.addCaptureResultListener(focusMetering.resultListener);
                // Each request takes the next counter value, e.g. 4 becomes 5, and both scheduled
                // tasks carry that id.
                long timeoutId = focusMetering.focusTimeoutCounter + 1L;
                focusMetering.focusTimeoutCounter = timeoutId;
                MeteringTimeoutTask timeoutTask = new MeteringTimeoutTask(focusMetering, timeoutId, 1);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                SchedulingExecutor scheduler = focusMetering.scheduler;

                // The 5000 ms timeout is always scheduled; the auto-cancel task is scheduled only
                // for a positive duration from the action.
                focusMetering.timeoutFuture = scheduler.schedule(timeoutTask, 5000L, unit);
                long autoCancelDuration = action.getAutoCancelDurationInMillis();
                if (autoCancelDuration > 0L) {
                    focusMetering.autoCancelFuture = scheduler.schedule(new MeteringTimeoutTask(focusMetering, timeoutId, 2), autoCancelDuration, unit);
                }

                break;
            }

            case 26: {
                // Applies a zoom snapshot, or resets zoom when the camera is inactive.
                ZoomController zoomController = (ZoomController) this.target;
                ResultSink completer = (ResultSink) this.payload;
                ZoomSnapshot snapshot = (ZoomSnapshot) this.extra;

                // When the camera is inactive, the zoom state is reset under its lock, a snapshot
                // of the reset state replaces extra and is published, and the completer then
                // fails.
                if (!zoomController.active) {
                    synchronized (zoomController.zoomState) {
                        zoomController.zoomState.reset();
                        snapshot = ZoomSnapshot.of(zoomController.zoomState);
                    }

                    zoomController.updateLiveState(snapshot);
                    completer.setException(new CanceledOperationException("Camera is not active."));
                    break;
                } else {
                    // When active, the ratio is applied with the completer and the session config
                    // is then updated synchronously.
                    zoomController.zoomHandler.setZoomRatio(snapshot.zoomRatio, completer);
                    zoomController.cameraController.updateSessionConfigSynchronous();
                    break;
                }
            }

            case 27: {
                CameraCaptureSession captureSession = (CameraCaptureSession) this.payload;
                Surface surface = (Surface) this.extra;
                ((StateCallbackWrapper) this.target).callback.onSurfacePrepared(captureSession, surface);
                break;
            }

            default: {
                // Default branch: logs that the listener finished and removes the future in extra
                // from the tracker's request futures.
                RequestTracker tracker = (RequestTracker) this.target;
                tracker.getClass();

                Log.d("RequestMonitor", "RequestListener " + ((CaptureRequestListener) this.payload) + " done " + tracker);
                tracker.requestFutures.remove(((SafeFuture) this.extra));
                break;
            }
        }
    }
}
