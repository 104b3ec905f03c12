/*
 * Watches the system's recording configurations for the stream's own audio session and posts a
 * silenced or unsilenced notice to the stream's callback.
 */
package audio;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import java.util.List;

public class RecordingCallback extends AudioManager.AudioRecordingCallback {

    final RecordStream stream;

    public RecordingCallback(RecordStream stream) {
        this.stream = stream;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        // Only the first configuration whose client session id matches the stream's AudioRecord is
        // used. If none matches, nothing is posted.
        for (AudioRecordingConfiguration config : configs) {
            if (config.getClientAudioSessionId() == stream.audioRecord.getAudioSessionId()) {
                // Read now, so the posted task reports the state of this change even if it runs
                // later.
                boolean silenced = config.isClientSilenced();
                stream.callbackExecutor.execute(() -> stream.callback.onSilenced(silenced));
                return;
            }
        }
    }
}
