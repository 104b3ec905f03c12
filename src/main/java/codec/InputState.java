/*
 * Marks an encoder input as active or inactive.
 */
package codec;

public enum InputState {
    ACTIVE,
    INACTIVE
}
