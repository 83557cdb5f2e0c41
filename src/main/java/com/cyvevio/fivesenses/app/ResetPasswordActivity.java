/*
 * Screen that lets a user request a Firebase password reset email. onCreate inflates the layout,
 * binds the email field, both buttons and the progress bar, and fetches the FirebaseAuth instance.
 * Back simply finishes the activity. Reset trims the typed email and rejects empty input with a
 * toast. Otherwise it shows the progress bar and calls sendPasswordResetEmail, whose asynchronous
 * completion listener reports the outcome, clears the field and hides the bar.
 */
package com.cyvevio.fivesenses.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public class ResetPasswordActivity extends Activity {

    private EditText emailInput;
    private FirebaseAuth auth;
    private Button resetButton, backButton;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);
        emailInput = findViewById(R.id.inputEmail);
        resetButton = findViewById(R.id.resetPassword);
        backButton = findViewById(R.id.backBtn);
        progressBar = findViewById(R.id.progressBar);

        auth = FirebaseAuth.getInstance();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, e.g. "  " becomes "" and is
                // rejected below.
                String email = emailInput.getText().toString().trim();

                if (TextUtils.isEmpty(email)) {
                    Toast.makeText(getApplication(), "Enter your registered email id", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Shown before the asynchronous call and hidden only in the completion
                    // callback.
                    progressBar.setVisibility(View.VISIBLE);
                    auth.sendPasswordResetEmail(email)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    // The listener runs after the request finishes, not inside
                                    // this click handler.
                                    if (task.isSuccessful()) {
                                        Toast.makeText(ResetPasswordActivity.this,
                                                "We have sent you instructions to reset your password!",
                                                Toast.LENGTH_LONG).show();
                                        emailInput.setText("");
                                    } else {
                                        // Every failure shows this same message, because the
                                        // task's exception is not inspected.
                                        Toast.makeText(ResetPasswordActivity.this,
                                                "User Not Found! Please contact the school", Toast.
                                                LENGTH_LONG).show();
                                        emailInput.setText("");
                                    }

                                    // Runs for both outcomes, so the bar is hidden whether the
                                    // email was sent or not.
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                }
            }
        });
    }
}
