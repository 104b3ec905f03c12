package internal;

import uistate.FlashListener;

public class ScreenFlashStep {

    /** The app's screen flash UI. */
    public interface ScreenFlash {
        void apply(long expirationTimeMillis, FlashListener listener);
    }

    public final ScreenFlash screenFlash;

    public ScreenFlashStep(ScreenFlash screenFlash) {
        this.screenFlash = screenFlash;
    }
}
