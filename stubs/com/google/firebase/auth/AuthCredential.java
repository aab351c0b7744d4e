// Stand-in for Firebase Authentication (not served here): only the members this app calls; holds the Google ID token that names the account.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
