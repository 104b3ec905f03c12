/*
 * Robolectric tests for the audio kinds of DispatchTask. Kind 10 installs a callback and an
 * executor on an AudioCapture. Kind 11 registers one recording callback on a wrapped stream and
 * reports silencing only for that stream's own audio session.
 */
package tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.*;
import audio.*;
import callbacks.MultiCallback;
import executors.SerialExecutor;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import recording.AudioCallback;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    /**
     * Only its identity matters here: kind 10 must store this exact instance as the callback
     * executor.
     */
    final SerialExecutor executor = new SerialExecutor(Runnable::run);

    @Test
    public void kind10SetsCallbackOnlyWhenConfigured() {
        AudioCapture capture = new AudioCapture();
        MultiCallback callback = new MultiCallback(null, null);
        new DispatchTask(capture, executor, callback, 10).run();
        // Moving the capture to state 2 makes a second kind-10 run fail with AssertionError, and
        // the first callback and executor stay in place.
        capture.state = 2;
        assertThrows(AssertionError.class, () -> new DispatchTask(capture, null, null, 10).run());
        assertSame(executor, capture.callbackExecutor);
        assertSame(callback, capture.callback);
    }

    @Test
    public void kind11RegistersRecordingCallbackOnce() {
        RecordStream stream = new RecordStream(new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096));
        List<Boolean> silenced = new ArrayList<>();
        AudioCallback callback = silenced::add;
        DispatchTask task = new DispatchTask(new StreamWrapper(stream), callback, executor, 11);
        task.run();
        RecordingCallback registered = stream.recordingCallback;
        // A second run must keep the same registered recording callback, so registration happens
        // only once.
        task.run();
        assertSame(registered, stream.recordingCallback);
        assertSame(callback, stream.callback);
        var audio = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class));
        int session = stream.audioRecord.getAudioSessionId();
        // Sends one configuration for a different session id and one for this stream's session.
        // Exactly one false is reported, so the other session's entry produces nothing.
        registered.onRecordingConfigChanged(List.of(audio.createActiveRecordingConfiguration(session + 1, 1, "other"), audio.createActiveRecordingConfiguration(session, 1, "this")));
        assertEquals(List.of(false), silenced);

        // A started stream makes kind 11 throw IllegalStateException with this message, and a
        // released stream is refused the same way.
        stream.started.set(true);
        assertEquals("AudioStream can not be started when setCallback.", assertThrows(IllegalStateException.class, task::run).getMessage());
        stream.started.set(false);
        stream.released.set(true);
        assertThrows(IllegalStateException.class, task::run);
    }
}
