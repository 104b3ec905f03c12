// Stand-in for the messaging service: only its auto-init setting.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    public static class AutoInit {
        boolean enabled;

        public boolean b() {
            return enabled;
        }
    }

    static final FirebaseMessaging instance = new FirebaseMessaging();

    public final AutoInit e = new AutoInit();

    public static FirebaseMessaging c() {
        return instance;
    }

    public void i(boolean enabled) {
        e.enabled = enabled;
    }
}
