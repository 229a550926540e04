/*
 * Signs in or creates an account through Firebase Auth with the two fields. Both buttons run
 * checkFields first and start the matching Firebase task only when it passes. The shared SignedIn
 * callback handles either result: on success it stores the credentials and closes the screen, and
 * on failure it shows a toast. The values it stores are read from the fields again when the task
 * completes.
 */
package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Sign-in with e-mail and password, or a new account. On success the credentials are kept in
 * MyPrefs ("email", "password"), from where Settings signs in again, and the screen closes.
 */
public class Login extends AppCompatActivity {

    EditText et_email;
    EditText et_password;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentView(R.layout.login);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Uses the AppCompat back arrow as the navigation icon; pressing it reaches
        // onSupportNavigateUp.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.activity_login) + "</medium>"));

        mAuth = FirebaseAuth.getInstance();
        et_email = findViewById(R.id.login_email);
        et_password = findViewById(R.id.login_password);

        findViewById(R.id.login_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFields()) {
                    // Registering with the activity ties the listener to this screen's lifecycle,
                    // so Play services drops it when the activity stops.
                    mAuth.signInWithEmailAndPassword(email(), password())
                            .addOnCompleteListener(Login.this, new SignedIn());
                }
            }
        });
        findViewById(R.id.login_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFields()) {
                    mAuth.createUserWithEmailAndPassword(email(), password())
                            .addOnCompleteListener(Login.this, new SignedIn());
                }
            }
        });
    }

    String email() {
        // The e-mail is trimmed, while the password below is kept as typed, so spaces count as
        // part of the password.
        return et_email.getText().toString().trim();
    }

    String password() {
        return et_password.getText().toString();
    }

    /** Marks each empty field with its error; true when both are filled. */
    boolean checkFields() {
        // Both fields are checked before returning, so both errors can show at once.
        boolean filled = true;
        if (TextUtils.isEmpty(email())) {
            et_email.setError(getResources().getString(R.string.login_err_email));
            filled = false;
        }
        if (TextUtils.isEmpty(password())) {
            et_password.setError(getResources().getString(R.string.login_err_password));
            filled = false;
        }
        return filled;
    }

    /**
     * An inner class, so it reads the current field contents through email() and password().
     */
    class SignedIn implements OnCompleteListener<AuthResult> {
        @Override
        public void onComplete(@NonNull Task<AuthResult> task) {
            if (task.isSuccessful()) {
                SharedPreferences.Editor editor = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
                editor.putString("email", email());
                editor.putString("password", password());
                // apply writes the preferences in the background. finish closes the screen, and
                // the caller sees the stored credentials afterwards.
                editor.apply();
                finish();
            } else {
                Toast.makeText(Login.this, getResources().getString(R.string.toast_10), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
