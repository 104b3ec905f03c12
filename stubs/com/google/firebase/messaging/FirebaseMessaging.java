// Stand-in for the messaging service: only its auto-init setting.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    static final FirebaseMessaging instance = new FirebaseMessaging();

    boolean autoInitEnabled;

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        // This stub keeps the setting in memory only, where the library stores it.
        autoInitEnabled = enabled;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }
}
