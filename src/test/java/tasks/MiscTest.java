package tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import androidx.lifecycle.x_2;
import binding.LiveDataSource;
import common.LoadCallback;
import emoji.BackgroundLoader;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Pattern;
import media.Switchable;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import screens.*;

@RunWith(RobolectricTestRunner.class)
public class MiscTest {

    public static class FontProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
                try (OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1])) { out.write(new byte[] {1, 2, 3}); }
                return pipe[0];
            } catch (IOException e) { throw new FileNotFoundException(); }
        }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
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
        source.liveData.d(old);
        new DispatchTask(source, old, next, 0).run();
        assertEquals(List.of(next), source.liveData.observers);
        new DispatchTask(source, null, old, 0).run();
        assertEquals(List.of(next, old), source.liveData.observers);
    }

    @Test
    public void kind1LoadsFontFromSystemProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.authority = "fonts.test";
        info.providerInfo.packageName = "fonts.test";
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), info);
        Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
        Recorder callback = new Recorder();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new DispatchTask(new BackgroundLoader(context), callback, executor, 1).run();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertArrayEquals(new byte[] {1, 2, 3}, callback.font);
    }

    @Test
    public void kind1WithoutProviderFails() {
        Recorder callback = new Recorder();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new DispatchTask(new BackgroundLoader(RuntimeEnvironment.getApplication()), callback, executor, 1).run();
        assertEquals("EmojiCompat font provider not available on this device.", callback.failure.getMessage());
        assertTrue(executor.isShutdown());
    }

    @Test
    public void kind3RunsOneByFlagAtRunTime() {
        Switchable flag = new Switchable();
        List<String> ran = new ArrayList<>();
        DispatchTask task = new DispatchTask(flag, (Runnable) () -> ran.add("on"), (Runnable) () -> ran.add("off"), 3);
        task.run();
        flag.switchedOn = true;
        task.run();
        assertEquals(List.of("off", "on"), ran);
    }

    @Test
    public void kind20StoresStateAndRefreshes() {
        ResultHandler handler = new ResultHandler();
        PendingRequest request = new PendingRequest();
        request.host = new Host();
        handler.owner.value = request;
        SavedState state = new SavedState();
        new DispatchTask(handler, "key", new StateEntry(7, state), 20).run();
        assertEquals("key", request.key);
        assertEquals(Map.of(7, state), request.host.manager.store.states);
        assertTrue(request.host.dirty);
        assertEquals(1, request.host.revision);

        Host other = new Host();
        request.host = other;
        new DispatchTask(handler, "key", new StateEntry(8, null), 20).run();
        assertTrue(other.manager.store.states.isEmpty());
        assertFalse(other.dirty);
    }

    @Test
    public void kind23ExtractsMatchingLines() {
        ExternalParser parser = new ExternalParser();
        parser.metadataPatterns.put(Pattern.compile("^Title: (.*)$"), "title");
        Metadata metadata = new Metadata();
        new DispatchTask(parser, new ByteArrayInputStream("Title: Report\nPages: 3\n".getBytes()), metadata, 23).run();
        assertArrayEquals(new String[] {"title"}, metadata.names());
        assertEquals("Report", metadata.get("title"));
    }
}
