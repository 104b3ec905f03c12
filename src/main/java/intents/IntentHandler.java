/*
 * Stores the extras of the last handled intent.
 */
package intents;

import android.content.Intent;
import android.os.Bundle;

public class IntentHandler {

    public Bundle extras;

    public void handle(Intent intent) {
        // Replaces earlier extras, and is null when the intent has none.
        extras = intent.getExtras();
    }
}
