package core;

public class SurfaceRequestHandle {

    public volatile boolean serviced;

    public boolean isServiced() {
        return serviced;
    }

    /** Answers the request without a surface; false when it was already serviced. */
    public boolean willNotProvideSurface() {
        if (serviced) {
            return false;
        }
        serviced = true;
        return true;
    }
}
