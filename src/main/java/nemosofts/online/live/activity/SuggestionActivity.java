package nemosofts.online.live.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.webizzy.shqipflixtv.R;

// Sends a suggestion: a title, a message and an optional image.
public class SuggestionActivity extends AppCompatActivity {

    public EditText titleEdit;
    public EditText messageEdit;
    public ImageView imageView;
    public String imagePath = "";
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        setTitle(R.string.suggestion);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait_a_minute));
        titleEdit = findViewById(R.id.et_suggest_title);
        messageEdit = findViewById(R.id.et_suggest_message);
        imageView = findViewById(R.id.iv_suggest_image);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imagePath = SignUpActivity.copyImage(this, data);
            imageView.setImageURI(data.getData());
        }
    }
}
