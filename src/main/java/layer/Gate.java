package layer;

public class Gate {

    public volatile boolean open;
}
