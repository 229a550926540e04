/*
 * Stand-in for Google sign-in's client type (not served here); declared only, nothing calls it.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
}
