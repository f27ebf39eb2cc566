// Stands in for Firebase Messaging: no push service runs here, so getting a token fails.
package com.google.firebase.messaging;

import java.io.IOException;

public class FirebaseMessaging {
    public static Object k;

    public String blockingGetToken() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
