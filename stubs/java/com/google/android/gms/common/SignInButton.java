/*
 * Stand-in for Google sign-in's button type (not served here); declared only, nothing calls it.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.widget.Button;

public class SignInButton extends Button {
    public SignInButton(Context context) {
        super(context);
    }
}
