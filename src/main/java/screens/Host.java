package screens;

public class Host {

    public final Manager manager = new Manager();
    public boolean dirty;
    /** Counts the refreshes, so that a view can tell it has to show the store again. */
    public int revision;

    public void refresh() {
        revision++;
    }
}
