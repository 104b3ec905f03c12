/*
 * Empty type passed with load events to SourceListener.
 */
package load;

public class LoadInfo {
}
