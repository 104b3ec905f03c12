package internal;

public final class Enums {

    // States are counted from 1, so the ordinal is one less.
    public static int ordinalOf(int state) {
        return state - 1;
    }
}
