/*
 * Tests the Featured_Products home screen against the shared test server: the paged product grid
 * with and without a slider header, the header's full span, the failure toast, and the back and
 * toolbar actions. open writes the store config before building the activity. checkListing waits
 * for page one, taps a product, idles three seconds of main-looper time, waits for page two and
 * taps a page-two product. tap scrolls and lays out the list by hand so the target row exists
 * before it is clicked.
 */
package evrerex.storeid.thirteen.UX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import evrerex.storeid.thirteen.CatalogTest;
import evrerex.storeid.thirteen.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class Featured_ProductsTest extends CatalogTest {

    /**
     * The config is written before the activity is built, so the slider and layout style are in
     * place when the screen is created.
     */
    private Featured_Products open(String slider, String layoutStyle) throws InterruptedException {
        storeConfig(d -> {
            d.slider = slider;
            d.layout_style = layoutStyle;
        });
        return Robolectric.buildActivity(Featured_Products.class).setup().get();
    }

    /**
     * Scrolls to the last row and lays the list out at 480 by 4000 pixels so the target row is
     * bound; rows carry the product id as their view id, e.g. 106.
     */
    private static String tap(Featured_Products activity, int productId) {
        RecyclerView recycler = activity.f_recyclerView;
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        recycler.findViewById(productId).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Product_details.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("proid");
    }

    private static void checkListing(Featured_Products activity, int pageOneRows, int spans) throws InterruptedException {
        RecyclerView recycler = activity.f_recyclerView;
        // With a slider, page one is a header plus six products, 7 rows; without one it is 6.
        waitFor(() -> recycler.getAdapter().getItemCount() == pageOneRows);
        assertEquals(spans, ((StaggeredGridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals("106", tap(activity, 106));

        // Three seconds of looper time let page two load, which adds three rows, e.g. 7 to 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> recycler.getAdapter().getItemCount() == pageOneRows + 3);
        assertEquals("109", tap(activity, 109));
    }

    @Test
    public void sliderListingShowsAllSixProductsAfterTheHeaderLoadsPageTwoAndOpensTheTappedOne() throws Exception {
        checkListing(open("YES", "YES"), 7, 2);
    }

    @Test
    public void noSliderListingLoadsPageTwoAndOpensTheTappedOne() throws Exception {
        checkListing(open("NO", "NO"), 6, 1);
    }

    @Test
    public void aHeaderHolderMadeAfterTheFirstAlsoSpansTheGrid() throws Exception {
        RecyclerView recycler = open("YES", "YES").f_recyclerView;
        waitFor(() -> recycler.getAdapter().getItemCount() == 7);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // Two header holders are built by hand; the second must be full-span too, not only the
        // first one made.
        for (int made = 0; made < 2; made++) {
            RecyclerView.ViewHolder header = adapter.createViewHolder(recycler, 0);
            adapter.bindViewHolder(header, 0);
            assertTrue(((StaggeredGridLayoutManager.LayoutParams) header.itemView.getLayoutParams()).isFullSpan());
        }
    }

    @Test
    public void failedSliderAndProductRequestsHideTheSpinnerAndSaySo() throws Exception {
        storeConfig(d -> { });
        // Stopping the server makes both the slider request and the product request fail.
        server.stop();
        Featured_Products activity = Robolectric.buildActivity(Featured_Products.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.spinKit).getVisibility() == View.GONE);

        assertEquals("Something went wrong, try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksToExitAndToolbarIconsOpenNotificationAndSearch() throws Exception {
        Featured_Products activity = open("YES", "YES");

        // Back is checked first, then both toolbar icons, with each start read from the activity's
        // queue as it happens.
        activity.onBackPressed();
        assertEquals("Want to Exit?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
        activity.findViewById(R.id.notification_icon_toolbar).performClick();
        assertEquals(Notification.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.right_icon).performClick();
        assertEquals(Search.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
