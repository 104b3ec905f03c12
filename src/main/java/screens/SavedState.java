/*
 * Empty state object, stored by id in a StateStore.
 */
package screens;

public class SavedState {
}
