/*
 * Checked exception that fails a future whose operation was cancelled, as happens after a metering
 * auto-cancel.
 */
package tasks;

public class CanceledOperationException extends Exception {

    public CanceledOperationException(String message) {
        super(message);
    }
}
