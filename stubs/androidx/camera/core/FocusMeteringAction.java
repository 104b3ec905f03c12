// Stand-in for the camera library's focus metering action.
package androidx.camera.core;

import java.util.List;

public class FocusMeteringAction {

    /**
     * Fields are set directly here; the library builds these actions with a Builder.
     */
    public List pointsAf, pointsAe, pointsAwb;
    public long autoCancelDurationInMillis;

    public List getMeteringPointsAf() {
        return pointsAf;
    }

    public List getMeteringPointsAe() {
        return pointsAe;
    }

    public List getMeteringPointsAwb() {
        return pointsAwb;
    }

    public long getAutoCancelDurationInMillis() {
        return autoCancelDurationInMillis;
    }
}
