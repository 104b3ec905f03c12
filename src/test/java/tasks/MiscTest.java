/*
 * Robolectric tests for the remaining DispatchTask kinds: observer swap (0), background font
 * loading (1), flag-chosen branches (3 and 5), output delivery (4), saved-state delivery (20) and
 * metadata line extraction (23). FontProvider serves a cached file through a content provider, and
 * Recorder captures the loader's success or failure.
 */
package tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import binding.LiveDataSource;
import common.LoadCallback;
import emoji.BackgroundLoader;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Pattern;
import executors.Dispatcher;
import layer.Gate;
import media.*;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import screens.*;

@RunWith(RobolectricTestRunner.class)
public class MiscTest {

    public static class FontProvider extends SearchRecentSuggestionsProvider {
        public boolean onCreate() { return true; }
        /**
         * Opens the cache file named font read-only, whatever the uri, after the test has written
         * three bytes into it.
         */
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "font"), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    static class Recorder extends LoadCallback {
        byte[] font; Throwable failure;
        public void onLoaded(byte[] font) { this.font = font; }
        public void onFailed(Throwable t) { failure = t; }
    }

    @Test
    public void kind0SwapsObserver() {
        LiveDataSource source = new LiveDataSource();
        LiveObserver old = new LiveObserver() {}, next = new LiveObserver() {};
        source.liveData.observeForever(old);
        // Kind 0 removes the old observer and adds the new one; with a null old observer it only
        // appends.
        new DispatchTask(source, old, next, 0).run();
        assertEquals(List.of(next), source.liveData.observers);
        new DispatchTask(source, null, old, 0).run();
        assertEquals(List.of(next, old), source.liveData.observers);
    }

    @Test
    public void kind1LoadsFontOnlyFromSystemProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Recorder callback = new Recorder();
        ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        // With no provider resolved, the load fails with a not-available message and the executor
        // is still shut down.
        new DispatchTask(new BackgroundLoader(context), callback, executor, 1).run();
        assertEquals("EmojiCompat font provider not available on this device.", callback.failure.getMessage());
        assertTrue(executor.isShutdown());

        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.authority = info.providerInfo.packageName = "fonts.test";
        info.providerInfo.applicationInfo = new ApplicationInfo();
        // The provider's application must carry the system flag, and the intent action and
        // authority tie this resolve info to FontProvider.
        info.providerInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), info);
        Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
        Files.write(new File(context.getCacheDir(), "font").toPath(), new byte[] {1, 2, 3});
        executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        new DispatchTask(new BackgroundLoader(context), callback, executor, 1).run();
        // Waiting for termination ensures the background load has finished before the bytes are
        // checked.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertArrayEquals(new byte[] {1, 2, 3}, callback.font);
    }

    @Test
    public void kind3And5RunOneByFlagAtRunTime() {
        Switchable flag = new Switchable();
        Gate gate = new Gate();
        List<String> ran = new ArrayList<>();
        // Both flags are read when run() is called, not when the task is built: the first runs
        // take the off and shut branches, and after the flags flip they take on and open.
        DispatchTask task = new DispatchTask(flag, (Runnable) () -> ran.add("on"), (Runnable) () -> ran.add("off"), 3);
        DispatchTask gated = new DispatchTask(gate, (Runnable) () -> ran.add("open"), (Runnable) () -> ran.add("shut"), 5);
        task.run();
        gated.run();
        flag.switchedOn = gate.open = true;
        task.run();
        gated.run();
        assertEquals(List.of("off", "shut", "on", "open"), ran);
    }

    @Test
    public void kind4DeliversOutput() {
        OutputConfig config = new OutputConfig();
        // Kind 4 puts the entry's key and value into the outputs map.
        new DispatchTask(new Dispatcher(), config, Map.entry("preview", 1), 4).run();
        assertEquals(Map.of("preview", 1), config.outputs);
    }

    @Test
    public void kind20StoresStateAndRefreshes() {
        ResultHandler handler = new ResultHandler();
        PendingRequest request = new PendingRequest();
        request.host = new Host();
        handler.owner.value = request;
        SavedState state = new SavedState();
        // Kind 20 records the key on the pending request, stores the state under id 7, marks the
        // host dirty and refreshes it once.
        new DispatchTask(handler, "key", new StateEntry(7, state), 20).run();
        assertEquals("key", request.key);
        assertEquals(Map.of(7, state), request.host.manager.store.states);
        assertTrue(request.host.dirty);
        assertEquals(1, request.host.revision);

        Host other = new Host();
        request.host = other;
        // A null saved state is not stored, and the new host is not marked dirty.
        new DispatchTask(handler, "key", new StateEntry(8, null), 20).run();
        assertTrue(other.manager.store.states.isEmpty());
        assertFalse(other.dirty);
    }

    @Test
    public void kind23ExtractsMatchingLines() {
        ExternalParser parser = new ExternalParser();
        parser.metadataPatterns.put(Pattern.compile("^Title: (.*)$"), "title");
        Metadata metadata = new Metadata();
        // Only lines matching a registered pattern are kept: group 1 of "Title: Report" becomes
        // the title value, and "Pages: 3" adds nothing.
        new DispatchTask(parser, new ByteArrayInputStream("Title: Report\nPages: 3\n".getBytes()), metadata, 23).run();
        assertArrayEquals(new String[] {"title"}, metadata.names());
        assertEquals("Report", metadata.get("title"));
    }
}
