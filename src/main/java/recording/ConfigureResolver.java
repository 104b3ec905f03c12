package recording;

import adapter.FutureAdapter;
import codec.ProfileSet;
import completer.ResultSink;
import core.SurfaceRequestHandle;
import encoder.MediaEncoder;
import media.EncoderSession;
import tasks.ClockBase;

/** Makes the session's video encoder and makes the session ready. */
public class ConfigureResolver implements FutureAdapter.Resolver {

    final EncoderSession session;
    final SurfaceRequestHandle request;
    final ClockBase timebase;
    final ProfileSet profiles;
    final MediaSettings settings;

    public ConfigureResolver(EncoderSession session, SurfaceRequestHandle request, ClockBase timebase, ProfileSet profiles, MediaSettings settings) {
        this.session = session;
        this.request = request;
        this.timebase = timebase;
        this.profiles = profiles;
        this.settings = settings;
    }

    @Override
    public Object attach(ResultSink sink) throws Exception {
        MediaEncoder encoder = session.encoderMaker.make(settings, profiles);
        session.videoEncoder = encoder;
        session.state = 4;
        session.readySink.set(encoder);
        sink.set(encoder);
        return "ConfigureVideoEncoderFuture " + session;
    }
}
