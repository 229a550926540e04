/*
 * Stand-in for Firebase Auth (not served here): accounts with their passwords are kept while the
 * app runs. Sign-in succeeds only for a created account with its password; anything else, empty
 * fields included, fails the task.
 */
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || password == null || !email.contains("@") || password.length() < 6) {
            return Tasks.forException(new IllegalArgumentException("The e-mail address or password is not valid."));
        }
        if (users.containsKey(email)) {
            // Firebase fails this with FirebaseAuthUserCollisionException; this stub uses a plain
            // IllegalStateException.
            return Tasks.forException(new IllegalStateException("The e-mail address is already in use."));
        }
        passwords.put(email, password);
        users.put(email, new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email));
        return signIn(email);
    }

    /**
     * Empty fields fail the task here, whereas Firebase throws IllegalArgumentException at once.
     */
    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || password == null || email.isEmpty() || password.isEmpty()
                || !password.equals(passwords.get(email))) {
            return Tasks.forException(new IllegalArgumentException("The e-mail address or password is wrong."));
        }
        return signIn(email);
    }

    /**
     * Only clears the current user; no AuthStateListener is told, unlike Firebase.
     */
    public synchronized void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(String email) {
        final FirebaseUser user = users.get(email);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }
}
