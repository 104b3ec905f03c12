/*
 * Holds a Context for background loading.
 */
package emoji;

import android.content.Context;

public class BackgroundLoader {

    public final Context context;

    public BackgroundLoader(Context context) {
        this.context = context;
    }
}
