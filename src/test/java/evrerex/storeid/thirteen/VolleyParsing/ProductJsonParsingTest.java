/*
 * Tests ProductJsonParsing directly, outside any screen. Constructing it requests a page of a
 * category's products and puts the parsed items into p_listParsed. When the page is empty or the
 * request fails, it hides the spinner it was given and shows a dialog or a toast.
 */
package evrerex.storeid.thirteen.VolleyParsing;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import evrerex.storeid.thirteen.CatalogTest;
import evrerex.storeid.thirteen.Models.P_Dataobjects;
import evrerex.storeid.thirteen.UX.Signin;

import com.github.ybq.android.spinkit.SpinKitView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductJsonParsingTest extends CatalogTest {

    @Test
    public void fillsTheListWithTheRequestedPageOfTheCategory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Asks for page 2 of category 3, which must hold one product: the seventh item that
        // ProductsTest scrolls to.
        ProductJsonParsing parsing = new ProductJsonParsing(app, new SpinKitView(app), 2, "3", new RecyclerView(app));
        // The list fills asynchronously, so the test waits until it is no longer empty.
        waitFor(() -> !parsing.p_listParsed.isEmpty());

        assertEquals(1, parsing.p_listParsed.size());
        P_Dataobjects pendant = parsing.p_listParsed.get(0);
        assertEquals("116", pendant.getProduct_id());
        assertEquals("Pendant Light", pendant.getProduct_name());
        assertEquals("2800", pendant.getProduct_price());
        assertEquals("http://catalog.example/images/p116.png", pendant.getProduct_image());
    }

    @Test
    public void anEmptyOrFailedFirstPageHidesTheSpinner() throws Exception {
        storeConfig(d -> { });
        // An activity is used as the context here, not the application, because the empty case
        // shows a dialog, and a dialog needs an activity window.
        Signin screen = Robolectric.buildActivity(Signin.class).setup().get();
        SpinKitView empty = new SpinKitView(screen);
        // Category 99 has no products, so the spinner must be hidden and the dialog must say so.
        new ProductJsonParsing(screen, empty, 1, "99", new RecyclerView(screen));
        waitFor(() -> empty.getVisibility() == View.GONE);
        assertEquals("Sorry No Product Found", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // With the server stopped, the request fails, and it must hide its own spinner and toast.
        server.stop();
        SpinKitView failed = new SpinKitView(screen);
        new ProductJsonParsing(screen, failed, 1, "3", new RecyclerView(screen));
        waitFor(() -> failed.getVisibility() == View.GONE);
        assertEquals("Something went wrong, try again", ShadowToast.getTextOfLatestToast());
    }
}
