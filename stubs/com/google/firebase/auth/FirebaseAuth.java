// Stand-in for Firebase Auth: signs in nobody unless a test gives it an account.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    public Object currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
        currentUser = null;
    }
}
