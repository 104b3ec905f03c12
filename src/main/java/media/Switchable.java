/*
 * Holds a single switchedOn flag, read at run time to choose a branch.
 */
package media;

public class Switchable {

    public boolean switchedOn;
}
