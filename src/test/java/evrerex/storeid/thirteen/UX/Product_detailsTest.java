/*
 * Tests the product details screen against the shared test server: the views filled from the
 * product reply, sharing, related products, the unknown-product dialog, config flags that hide
 * fields, and buy-now. open waits for buy_now_layout to turn visible as the sign that the reply
 * was applied. buyNow taps it and returns the dialog it shows: the query dialog when a user is
 * stored, the sign-up dialog otherwise. The failure test counts toasts, so each failing step must
 * finish before the next starts.
 */
package evrerex.storeid.thirteen.UX;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import evrerex.storeid.thirteen.CatalogTest;
import evrerex.storeid.thirteen.Database.SignInDataMapper;
import evrerex.storeid.thirteen.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class Product_detailsTest extends CatalogTest {

    /**
     * Uses the decor view so lookups reach the whole window, and polls because the product reply
     * arrives asynchronously.
     */
    private View open(Intent intent) throws InterruptedException {
        View details = Robolectric.buildActivity(Product_details.class, intent).setup().get().getWindow().getDecorView();
        waitFor(() -> details.findViewById(R.id.buy_now_layout).getVisibility() == View.VISIBLE);
        return details;
    }

    private View open(String proid) throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), Product_details.class).putExtra("proid", proid));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    /**
     * Dialog text is read from the dialog window's decor view, e.g. android.R.id.message for an
     * alert.
     */
    private static View dialogView(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /**
     * getLatestDialog returns whichever dialog was shown last, so it is read right after the tap.
     */
    private Dialog buyNow(View details) {
        details.findViewById(R.id.buy_now_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void productFillsTheViewsSharesAndOpensItsRelatedProduct() throws Exception {
        storeConfig(d -> { });
        View details = open("101");

        // Product 101 has two images in the pager.
        assertEquals(2, ((ViewPager) details.findViewById(R.id.product_viewpager)).getAdapter().getCount());
        assertEquals("Red Chair", text(details, R.id.product_name));
        assertEquals(4.5f, ((RatingBar) details.findViewById(R.id.product_rating)).getRating(), 0.01);
        // Attributes fill two parallel newline-ended columns: names in one, values prefixed with a
        // colon and three spaces in the other.
        assertEquals("Colour\nMaterial\n", text(details, R.id.attribute_text));
        assertEquals(":   Red\n:   Teak\n", text(details, R.id.attribute_value_text));
        assertEquals("Woodline", text(details, R.id.product_brand));
        assertEquals("101", text(details, R.id.product_code));
        assertEquals("A solid teak chair with a red seat.", text(details, R.id.product_description));
        TextView price1 = (TextView) details.findViewById(R.id.price1);
        // With a discount, price1 shows the old price struck through and price2 the selling price,
        // e.g. Rs 2000 and Rs 1800.
        assertEquals("Rs 2000", price1.getText().toString());
        assertTrue((price1.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("Rs 1800", text(details, R.id.price2));
        assertEquals(View.GONE, shown(details, R.id.productDetailLoaderLayout));

        details.findViewById(R.id.share_icon).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Product Name: Red Chair"));

        // Product 101 has one related product, 102.
        RecyclerView related = (RecyclerView) details.findViewById(R.id.related_recycler_view);
        assertEquals(1, related.getAdapter().getItemCount());
        related.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Product_details.class.getName(), tapped.getComponent().getClassName());
        assertEquals("102", tapped.getStringExtra("proid"));

        // The tapped intent is reused as it is, so its extras alone must let product 102 load.
        View blueChair = open(tapped);
        assertEquals("Blue Chair", text(blueChair, R.id.product_name));
        // isShown also needs every ancestor of price2 to be visible.
        assertTrue(blueChair.findViewById(R.id.price2).isShown());
        assertEquals("Rs 1800", text(blueChair, R.id.price2));
    }

    @Test
    public void aRecycledRelatedRowShowsTheStruckPriceAgainForADiscountedProduct() throws Exception {
        storeConfig(d -> { });
        RecyclerView related = (RecyclerView) open("103").findViewById(R.id.related_recycler_view);
        RecyclerView.Adapter adapter = related.getAdapter();
        // One holder is bound to position 0 and then rebound to position 1, as recycling would do.
        // After the second bind, pd2price1 must show position 1's old price, RS 2000, whatever the
        // first bind left.
        RecyclerView.ViewHolder row = adapter.createViewHolder(related, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);

        assertEquals(View.VISIBLE, shown(row.itemView, R.id.pd2price1));
        assertEquals("RS 2000", text(row.itemView, R.id.pd2price1));
    }

    @Test
    public void aProductTheServerDoesNotKnowSaysNoProductFound() throws Exception {
        storeConfig(d -> { });
        View details = Robolectric.buildActivity(Product_details.class,
                new Intent(RuntimeEnvironment.getApplication(), Product_details.class).putExtra("proid", "999")).setup().get().getWindow().getDecorView();
        // open is not used here because this waits for a dialog, not for buy_now_layout.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals("Sorry No Product Found", text(dialogView(ShadowDialog.getLatestDialog()), android.R.id.message));
        // The spinner is hidden even though no product loaded.
        assertEquals(View.GONE, shown(details, R.id.productDetailSpinKit));
    }

    @Test
    public void failedRequestsHideTheSpinnerOrCloseTheWaitDialog() throws Exception {
        storeConfig(d -> { });
        View details = open("101");
        Dialog signup = buyNow(details);
        // The server stops after the product has loaded, so only the sign-up request fails.
        server.stop();
        ((EditText) signup.findViewById(R.id.pdetail_signup_name)).setText("Ravi");
        ((EditText) signup.findViewById(R.id.pdetail_signup_email)).setText("ravi@example.com");
        signup.findViewById(R.id.pdetail_signup_send).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // The latest dialog is now the wait dialog from the send, and it must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With a user stored, the next buy-now tap shows the query dialog instead.
        storeUser("1", "Asha Rao", "asha@example.com", "9876543210");
        Dialog query = buyNow(details);
        ((EditText) query.findViewById(R.id.query_message)).setText("Is it in stock");
        query.findViewById(R.id.query_send).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The wait dialog has closed, but the query dialog itself stays open.
        assertTrue(query.isShowing());

        // A third screen built while the server is down fails its product request, giving the
        // third toast.
        View unreached = Robolectric.buildActivity(Product_details.class,
                new Intent(RuntimeEnvironment.getApplication(), Product_details.class).putExtra("proid", "102")).setup().get().getWindow().getDecorView();
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Something went wrong, try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(unreached, R.id.productDetailSpinKit));
    }

    @Test
    public void noFlagsHideTheirFields() throws Exception {
        // Each NO flag hides one field: price, brand, code and rating turn INVISIBLE and keep
        // their space, while the description layout is GONE.
        storeConfig(d -> {
            d.pricefield = "NO";
            d.brandfield = "NO";
            d.productcode = "NO";
            d.ratings = "NO";
            d.description = "NO";
        });
        View details = open("101");

        assertEquals(View.INVISIBLE, shown(details, R.id.price1));
        assertEquals(View.INVISIBLE, shown(details, R.id.price2));
        assertEquals(View.INVISIBLE, shown(details, R.id.brand_layout));
        assertEquals(View.INVISIBLE, shown(details, R.id.procode_layout));
        assertEquals(View.INVISIBLE, shown(details, R.id.product_rating));
        assertEquals(View.GONE, shown(details, R.id.desc_layout));
        // The name stays shown with every listed flag off.
        assertEquals("Red Chair", text(details, R.id.product_name));
    }

    @Test
    public void buyNowWhileSignedInSendsTheQuery() throws Exception {
        storeConfig(d -> { });
        storeUser("1", "Asha Rao", "asha@example.com", "9876543210");
        Dialog query = buyNow(open("101"));

        // The query dialog is filled from the stored user.
        assertEquals("Name : Asha Rao", text(dialogView(query), R.id.query_user_name));
        assertEquals("Contact: 9876543210", text(dialogView(query), R.id.query_user_contact));
        ((EditText) query.findViewById(R.id.query_message)).setText("Is it in stock");
        query.findViewById(R.id.query_send).performClick();
        waitFor(() -> "We Got Your Query".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, server.queries().size());
        // The server saw exactly one query, carrying the user id, the product id and the message
        // in that order.
        assertArrayEquals(new String[]{"1", "101", "Is it in stock"}, server.queries().get(0));
        // A successful send closes the query dialog.
        assertFalse(query.isShowing());
    }

    @Test
    public void buyNowWhileSignedOutSignsUpThenShowsTheQueryDialog() throws Exception {
        storeConfig(d -> { });
        // When signed out, buy-now opens the sign-up dialog.
        Dialog signup = buyNow(open("101"));
        ((EditText) signup.findViewById(R.id.pdetail_signup_name)).setText("Ravi");
        ((EditText) signup.findViewById(R.id.pdetail_signup_email)).setText("ravi@example.com");
        ((EditText) signup.findViewById(R.id.pdetail_signup_mobile)).setText("9000000001");
        ((EditText) signup.findViewById(R.id.pdetail_signup_password)).setText("secret34");
        ((EditText) signup.findViewById(R.id.pdetail_signup_cpassword)).setText("secret34");
        signup.findViewById(R.id.pdetail_signup_send).performClick();
        // Waits until the sign-up reply has stored the user locally.
        waitFor(() -> db.data_exists("UserData"));

        // The dialog shown after sign-up is the query dialog, filled from the new user.
        Dialog query = ShadowDialog.getLatestDialog();
        assertTrue(query.isShowing());
        assertEquals("Name : Ravi", text(dialogView(query), R.id.query_user_name));
        assertEquals("ravi@example.com", new SignInDataMapper().lastrow().email);
    }

    @Test
    public void signUpWithATakenEmailOpensSignin() throws Exception {
        storeConfig(d -> { });
        View details = open("101");
        Dialog signup = buyNow(details);
        ((EditText) signup.findViewById(R.id.pdetail_signup_name)).setText("Asha");
        ((EditText) signup.findViewById(R.id.pdetail_signup_email)).setText("asha@example.com");
        // The test expects the server to report this email as already taken.
        signup.findViewById(R.id.pdetail_signup_send).performClick();
        waitFor(() -> "This email is already registered, please sign in".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(Signin.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A taken email opens Signin and stores no user.
        assertFalse(db.data_exists("UserData"));
    }
}
