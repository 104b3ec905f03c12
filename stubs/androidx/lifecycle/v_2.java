// Stand-in for the live data of androidx.lifecycle: it keeps the observers that watch it for ever.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class v_2 {

    public final List observers = new ArrayList();

    public void d(Object observer) {
        observers.add(observer);
    }

    public void h(Object observer) {
        observers.remove(observer);
    }
}
