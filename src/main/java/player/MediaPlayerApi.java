package player;

public interface MediaPlayerApi {

    /** The index of the current period in the player's timeline. */
    int getCurrentPeriodIndex();
}
