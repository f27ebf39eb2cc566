/*
 * Handles clicks on the registration screen and selects behaviour by the action code from the
 * constructor. Codes 0 and 1 set the gender stored on the activity, 2 closes the screen, 3 and 4
 * open the terms and privacy pages in WebActivity, and 5 checks storage or media permission before
 * opening an image picker. Any other code validates the form and submits the registration. The
 * submission reads the gender and imagePath held by the activity and sends them through an ApiTask
 * whose response goes to a MultiTypeHolder built with the activity.
 */
package app.actions;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.webizzy.shqipflixtv.R;

import java.io.File;

import app.ui.bridge.MultiTypeHolder;
import util.AppUtils;
import nemosofts.online.live.activity.SignUpActivity;
import nemosofts.online.live.activity.WebActivity;
import task.ApiTask;

public final class SignUpClickListener implements View.OnClickListener {

    /**
     * Codes 0 to 5 pick fixed actions; any other value, for example 6, runs validation and submit.
     */
    public final int action;
    public final SignUpActivity activity;

    public SignUpClickListener(SignUpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch ( action ) {
            case 0:
                // Read later by the submit branch, which rejects the form while gender is still
                // empty.
                activity.gender = "Male";
                break;
            case 1:
                activity.gender = "Female";
                break;
            case 2:
                // Ends the sign-up activity and returns to whichever screen started it.
                activity.finish();
                break;
            case 3:
                Intent i_terms = new Intent( activity, WebActivity.class);
                // WebActivity receives the page address and its title through the web_url and
                // page_title extras.
                i_terms.putExtra("web_url", "http://portal.example/terms.php");
                i_terms.putExtra("page_title", activity.getResources().getString(R.string.terms_and_conditions));
                // With null options, ContextCompat.startActivity starts the activity just like
                // activity.startActivity would.
                ContextCompat.startActivity(activity, i_terms, null);
                break;
            case 4:
                Intent i_privacy = new Intent( activity, WebActivity.class);
                i_privacy.putExtra("web_url", "http://portal.example/privacy_policy.php");
                i_privacy.putExtra("page_title", activity.getResources().getString(R.string.privacy_policy));
                ContextCompat.startActivity(activity, i_privacy, null);
                break;
            case 5:
                Boolean isPermission = false;
                // The permission checked depends on the Android version: READ_MEDIA_IMAGES from
                // TIRAMISU, READ_EXTERNAL_STORAGE from Q, and WRITE_EXTERNAL_STORAGE below that.
                // Each branch only requests a missing permission and leaves isPermission false, so
                // that click does not open the picker. The user's answer goes to the activity's
                // onRequestPermissionsResult under request code 102.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
                    if ( ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ) {
                        activity.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 102);
                        isPermission = false;
                    } else {
                        isPermission = true;
                    }
                } else if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
                    if ( ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
                        isPermission = false;
                    } else {
                        isPermission = true;
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                        isPermission = false;
                    } else {
                        isPermission = true;
                    }
                }
                if (isPermission) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.select_image)), 1);
                }
                break;
            default:
                // Unlike sign-in, checks stop at the first failing field, which gets the error and
                // focus. The order is email, name, phone, password, trailing space, confirmation,
                // match, gender.
                boolean value = true;
                // Email is trimmed only for the empty check, so "   " counts as empty. The shape
                // check below uses the untrimmed text, so " a@b" fails because of its space.
                if (activity.editEmail.getText().toString().trim().isEmpty()) {
                    activity.editEmail.setError(activity.getResources().getString(R.string.err_email));
                    activity.editEmail.requestFocus();
                    value = false;
                } else {
                    String email = activity.editEmail.getText().toString();
                    if (!email.contains("@") || email.contains(" ")) {
                        activity.editEmail.setError(activity.getString(R.string.err_invalid_email));
                        activity.editEmail.requestFocus();
                        value = false;
                    } else if (activity.editName.getText().toString().trim().isEmpty()) {
                        activity.editName.setError(activity.getResources().getString(R.string.err_name));
                        activity.editName.requestFocus();
                        value = false;
                    }else if (activity.editPhone.getText().toString().trim().isEmpty()) {
                        activity.editPhone.setError(activity.getResources().getString(R.string.err_phone));
                        activity.editPhone.requestFocus();
                        value = false;
                    } else if (activity.editPassword.getText().toString().isEmpty()) {
                        activity.editPassword.setError(activity.getResources().getString(R.string.err_password));
                        activity.editPassword.requestFocus();
                        value = false;
                    } else if (activity.editPassword.getText().toString().endsWith(" ")) {
                        activity.editPassword.setError(activity.getResources().getString(R.string.err_pass_end_space));
                        activity.editPassword.requestFocus();
                        value = false;
                    } else if (activity.editConfirmPassword.getText().toString().isEmpty()) {
                        activity.editConfirmPassword.setError(activity.getResources().getString(R.string.err_cpassword));
                        activity.editConfirmPassword.requestFocus();
                        value = false;
                    } else if (!activity.editPassword.getText().toString().equals(activity.editConfirmPassword.getText().toString())) {
                        activity.editConfirmPassword.setError(activity.getResources().getString(R.string.err_pass_not_match));
                        activity.editConfirmPassword.requestFocus();
                        value = false;
                    } else if (activity.gender.isEmpty()) {
                        AppUtils.showMessage(activity, activity.getResources().getString(R.string.err_gender));
                        value = false;
                    }
                }
                if (value) {
                    if (activity.apiHelper.isNetworkAvailable()) {
                        // Both request bodies are the same except for the last argument: null when
                        // no image was chosen, otherwise a File built from imagePath.
                        new ApiTask(
                                new MultiTypeHolder(activity, 29),
                                activity.imagePath.isEmpty() ?
                                        activity.apiHelper.buildRequestBody(
                                                "user_register",
                                                0,
                                                "",
                                                "", "",
                                                "",
                                                "",
                                                activity.editName.getText().toString(),
                                                activity.editEmail.getText().toString(),
                                                activity.editPhone.getText().toString(),
                                                activity.gender,
                                                activity.editPassword.getText().toString(),
                                                "",
                                                "Normal",
                                                null
                                        ) : activity.apiHelper.buildRequestBody(
                                        "user_register",
                                        0,
                                        "",
                                        "", "",
                                        "",
                                        "",
                                        activity.editName.getText().toString(),
                                        activity.editEmail.getText().toString(),
                                        activity.editPhone.getText().toString(),
                                        activity.gender,
                                        activity.editPassword.getText().toString(),
                                        "",
                                        "Normal",
                                        new File(activity.imagePath)
                                ),
                                1
                        ).execute();
                    } else {
                        // When offline, nothing is sent and the validated input stays in the form.
                        AppUtils.showMessage(activity, activity.getResources().getString(R.string.err_internet_not_connected));
                    }
                }
                break;
        }
    }
}
