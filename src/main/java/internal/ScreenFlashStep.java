/*
 * Holds one ScreenFlash callback, which receives an expiration time in milliseconds and the
 * FlashListener to notify.
 */
package internal;

import uistate.FlashListener;

public class ScreenFlashStep {

    public interface ScreenFlash {
        void apply(long expirationTimeMillis, FlashListener listener);
    }

    public final ScreenFlash screenFlash;

    public ScreenFlashStep(ScreenFlash screenFlash) {
        this.screenFlash = screenFlash;
    }
}
