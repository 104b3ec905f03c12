/*
 * Holds a raw map of named outputs that dispatched tasks fill in.
 */
package media;

import java.util.HashMap;
import java.util.Map;

public class OutputConfig {

    public final Map outputs = new HashMap();
}
