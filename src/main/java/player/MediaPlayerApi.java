/*
 * Player contract that exposes only the index of the current period.
 */
package player;

public interface MediaPlayerApi {

    int getCurrentPeriodIndex();
}
