/*
 * Stand-in for FirebaseUI Auth (not served here): only the application context it hands out.
 */
package com.firebase.ui.auth;

import android.app.Application;
import android.content.Context;

public class AuthUI {
    public static Context getApplicationContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
