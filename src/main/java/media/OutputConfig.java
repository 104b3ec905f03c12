package media;

import java.util.HashMap;
import java.util.Map;

public class OutputConfig {

    /** The outputs delivered to this config, by key. */
    public final Map outputs = new HashMap();
}
