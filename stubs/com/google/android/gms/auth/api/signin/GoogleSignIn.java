// Stand-in for Google sign-in: signs in nobody unless a test gives it an account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    // The account the next sign-in returns; only a test sets it.
    public static GoogleSignInAccount account;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    // Without an account the sign-in ends as cancelled (status 12501).
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return account != null ? Tasks.forResult(account) : Tasks.forException(new ApiException(new Status(12501)));
    }
}
