// Stand-in for Firebase Authentication (not served here): only the members this app calls; the result of a sign-in; the app reads the user from FirebaseAuth instead.
package com.google.firebase.auth;

public interface AuthResult {
}
