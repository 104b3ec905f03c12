// Stand-in for the camera plug-in's focus metering action.
package io.flutter.view;

import java.util.List;

public class s_2 {

    public long a;
    public List b;
    public List c;
    public List d;
}
