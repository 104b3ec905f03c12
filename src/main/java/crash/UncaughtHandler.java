/*
 * Holds a flag showing whether an exception is being handled.
 */
package crash;

import java.util.concurrent.atomic.AtomicBoolean;

public class UncaughtHandler {

    public final AtomicBoolean handlingException = new AtomicBoolean();
}
