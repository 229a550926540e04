/*
 * Collects feedback from two fields and hands it to an e-mail app when the send button is pressed.
 * The click handler trims both fields, refuses a blank message, puts the screen title in place of
 * a blank subject, and builds a mailto intent addressed to the contact string resource.
 */
package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;



/**
 * The feedback form: the subject and message go to an e-mail app, addressed to the app's contact.
 */
public class Email extends DrawerActivity {

    EditText et_subject;
    EditText et_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentWithDrawer(R.layout.email);
        setUpToolbar(R.string.activity_email);

        et_subject = findViewById(R.id.email_subject);
        et_message = findViewById(R.id.email_message);
        Button send = findViewById(R.id.email_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = et_message.getText().toString().trim();
                // Trimming comes first, so a message made only of spaces counts as empty. The
                // error is shown on the field and nothing is sent.
                if (TextUtils.isEmpty(message)) {
                    et_message.setError(getResources().getString(R.string.email_err));
                    return;
                }
                String subject = et_subject.getText().toString().trim();
                if (subject.isEmpty()) {
                    subject = getResources().getString(R.string.activity_email);
                }
                // ACTION_SENDTO with a mailto URI is matched only by apps that handle mailto, so
                // the chooser lists e-mail clients. The subject and body travel as extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getResources().getString(R.string.contact_email)));
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.pref_choose_email_client)));
            }
        });
    }
}
