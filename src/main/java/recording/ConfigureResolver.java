/*
 * Resolver that builds the video encoder from the stored settings as soon as its future is
 * attached. It then records the encoder on the session and completes both the session's ready sink
 * and the given sink with it.
 */
package recording;

import adapter.FutureAdapter;
import codec.ProfileSet;
import completer.ResultSink;
import core.SurfaceRequestHandle;
import encoder.MediaEncoder;
import media.EncoderSession;
import tasks.ClockBase;

public class ConfigureResolver implements FutureAdapter.Resolver {

    final EncoderSession session;
    final MediaSettings settings;

    public ConfigureResolver(EncoderSession session, SurfaceRequestHandle request, ClockBase timebase, ProfileSet profiles, MediaSettings settings) {
        this.session = session;
        this.settings = settings;
    }

    @Override
    public Object attach(ResultSink sink) throws Exception {
        MediaEncoder encoder = session.encoderMaker.make(settings);
        session.videoEncoder = encoder;
        session.state = 4;
        session.readySink.set(encoder);
        sink.set(encoder);
        return session;
    }
}
