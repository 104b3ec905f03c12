/*
 * Immutable pairing of an integer id with a SavedState, which the tests also pass as null.
 */
package screens;

public class StateEntry {

    final int id;
    final SavedState state;

    public StateEntry(int id, SavedState state) {
        this.id = id;
        this.state = state;
    }

    public SavedState getState() {
        return state;
    }

    public int getId() {
        return id;
    }
}
