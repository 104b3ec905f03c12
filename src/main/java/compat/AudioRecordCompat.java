/*
 * Thin wrappers that register and unregister an AudioRecord's recording-configuration callback.
 */
package compat;

import android.media.AudioManager;
import android.media.AudioRecord;

import java.util.concurrent.Executor;

public final class AudioRecordCompat {

    /**
     * The framework invokes the callback through the given executor, so the executor decides which
     * thread handles changes.
     */
    public static void registerRecordingCallback(AudioRecord record, Executor executor, AudioManager.AudioRecordingCallback callback) {
        record.registerAudioRecordingCallback(executor, callback);
    }

    public static void unregisterRecordingCallback(AudioRecord record, AudioManager.AudioRecordingCallback callback) {
        record.unregisterAudioRecordingCallback(callback);
    }
}
