/*
 * Creates a video encoder that takes Surface input from media settings.
 */
package factory;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import encoder.MediaEncoder;
import encoder.SurfaceEncoderInput;
import recording.MediaSettings;

import java.io.IOException;

public class EncoderMaker {

    public MediaEncoder make(MediaSettings settings) throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(settings.mimeType, settings.width, settings.height);
        // Surface color format, so frames come from the input surface rather than from buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, settings.bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, settings.frameRate);
        // Requests a key frame every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        // Throws IOException when no encoder supports the MIME type.
        MediaCodec codec = MediaCodec.createEncoderByType(settings.mimeType);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface is created after configure, as MediaCodec requires. The returned
        // encoder starts in state 1.
        return new MediaEncoder("VideoEncoder", codec, new SurfaceEncoderInput(codec.createInputSurface()));
    }
}
