/*
 * Wraps a single RecordStream.
 */
package audio;

public class StreamWrapper {

    public final RecordStream stream;

    public StreamWrapper(RecordStream stream) {
        this.stream = stream;
    }
}
