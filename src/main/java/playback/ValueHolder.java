package playback;

public class ValueHolder {

    public volatile Object value;
}
