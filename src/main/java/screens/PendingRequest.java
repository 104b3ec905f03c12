/*
 * Mutable pair of a result key and the host to deliver to.
 */
package screens;

public class PendingRequest {

    public String key;
    public Host host;
}
