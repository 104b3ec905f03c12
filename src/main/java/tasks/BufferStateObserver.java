/*
 * Notified with the new InputState when a buffer input changes state.
 */
package tasks;

import codec.InputState;

public interface BufferStateObserver {

    void onStateChanged(InputState state);
}
