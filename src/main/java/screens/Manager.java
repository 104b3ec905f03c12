/*
 * Owns one StateStore, created together with the manager.
 */
package screens;

public class Manager {

    public final StateStore store = new StateStore();
}
