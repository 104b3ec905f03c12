/*
 * Mutable box holding a single object, such as a recorder's media settings.
 */
package playback;

public class ValueHolder {

    public Object value;
}
