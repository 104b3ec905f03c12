package intents;

import android.content.Intent;
import android.os.Bundle;

public class IntentHandler {

    /** The extras of the last intent handled: the message that opened the app. */
    public Bundle extras;

    public void handle(Intent intent) {
        extras = intent.getExtras();
    }
}
