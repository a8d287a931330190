/*
 * Checks the product fragment inside Search. A keyword is typed into its search box and submitted
 * with the go button or the Enter key, and the tests check what the list, toasts and dialogs show
 * for a match, a failed request and no match. open builds the activity and takes the first
 * fragment from its manager, so the fragment's view must already exist once setup returns.
 */
package evrerex.storeid.thirteen.UX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import evrerex.storeid.thirteen.CatalogTest;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Fragments.Products_Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends CatalogTest {

    private Products_Fragment open(String keyword) throws Exception {
        storeConfig(d -> { });
        Search screen = Robolectric.buildActivity(Search.class).setup().get();
        // get(0) requires the search fragment to be the first fragment added.
        Products_Fragment fragment = (Products_Fragment) screen.getSupportFragmentManager().getFragments().get(0);
        ((EditText) fragment.getView().findViewById(R.id.search_box)).setText(keyword);
        return fragment;
    }

    @Test
    public void goListsTheMatchingProductsWhichOpenTheirDetails() throws Exception {
        Products_Fragment fragment = open("chair");
        fragment.getView().findViewById(R.id.go).performClick();
        // The keyword "chair" must match three products.
        waitFor(() -> fragment.s_recyclerView.getAdapter().getItemCount() == 3);

        RecyclerView list = fragment.s_recyclerView;
        // Idle so that the RecyclerView binds its view holders before position 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Red Chair", ((TextView) first.findViewById(R.id.pro_name)).getText().toString());
        assertEquals("Rs. 1800", ((TextView) first.findViewById(R.id.sprice)).getText().toString());

        first.performClick();
        // The fragment starts the activity through its host, so the intent is read from the
        // activity's shadow.
        Intent details = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(Product_details.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("proid"));
    }

    @Test
    public void aFailedSearchClosesTheSearchingDialogAndSaysSo() throws Exception {
        Products_Fragment fragment = open("chair");
        // Stopping the server before the click makes the search request fail.
        server.stop();
        fragment.getView().findViewById(R.id.go).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);

        assertEquals("Something went wrong, try again", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the searching dialog, and it must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void enterWithAKeywordThatMatchesNothingSaysSo() throws Exception {
        Products_Fragment fragment = open("wardrobe");
        View box = fragment.getView().findViewById(R.id.search_box);
        // A full Enter press, down then up, must submit the search without the go button.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The check is instanceof rather than not-null, so that an earlier dialog of another class
        // is not taken for the answer.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No Search Item Found", message.getText().toString());
    }
}
