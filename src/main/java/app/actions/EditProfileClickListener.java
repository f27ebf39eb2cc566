/*
 * Handles three buttons on the profile edit screen, chosen by type: 0 closes the activity, 1
 * checks the image-read permission for the running Android version and opens an image chooser, and
 * every other value validates the form and sends an edit_profile request. All state lives in the
 * ProfileEditActivity passed in; this class only reads its fields and calls its methods. The
 * permission request and the chooser use request codes 102 and 1, and their results arrive on that
 * activity.
 */
package app.actions;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import task.ApiTask;
import app.ui.bridge.MultiTypeHolder;
import util.AppUtils;

import com.webizzy.shqipflixtv.R;

import nemosofts.online.live.activity.ProfileEditActivity;

public final class EditProfileClickListener implements View.OnClickListener {
    public final int type;
    public final ProfileEditActivity activity;

    public EditProfileClickListener(ProfileEditActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (this.type) {
            case 0: {
                ProfileEditActivity profileEditActivity = this.activity;
                profileEditActivity.finish();
                break;
            }
            case 1: {
                // Check the storage permission before picking an image
                ProfileEditActivity profileEditActivity = this.activity;

                // Each SDK branch sets this flag to true only when the permission for that version
                // is already granted.
                Boolean isReadExternal;
                // API 33 and up asks for READ_MEDIA_IMAGES, API 29 to 32 for
                // READ_EXTERNAL_STORAGE, and older versions for WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int hasReadMedia = ContextCompat.checkSelfPermission(profileEditActivity, Manifest.permission.READ_MEDIA_IMAGES);
                    if (hasReadMedia != PackageManager.PERMISSION_GRANTED) {
                        // A missing permission is requested and the flag stays false, so this tap
                        // does not open the picker even if the user then grants access.
                        profileEditActivity.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 102);
                        isReadExternal = false;
                    } else {
                        isReadExternal = true;
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    int hasReadExternal = ContextCompat.checkSelfPermission(profileEditActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (hasReadExternal != PackageManager.PERMISSION_GRANTED) {
                        profileEditActivity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
                        isReadExternal = false;
                    } else {
                        isReadExternal = true;
                    }
                } else {
                    int hasWriteExternal = ContextCompat.checkSelfPermission(profileEditActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasWriteExternal != PackageManager.PERMISSION_GRANTED) {
                        profileEditActivity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                        isReadExternal = false;
                    } else {
                        isReadExternal = true;
                    }
                }

                if (isReadExternal) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    profileEditActivity.startActivityForResult(Intent.createChooser(intent, profileEditActivity.getResources().getString(R.string.select_image)), 1);
                }
                break;
            }
            default:{
                // Profile update task

                ProfileEditActivity profileEditActivity = this.activity;
                Boolean valid;

                // Earlier errors are cleared first so a field that is now valid stops showing its
                // old message.
                profileEditActivity.nameEdit.setError(null);
                profileEditActivity.emailEdit.setError(null);
                profileEditActivity.confirmPasswordEdit.setError(null);
                // Validate params
                if (profileEditActivity.nameEdit.getText().toString().trim().isEmpty()) {
                    profileEditActivity.nameEdit.setError(profileEditActivity.getString(R.string.err_cannot_empty));
                    profileEditActivity.nameEdit.requestFocus();
                    valid = false;
                } else if (profileEditActivity.emailEdit.getText().toString().trim().isEmpty()) {
                    profileEditActivity.emailEdit.setError(profileEditActivity.getString(R.string.err_cannot_empty));
                    profileEditActivity.emailEdit.requestFocus();
                    valid = false;
                } else if (profileEditActivity.passwordEdit.getText().toString().endsWith(" ")) {
                    profileEditActivity.passwordEdit.setError(profileEditActivity.getString(R.string.err_pass_end_space));
                    profileEditActivity.passwordEdit.requestFocus();
                    valid = false;
                } else if (!profileEditActivity.passwordEdit.getText().toString().trim().equals(profileEditActivity.confirmPasswordEdit.getText().toString().trim())) {
                    profileEditActivity.confirmPasswordEdit.setError(profileEditActivity.getString(R.string.err_password));
                    profileEditActivity.confirmPasswordEdit.requestFocus();
                    valid = false;
                }else {
                    valid = true;
                }

                if (valid) {
                    // Offline, only a message is shown and no request is built.
                    if (profileEditActivity.helper.isNetworkAvailable()) {
                        // Sends the user id and the untrimmed name, email, phone and password
                        // texts through helper.buildRequestBody. The remaining slots are empty
                        // strings or null, and the task is run with a MultiTypeHolder built with
                        // 28 and the number 3.
                        new ApiTask(new MultiTypeHolder(profileEditActivity,28),
                                profileEditActivity.helper.buildRequestBody(
                                        "edit_profile",
                                        0,
                                        "",
                                        "",
                                        "",
                                        "",
                                        profileEditActivity.sharedPref.getUserId(),
                                        profileEditActivity.nameEdit.getText().toString(),
                                        profileEditActivity.emailEdit.getText().toString(),
                                        profileEditActivity.phoneEdit.getText().toString(),
                                        "",
                                        profileEditActivity.passwordEdit.getText().toString(),
                                        "", "", null),3
                        ).execute();
                    } else {
                        AppUtils.showMessage(profileEditActivity, profileEditActivity.getString(R.string.err_internet_not_connected));
                    }
                }
                break;
            }
        }
    }
}
