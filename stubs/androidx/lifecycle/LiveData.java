// Stand-in for the live data of androidx.lifecycle: it keeps the observers that watch it for ever.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LiveData {

    public final List observers = new ArrayList();

    public void observeForever(Object observer) {
        // Adds a repeat observer again, where the library ignores a repeat.
        observers.add(observer);
    }

    public void removeObserver(Object observer) {
        observers.remove(observer);
    }
}
