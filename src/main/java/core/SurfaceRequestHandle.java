/*
 * Tracks whether a surface request has been answered.
 */
package core;

public class SurfaceRequestHandle {

    public boolean serviced;

    public boolean isServiced() {
        return serviced;
    }

    /**
     * Returns true only the first time it is called; after that the handle is serviced and it
     * returns false.
     */
    public boolean willNotProvideSurface() {
        if (serviced) {
            return false;
        }
        serviced = true;
        return true;
    }
}
