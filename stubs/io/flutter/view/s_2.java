// Stand-in for the camera plug-in's focus metering action.
package io.flutter.view;

import java.util.List;

public class s_2 {

    /** Auto-cancel duration in milliseconds; 0 or less disables it. */
    public long a;
    /** The AF, AE and AWB metering points. */
    public List b;
    public List c;
    public List d;
}
