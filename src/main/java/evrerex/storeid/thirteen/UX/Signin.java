/*
 * Runs the sign-in screen, offering email and password sign-in, sign-up, Google, Facebook and a
 * password reset. onCreate initializes the Facebook SDK before setting the layout, then loads the
 * last stored app config to color the status bar. It then finds, styles and wires the views, in
 * that order, because each step uses fields the previous one set. Each button passes the typed
 * text to its own controller. Google and Facebook answers come back through onActivityResult: the
 * Google request code selects Google's result, and any other code goes to the Facebook callback
 * manager registered in SocialLogin.
 */
package evrerex.storeid.thirteen.UX;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrerex.storeid.thirteen.Controllers.FacebookLoginController;
import evrerex.storeid.thirteen.Controllers.ForgetPasswordController;
import evrerex.storeid.thirteen.Controllers.GoogleSignInController;
import evrerex.storeid.thirteen.Controllers.ManuallySignInController;
import evrerex.storeid.thirteen.Controllers.SignUpController;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Internet_Connection_Files.Internet_connection;
import evrerex.storeid.thirteen.R;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import java.util.Arrays;

// UX Class
public class Signin extends AppCompatActivity {

    /**
     * Request code attached to the Google sign-in intent so that onActivityResult can tell its
     * result apart from Facebook's.
     */
    private static final int RC_SIGN_IN = 9001;

    //Variable Declaration
    LinearLayout signinBg;
    TextView signin_title, signup_title;
    EditText signin_email, signin_password, signup_name, signup_email, signup_mobile, signup_password, signup_cpassword;
    Button signin_button, forgot_password, google_signin, facebook_login, signup_button;
    /**
     * Created in SocialLogin. onActivityResult forwards non-Google results to it, so it must exist
     * before any result arrives.
     */
    CallbackManager callbackManager;
    GoogleSignInClient googleSignInClient;
    public App_Detail app_detail = new App_Detail();
    public App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();

    // On Activity Start
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the SDK is ready before the layout and LoginManager are
        // used.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_signin);

        //Getting DB Values
        app_detail = app_detail_mapper.lastrow();
        Window window = this.getWindow();

        // For Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.parseColor(app_detail.appmaincolor));
        }

        // Order matters: ConfigureViews and onClick use the fields GetViewsId fills, and onClick's
        // Google button uses the client that SocialLogin builds.
        GetViewsId();
        ConfigureViews();
        SocialLogin();
        onClick();
    }

    // Getting Views Id
    private void GetViewsId() {
        signinBg = (LinearLayout) findViewById(R.id.signinBg);
        signin_title = (TextView) findViewById(R.id.signin_title);
        signup_title = (TextView) findViewById(R.id.signup_title);
        signin_email = (EditText) findViewById(R.id.signin_email);
        signin_password = (EditText) findViewById(R.id.signin_password);
        signup_name = (EditText) findViewById(R.id.signup_name);
        signup_email = (EditText) findViewById(R.id.signup_email);
        signup_mobile = (EditText) findViewById(R.id.signup_mobile);
        signup_password = (EditText) findViewById(R.id.signup_password);
        signup_cpassword = (EditText) findViewById(R.id.signup_cpassword);
        signin_button = (Button) findViewById(R.id.signin_button);
        forgot_password = (Button) findViewById(R.id.forgot_password);
        google_signin = (Button) findViewById(R.id.google_signin);
        facebook_login = (Button) findViewById(R.id.facebook_login);
        signup_button = (Button) findViewById(R.id.signup_button);
    }

    // Configuring View Values
    private void ConfigureViews() {
        Typeface heading_font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Bold_demo.otf");
        signinBg.setBackgroundColor(Color.parseColor(app_detail.signin_bg_color));
        // Both section titles get the same background color and font.
        for (TextView title : new TextView[]{signin_title, signup_title}) {
            title.setBackgroundColor(Color.parseColor(app_detail.signin_title_bg_color));
            title.setTypeface(heading_font1);
        }
        // All five buttons, the social ones included, share the config's button color and the bold
        // font.
        for (Button button : new Button[]{signin_button, forgot_password, google_signin, facebook_login, signup_button}) {
            button.setBackgroundColor(Color.parseColor(app_detail.button_bg_color));
            button.setTypeface(heading_font1);
        }
    }

    // Facebook And Google Setup
    private void SocialLogin() {
        callbackManager = CallbackManager.Factory.create();
        // Only onSuccess starts a controller; onCancel and onError do nothing, so the screen
        // simply stays open.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The controller receives only this activity; the LoginResult itself is not passed
                // on.
                new FacebookLoginController(Signin.this);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });

        // Requests the account email on top of the default sign-in; the result handler reads it
        // with getEmail.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void onClick() {
        signin_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the typed email and password, plus a new Internet_connection built on
                // this activity.
                new ManuallySignInController(Signin.this, signin_email.getText().toString(), signin_password.getText().toString(), new Internet_connection(Signin.this));
            }
        });
        forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the sign-in email field; the password field plays no part in the reset.
                new ForgetPasswordController(Signin.this, signin_email.getText().toString());
            }
        });
        signup_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends all five sign-up fields as raw text, with the password and its
                // confirmation passed separately and the fixed string Signin last.
                new SignUpController(Signin.this, signup_name.getText().toString(), signup_email.getText().toString(),
                        signup_mobile.getText().toString(), signup_password.getText().toString(),
                        signup_cpassword.getText().toString(), "Signin");
            }
        });
        google_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts Google's sign-in intent; its answer comes back to onActivityResult under
                // RC_SIGN_IN.
                startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
            }
        });
        facebook_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the public_profile and email permissions. The answer reaches the
                // callback registered in SocialLogin after onActivityResult forwards it to
                // callbackManager.
                LoginManager.getInstance().logInWithReadPermissions(Signin.this, Arrays.asList("public_profile", "email"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google's result is handled only here and is not passed to Facebook's manager; every
        // other request code goes there.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = GoogleSignIn.getSignInResultFromIntent(data);
            // A Google sign-in that does not succeed does nothing, and the screen stays open.
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                // Passes the account's email, the fixed provider string google, and the account's
                // display name to the controller.
                new GoogleSignInController(this, acct.getEmail(), "google", acct.getDisplayName());
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
