/*
 * Maps the 1-based session state numbers to names. Values outside 1 to 5 are printed as the number
 * itself, so 6 gives "6".
 */
package names;

public final class SessionStates {

    static final String[] NAMES = {"NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED"};

    public static String nameOf(int state) {
        return state >= 1 && state <= NAMES.length ? NAMES[state - 1] : String.valueOf(state);
    }
}
