package media;

public class Switchable {

    public volatile boolean switchedOn;
}
