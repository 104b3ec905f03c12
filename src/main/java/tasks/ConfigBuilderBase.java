/*
 * Holds two raw callback lists, both empty at first: one inside a nested capture builder and one
 * for repeating requests.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

public class ConfigBuilderBase {

    public static class CaptureBuilder {
        public final ArrayList callbacks = new ArrayList();
    }

    public final CaptureBuilder captureBuilder = new CaptureBuilder();
    public final List repeatingCallbacks = new ArrayList();
}
