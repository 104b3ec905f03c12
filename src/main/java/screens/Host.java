/*
 * Screen host with a state manager, a dirty flag and a revision counter that refresh() increments.
 */
package screens;

public class Host {

    public final Manager manager = new Manager();
    public boolean dirty;
    public int revision;

    public void refresh() {
        revision++;
    }
}
