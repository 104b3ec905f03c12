/*
 * Holds a single mutable open flag, read when a gated task runs.
 */
package layer;

public class Gate {

    public boolean open;
}
