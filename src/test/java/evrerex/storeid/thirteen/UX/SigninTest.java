package evrerex.storeid.thirteen.UX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import evrerex.storeid.thirteen.CatalogTest;
import evrerex.storeid.thirteen.Database.SignInData;
import evrerex.storeid.thirteen.Database.SignInDataMapper;
import evrerex.storeid.thirteen.R;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SigninTest extends CatalogTest {

    @Test
    public void aNewUserSignsUpAndThenSignsInWithTheSamePassword() throws Exception {
        Signin signin = signin();
        type(signin, R.id.signup_name, "Ravi Kumar");
        type(signin, R.id.signup_email, "ravi@example.com");
        type(signin, R.id.signup_mobile, "9123456780");
        type(signin, R.id.signup_password, "pass1234");
        type(signin, R.id.signup_cpassword, "pass1234");
        signin.findViewById(R.id.signup_button).performClick();
        // Sign-up finishes asynchronously, so the test waits until the UserData table has a row.
        waitFor(() -> db.data_exists("UserData"));

        // A successful sign-up must open Featured_Products.
        assertEquals(Featured_Products.class.getName(), nextStarted(signin));
        assertUser("2", "Ravi Kumar", "ravi@example.com", "9123456780");

        // Clearing the stored user means the next wait can only end when sign-in itself writes the
        // row.
        db.deleteAllRow("UserData");
        type(signin, R.id.signin_email, "ravi@example.com");
        type(signin, R.id.signin_password, "pass1234");
        signin.findViewById(R.id.signin_button).performClick();
        waitFor(() -> db.data_exists("UserData"));

        assertEquals("Sign In Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Featured_Products.class.getName(), nextStarted(signin));
        assertUser("2", "Ravi Kumar", "ravi@example.com", "9123456780");
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        Signin signin = signin();
        type(signin, R.id.signin_email, "asha@example.com");
        type(signin, R.id.signin_password, "wrong");
        signin.findViewById(R.id.signin_button).performClick();
        // No toast has been shown yet in this test, so any non-null text is the answer to this
        // sign-in.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Invalid Username or Password", ShadowToast.getTextOfLatestToast());
        // A refused sign-in must neither store a user nor start another activity.
        assertFalse(db.data_exists("UserData"));
        assertNull(shadowOf(signin).getNextStartedActivity());
    }

    @Test
    public void signingUpWithATakenEmailShowsTheServersMessageAndSignin() throws Exception {
        Signin signin = signin();
        type(signin, R.id.signup_name, "Asha");
        type(signin, R.id.signup_email, "asha@example.com");
        type(signin, R.id.signup_mobile, "9876543210");
        type(signin, R.id.signup_password, "other123");
        type(signin, R.id.signup_cpassword, "other123");
        signin.findViewById(R.id.signup_button).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast shows the server's own message, and Signin itself is started again. No user
        // may be stored.
        assertEquals("This email is already registered, please sign in", ShadowToast.getTextOfLatestToast());
        assertEquals(Signin.class.getName(), nextStarted(signin));
        assertFalse(db.data_exists("UserData"));
    }

    @Test
    public void forgotPasswordToastsByWhetherTheEmailIsKnown() throws Exception {
        Signin signin = signin();
        type(signin, R.id.signin_email, "asha@example.com");
        // Forgot password reads the sign-in email field. Counting toasts, first 1 and then 2, ties
        // each text to its own request, because the latest text alone could still be the earlier
        // one.
        signin.findViewById(R.id.forgot_password).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Check Your E-Mail For Password", ShadowToast.getTextOfLatestToast());

        type(signin, R.id.signin_email, "nobody@example.com");
        signin.findViewById(R.id.forgot_password).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleSignInRegistersTheAccountAndSignsIn() throws Exception {
        Signin signin = signin();
        signin.findViewById(R.id.google_signin).performClick();
        // The Google button must start an activity for result with request code 9001. The test
        // answers that request directly through the shadow.
        ShadowActivity.IntentForResult request = shadowOf(signin).getNextStartedActivityForResult();
        assertEquals(9001, request.requestCode);

        // Only the email and display name are given. The stored phone is expected to be
        // 0000000000.
        Intent data = new Intent().putExtra(GoogleSignInAccount.EXTRA_EMAIL, "meera@example.com")
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Meera");
        shadowOf(signin).receiveResult(request.intent, Activity.RESULT_OK, data);
        waitFor(() -> db.data_exists("UserData"));

        assertEquals(Featured_Products.class.getName(), nextStarted(signin));
        assertUser("2", "Meera", "meera@example.com", "0000000000");
    }

    @Test
    public void facebookLoginOfAKnownEmailSignsInAsThatUser() throws Exception {
        Signin signin = signin();
        signin.findViewById(R.id.facebook_login).performClick();
        ShadowActivity.IntentForResult request = shadowOf(signin).getNextStartedActivityForResult();
        // Facebook login must use LoginManager's request code. The result carries the profile
        // fields as plain extras.
        assertEquals(LoginManager.REQUEST_CODE, request.requestCode);

        Intent data = new Intent().putExtra("name", "Asha Rao").putExtra("first_name", "Asha")
                .putExtra("last_name", "Rao").putExtra("email", "asha@example.com").putExtra("gender", "female");
        shadowOf(signin).receiveResult(request.intent, Activity.RESULT_OK, data);
        waitFor(() -> db.data_exists("UserData"));

        assertEquals(Featured_Products.class.getName(), nextStarted(signin));
        // The email already exists, so the user is signed in as user 1 with the phone on record.
        assertUser("1", "Asha Rao", "asha@example.com", "9876543210");
    }

    @Test
    public void everyRequestThatFailsClosesItsWaitDialogAndSaysSo() throws Exception {
        Signin signin = signin();
        server.stop();
        type(signin, R.id.signin_email, "asha@example.com");
        type(signin, R.id.signin_password, "pass1234");
        signin.findViewById(R.id.signin_button).performClick();
        assertFailureToast(1, "Something went wrong, try again");

        // The sign-up form is only partly filled. The test expects the request to be sent anyway
        // and to fail.
        type(signin, R.id.signup_name, "Ravi Kumar");
        type(signin, R.id.signup_email, "ravi@example.com");
        signin.findViewById(R.id.signup_button).performClick();
        assertFailureToast(2, "Something went wrong, try again");

        signin.findViewById(R.id.forgot_password).performClick();
        // A failed forgot-password request toasts a shorter text than the other four flows.
        assertFailureToast(3, "Something went wrong");

        signin.findViewById(R.id.google_signin).performClick();
        Intent google = new Intent().putExtra(GoogleSignInAccount.EXTRA_EMAIL, "meera@example.com")
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Meera");
        // getNextStartedActivityForResult takes the request started by the click just before. It
        // is null, and so throws here, if the click started nothing.
        shadowOf(signin).receiveResult(shadowOf(signin).getNextStartedActivityForResult().intent, Activity.RESULT_OK, google);
        assertFailureToast(4, "Something went wrong, try again");

        signin.findViewById(R.id.facebook_login).performClick();
        Intent facebook = new Intent().putExtra("name", "Asha Rao").putExtra("first_name", "Asha")
                .putExtra("last_name", "Rao").putExtra("email", "asha@example.com").putExtra("gender", "female");
        shadowOf(signin).receiveResult(shadowOf(signin).getNextStartedActivityForResult().intent, Activity.RESULT_OK, facebook);
        assertFailureToast(5, "Something went wrong, try again");
        // None of the failures may leave a stored user.
        assertFalse(db.data_exists("UserData"));
    }

    /**
     * Waits until exactly count toasts have been shown, then checks the latest text. It also
     * requires that the latest dialog, the flow's wait dialog, is no longer showing, so a flow
     * that showed no dialog at all would throw NullPointerException here.
     */
    private static void assertFailureToast(int count, String text) throws InterruptedException {
        waitFor(() -> ShadowToast.shownToastCount() == count);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Writes the store config before the screen is built, as every flow needs it.
     */
    private Signin signin() throws InterruptedException {
        storeConfig(d -> {});
        return Robolectric.buildActivity(Signin.class).setup().get();
    }

    private static void type(Signin signin, int id, String text) {
        ((EditText) signin.findViewById(id)).setText(text);
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so each call sees the next start. It
     * throws NullPointerException when nothing was started.
     */
    private static String nextStarted(Signin signin) {
        return shadowOf(signin).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Reads the most recently stored user, the one the last flow wrote.
     */
    private static void assertUser(String uid, String name, String email, String phone) {
        SignInData user = new SignInDataMapper().lastrow();
        assertEquals(uid, user.uid);
        assertEquals(name, user.name);
        assertEquals(email, user.email);
        assertEquals(phone, user.phone_number);
    }
}
