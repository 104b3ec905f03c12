package load;

/** What a load was: its uri and how many bytes it brought. */
public class LoadInfo {

    public final String uri;
    public final long bytesLoaded;

    public LoadInfo(String uri, long bytesLoaded) {
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
    }
}
