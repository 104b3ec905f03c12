/*
 * Raw map of saved states keyed by entry id.
 */
package screens;

import java.util.HashMap;
import java.util.Map;

public class StateStore {

    public final Map states = new HashMap();
}
