/*
 * Single-method callback told whether this recording is silenced.
 */
package recording;

public interface AudioCallback {

    void onSilenced(boolean silenced);
}
