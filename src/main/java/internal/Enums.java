/*
 * Maps 1-based state codes to 0-based ordinals.
 */
package internal;

public final class Enums {

    public static int ordinalOf(int state) {
        // Example: state 1 gives 0, and state 9 gives 8.
        return state - 1;
    }
}
