/*
 * Drives the Products screen through Robolectric against the server that CatalogTest provides, and
 * checks paging, row clicks, a page that fails, an empty category and the no-network dialog. Each
 * test writes a store config with storeConfig, then builds Products from an intent whose extras
 * name the category and flags. The list fills asynchronously, so the tests poll the adapter's item
 * count with waitFor. Rows are read only after the main looper has idled, so that the RecyclerView
 * has bound its view holders.
 */
package evrerex.storeid.thirteen.UX;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import evrerex.storeid.thirteen.CatalogTest;
import evrerex.storeid.thirteen.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductsTest extends CatalogTest {

    /**
     * Idling first runs pending layout work. findViewHolderForAdapterPosition returns null for a
     * position that is not laid out, so reading itemView would then throw NullPointerException.
     * That is why the first test scrolls to position 6 before reading that row.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * has no view with that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFirstPageWithDiscountedPricesThenTheNextPage() throws Exception {
        storeConfig(d -> { });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Products.class)
                .putExtra("cflag", "false").putExtra("pflag", "true").putExtra("catid", "3").putExtra("catname", "Lighting");
        Products screen = Robolectric.buildActivity(Products.class, intent).setup().get();
        RecyclerView list = screen.p_recyclerView;
        // The first page holds six items.
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        // The grid must have two columns.
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        View desk = row(list, 0);
        assertEquals("Desk Lamp", text(desk, R.id.products_name));
        assertEquals("Rs 855", text(desk, R.id.products_price));
        assertEquals("RS 2500", text(row(list, 1), R.id.products_price));

        // A click must start Product_details with the clicked row's product id and name as string
        // extras.
        desk.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(Product_details.class.getName(), details.getComponent().getClassName());
        assertEquals("105", details.getStringExtra("proid"));
        assertEquals("Desk Lamp", details.getStringExtra("proname"));

        // Advancing the clock two seconds lets delayed main-looper work run. The next page must
        // then add exactly one item, at position 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        list.scrollToPosition(6);
        assertEquals("Pendant Light", text(row(list, 6), R.id.products_name));
    }

    @Test
    public void aPageThatFailsSaysSoAndIsAskedAgainOnTheNextScroll() throws Exception {
        Products screen = open("3");
        RecyclerView list = screen.p_recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Stopping the server makes the next page request fail.
        server.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Something went wrong, try again", ShadowToast.getTextOfLatestToast());
        // After the failure the spinner must be hidden, not left spinning.
        assertEquals(View.GONE, screen.findViewById(R.id.productsspinKit).getVisibility());

        // With the server back, a 10-pixel scroll must request the failed page again and append
        // its one item.
        restartServer("stubs/server/catalog.json");
        list.scrollBy(0, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void aCategoryWithoutProductsSaysSo() throws Exception {
        Products screen = open("99");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // Category 99 has no products, so a dialog must say so and the spinner must be gone.
        assertEquals("Sorry No Product Found", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.productsspinKit).getVisibility());
    }

    /**
     * Builds Products for the given category, with the other extras fixed as in the first test.
     */
    private Products open(String catid) throws InterruptedException {
        storeConfig(d -> { });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Products.class)
                .putExtra("cflag", "false").putExtra("pflag", "true").putExtra("catid", catid).putExtra("catname", "Lighting");
        return Robolectric.buildActivity(Products.class, intent).setup().get();
    }

    @Test
    public void screensShowTheConnectivityDialogWithoutNetwork() throws Exception {
        storeConfig(d -> { });
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes each screen find no connection. ShadowDialog.reset clears
        // the previous screen's dialog so that getLatestDialog reads only this screen's. The
        // screen's simple name is the assertion message, which names the screen that failed.
        shadowOf(manager).setActiveNetworkInfo(null);

        for (Class<? extends Activity> screen : Arrays.asList(Products.class, Furnituresubcategory.class, Search.class)) {
            ShadowDialog.reset();
            Robolectric.buildActivity(screen).setup();
            TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(screen.getSimpleName(), "Please Check Your Internet Connection", message.getText().toString());
        }
    }
}
