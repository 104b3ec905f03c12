/*
 * Writes one output entry into an OutputConfig.
 */
package executors;

import media.OutputConfig;

import java.util.Map;

public class Dispatcher {

    public void deliver(OutputConfig config, Map.Entry output) {
        // An entry with the same key replaces the earlier one.
        config.outputs.put(output.getKey(), output.getValue());
    }
}
