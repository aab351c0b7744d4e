/*
 * Runs the account screen: it shows either the sign-in/register forms or the signed-in user's
 * email and display name, depending on whether Firebase Auth has a current user. Users can log in
 * or register with email and password, sign in through Google (the Google account's ID token is
 * exchanged for a Firebase credential), log out, or request a password reset email. The
 * `firebaseUser` field is the shared state: every auth path updates it and then calls `checkUser`,
 * which swaps the two panels. `onCreate` sets up auth, ads and billing before calling `initials`,
 * `terimaData` and `klik`, because those use the views and `billingCheck`.
 */
package com.fenremex.chartgraph;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.fenremex.chartgraph.billing.BillingCheck;
import com.fenremex.chartgraph.utils.CustomProgressDialog;
import com.fenremex.chartgraph.utils.NativeAdsBuat;
import com.fenremex.chartgraph.utils.SnackBarTampil;

public class AkunActivity extends BaseActivity {

    /**
     * Analytics instance; in this class only `createAccount` logs an event with it.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    private static final String TAG = "GoogleActivity";
    /**
     * Request code for the Google sign-in intent; `onActivityResult` compares against it to pick
     * out that result from any other.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleSignInClient mGoogleSignInClient;
    public FirebaseAuth mAuth;
    /**
     * Cached signed-in user; null means signed out, and `checkUser` reads it to decide which panel
     * is visible.
     */
    public FirebaseUser firebaseUser;

    private static final int IMAGE_REQUEST_CODE = 101;
    private String accessToken;

    /**
     * `llbelum` is the signed-out panel and `rlsudah` the signed-in one; `lllogin` and
     * `llregister` are the two forms inside the signed-out panel, switched by the radio buttons.
     */
    private LinearLayout llbelum, llregister, lllogin, llprogress;
    private Button btnregister, btnlogin, btnlogout;
    private TextView tvnama, tvemail, tveditpassword;
    private EditText etconfirmpasswordregister, etpasswordregister, etemailregister;
    private EditText etpasswordlogin, etemaillogin;
    private RadioButton rbregister, rblogin;
    private RelativeLayout rlsudah;
    private ImageView ivback, ivgoogle;
    private FrameLayout flAds;
    private CustomProgressDialog progressDialog;

    private InterstitialAd mInterstitialAd;
    private BillingCheck billingCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_akun);

        // Firebase is initialized before the `getInstance` calls that follow.
        FirebaseApp.initializeApp(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // init firebase
        mAuth = FirebaseAuth.getInstance();
        firebaseUser = mAuth.getCurrentUser();

        // Asking for an ID token with the web client id makes the returned Google account carry
        // the token that `firebaseAuthWithGoogle` turns into a Firebase credential; `requestEmail`
        // adds the email to the account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // The interstitial is loaded at creation so it has time to load before `onBackPressed`
        // hands it to `billingCheck`.
        MobileAds.initialize(this, getResources().getString(R.string.id_app_admob));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_admob));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // `billingCheck` must exist before `terimaData`, which asks it whether the user is pro.
        billingCheck = new BillingCheck(this);
        billingCheck.checkBilling();

        // `initials` must run first because `terimaData` and `klik` both use the views it looks
        // up.
        initials();
        terimaData();
        klik();
    }

    @Override
    public void initials() {
        llbelum = findViewById(R.id.ll_belum);
        llregister = findViewById(R.id.ll_register);
        btnregister = findViewById(R.id.btn_register);
        etconfirmpasswordregister = findViewById(R.id.et_confirm_password_register);
        etpasswordregister = findViewById(R.id.et_password_register);
        etemailregister = findViewById(R.id.et_email_register);
        lllogin = findViewById(R.id.ll_login);
        btnlogin = findViewById(R.id.btn_login);
        etpasswordlogin = findViewById(R.id.et_password_login);
        etemaillogin = findViewById(R.id.et_email_login);
        rbregister = findViewById(R.id.rb_register);
        rblogin = findViewById(R.id.rb_login);
        rlsudah = findViewById(R.id.rl_sudah);
        btnlogout = findViewById(R.id.btn_logout);
        tveditpassword = findViewById(R.id.tv_edit_password);
        ivback = findViewById(R.id.iv_back);
        ivgoogle = findViewById(R.id.iv_google);
        llprogress = findViewById(R.id.ll_progress);
        tvnama = findViewById(R.id.tv_tvnama);
        tvemail = findViewById(R.id.tv_email);
        flAds = findViewById(R.id.fl_adplaceholder);
    }

    @Override
    public void terimaData() {
        // The progress dialog is shared by the login, registration and Google flows, each of which
        // shows it before an async call and dismisses it in the callback.
        progressDialog = new CustomProgressDialog(this);
        // Default state is signed out with the login form open; `checkUser` then switches to the
        // signed-in panel if a user exists.
        llbelum.setVisibility(View.VISIBLE);
        rlsudah.setVisibility(View.GONE);

        lllogin.setVisibility(View.VISIBLE);
        llregister.setVisibility(View.GONE);
        llprogress.setVisibility(View.GONE);

        checkUser();

        // The native ad is only loaded for users who are not pro.
        if (!billingCheck.isPro()) {
            new NativeAdsBuat(this, flAds).refreshAd();
        }
    }

    @Override
    public void klik() {
        rblogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both radio listeners act only on the button that became checked, so the
                // unchecked event from the other button does not undo the switch.
                if (buttonView.isChecked()) {
                    lllogin.setVisibility(View.VISIBLE);
                    llregister.setVisibility(View.GONE);
                }
            }
        });

        rbregister.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    lllogin.setVisibility(View.GONE);
                    llregister.setVisibility(View.VISIBLE);
                }
            }
        });

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tveditpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPassword();
            }
        });

        ivgoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                daftarGoogle();
            }
        });

        btnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daftarEmail();
            }
        });

        btnlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signs out of both Firebase and the Google client only when a user is cached;
                // either way `checkUser` refreshes the panels.
                if (firebaseUser != null) {
                    mAuth.signOut();
                    // The next Google sign-in then lets the user pick an account again.
                    mGoogleSignInClient.signOut();
                    // Clearing the cached user is what makes `checkUser` show the signed-out
                    // panel.
                    firebaseUser = null;
                }
                checkUser();
            }
        });

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Sends a reset email to the signed-in user's address and reports success or failure in a
     * snackbar; with no cached user it does nothing.
     */
    private void editPassword() {
        if (firebaseUser != null) {
            mAuth.sendPasswordResetEmail(firebaseUser.getEmail()).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        new SnackBarTampil().tampil(tveditpassword, getString(R.string.reset_password_was_send_to_your_email),
                                getResources().getColor(R.color.red), getResources().getColor(R.color.icons));
                    } else {
                        new SnackBarTampil().tampil(tveditpassword, getString(R.string.failed_to_connection),
                                getResources().getColor(R.color.red), getResources().getColor(R.color.icons));
                    }
                }
            });
        }

    }

    /**
     * Checks email, password and confirmation in that order, and the first empty field gets an
     * error and stops the check. Unlike `login`, nothing is trimmed. Example: password "abc" and
     * confirmation "abd" clear the confirmation field and show a snackbar, and no account request
     * is sent.
     */
    private void daftarEmail() {
        String email = etemailregister.getText().toString();
        String password = etpasswordregister.getText().toString();
        String confirmpassword = etconfirmpasswordregister.getText().toString();

        if (email.isEmpty()) {
            etemailregister.setError(getResources().getString(R.string.cannot_empty));
            etemailregister.setFocusable(true);
        } else if (password.isEmpty()) {
            etpasswordregister.setError(getResources().getString(R.string.cannot_empty));
            etpasswordregister.setFocusable(true);
        } else if (confirmpassword.isEmpty()) {
            etconfirmpasswordregister.setError(getResources().getString(R.string.cannot_empty));
            etconfirmpasswordregister.setFocusable(true);
        } else {
            if (password.equals(confirmpassword)) {
                // The dialog is shown before the async call; the callback in `createAccount`
                // dismisses it after both outcomes.
                progressDialog.show();
                Toast.makeText(this, getResources().getString(R.string.process), Toast.LENGTH_SHORT).show();
                createAccount(email, password);
            } else {
                etconfirmpasswordregister.setText("");
                new SnackBarTampil().tampil(btnregister, getString(R.string.password_not_same),
                        getResources().getColor(R.color.red), getResources().getColor(R.color.icons));
            }
        }
    }

    /**
     * Logs a select-content analytics event, then creates the account. On success Firebase also
     * signs the new user in, so `getCurrentUser` returns them and `checkUser` shows the signed-in
     * panel.
     */
    private void createAccount(final String email, String password) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "createAccount");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "account");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        // Passing the activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // Sign in success, update UI with the signed-in user's information
                    mAuth = FirebaseAuth.getInstance();
                    firebaseUser = mAuth.getCurrentUser();
                    checkUser();
                } else {
                    new SnackBarTampil().tampil(btnregister, getString(R.string.failed_to_connection),
                            getResources().getColor(R.color.red), getResources().getColor(R.color.icons));
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The only place that switches between the signed-in and signed-out panels; it fills the name
     * and email from the cached user.
     */
    private void checkUser() {
        if (firebaseUser != null) {
            llbelum.setVisibility(View.GONE);
            rlsudah.setVisibility(View.VISIBLE);

            tvemail.setText(firebaseUser.getEmail());
            tvnama.setText(firebaseUser.getDisplayName());
        } else {
            llbelum.setVisibility(View.VISIBLE);
            rlsudah.setVisibility(View.GONE);
        }
    }

    private void login() {
        String email = etemaillogin.getText().toString().trim();
        String password = etpasswordlogin.getText().toString().trim();

        if (email.isEmpty()) {
            etemaillogin.setError(getResources().getString(R.string.cannot_empty));
            etemaillogin.setFocusable(true);
        } else if (password.isEmpty()) {
            etpasswordlogin.setError(getResources().getString(R.string.cannot_empty));
            etpasswordlogin.setFocusable(true);
        } else {
            progressDialog.show();
            mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        // The inputs are cleared only on success, so after a failure the user can
                        // retry without typing again.
                        etemaillogin.setText("");
                        etpasswordlogin.setText("");

                        // Sign in success, update UI with the signed-in user's information
                        firebaseUser = mAuth.getCurrentUser();
                        checkUser();
                    } else {
                        // If sign in fails, display a message to the user.
                        new SnackBarTampil().tampil(btnlogin, getString(R.string.failed_to_connection),
                                getResources().getColor(R.color.red), getResources().getColor(R.color.icons));
                    }
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Opens the Google account picker; its result arrives in `onActivityResult` under
     * `RC_SIGN_IN`.
     */
    private void daftarGoogle() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Exchanges the Google ID token for a Firebase credential; the access token argument is null
     * because only the ID token is used. `checkUser` runs after both outcomes, so the panels
     * always match the cached user.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        progressDialog.show();
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            firebaseUser = mAuth.getCurrentUser();
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            // The currently focused view serves as the snackbar's anchor.
                            new SnackBarTampil().tampil(getCurrentFocus(), getString(R.string.failed_to_connection),
                                    getResources().getColor(R.color.red), getResources().getColor(R.color.icons));
                        }
                        checkUser();
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Log.w(TAG, "Google sign in failed", e);
                checkUser();
            }
        }
    }

    /**
     * Reads the current user again each time the screen becomes visible, so sign-ins or sign-outs
     * made elsewhere show up here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Check if user is signed in (non-null) and update UI accordingly.
        mAuth = FirebaseAuth.getInstance();
        firebaseUser = mAuth.getCurrentUser();
        checkUser();
    }

    @Override
    public void onBackPressed() {
        // Hands the preloaded interstitial to `billingCheck`, then closes the screen.
        billingCheck.initInterstisial(mInterstitialAd);
        finish();
    }
}
