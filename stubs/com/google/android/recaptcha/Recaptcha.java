// Stand-in for reCAPTCHA Enterprise: hands out a client for a site key.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Recaptcha {
    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        return Tasks.forResult(new RecaptchaTasksClient() {
            // No token can be had here, so every task fails.
            @Override
            public Task<String> executeTask(RecaptchaAction action) {
                return Tasks.forException(new IllegalStateException("reCAPTCHA is not available: " + action.action));
            }

            @Override
            public String toString() {
                return "RecaptchaTasksClient{" + siteKey + "}";
            }
        });
    }
}
