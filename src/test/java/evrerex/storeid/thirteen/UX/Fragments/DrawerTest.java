/*
 * Tests the navigation drawer hosted by Featured_Products: category rows in matrix and list
 * styles, the pages list, logout, the failed-request spinner, and the handle and drawer icon. open
 * builds the screen and opens the drawer without animation. loaded waits until a list reaches its
 * expected row count and lays it out by hand, and tap clicks a view and returns the started intent
 * after checking which screen it targets. Each test writes the store config before calling open.
 */
package evrerex.storeid.thirteen.UX.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import evrerex.storeid.thirteen.CatalogTest;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Featured_Products;
import evrerex.storeid.thirteen.UX.Furnituresubcategory;
import evrerex.storeid.thirteen.UX.Pages;
import evrerex.storeid.thirteen.UX.Products;
import evrerex.storeid.thirteen.UX.Signin;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DrawerTest extends CatalogTest {

    private static Featured_Products open() {
        Featured_Products activity = Robolectric.buildActivity(Featured_Products.class).setup().get();
        // Passing false opens the drawer at once, so no animation frames need idling before rows
        // are clicked.
        activity.mdrawerlayout.openDrawer(GravityCompat.START, false);
        return activity;
    }

    private static RecyclerView loaded(Activity activity, int id, int rows) throws InterruptedException {
        RecyclerView recycler = (RecyclerView) activity.findViewById(id);
        // Polls because the rows come from an asynchronous server request.
        waitFor(() -> recycler.getAdapter().getItemCount() == rows);
        // Without measure and layout the RecyclerView has no child views, so findViewById and
        // holder lookups would find nothing.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 560, 2000);
        return recycler;
    }

    private static Intent tap(Activity activity, View view, Class<?> opened) {
        view.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(opened.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void categoryRowsOpenProductsOrSubcategoriesByTheirFlagsInMatrixAndList() throws Exception {
        for (String style : new String[]{"MATRIX", "LIST"}) {
            // Each pass rewrites the config, and the new activity built by open reads it.
            storeConfig(d -> d.drawermenustyle = style);
            Featured_Products activity = open();
            RecyclerView categories = loaded(activity, R.id.recycler_view, 4);

            // MATRIX lays categories out in two spans, LIST in one.
            assertEquals(style.equals("MATRIX") ? 2 : 1, ((StaggeredGridLayoutManager) categories.getLayoutManager()).getSpanCount());
            // Categories 3 and 4 open Products directly, while category 1 opens
            // Furnituresubcategory with its id and name; rows are found by their category id.
            assertEquals("3", tap(activity, categories.findViewById(3), Products.class).getStringExtra("catid"));
            assertEquals("4", tap(activity, categories.findViewById(4), Products.class).getStringExtra("catid"));
            Intent sub = tap(activity, categories.findViewById(1), Furnituresubcategory.class);
            assertEquals("1", sub.getStringExtra("catid"));
            assertEquals("Living Room", sub.getStringExtra("catname"));
        }
    }

    @Test
    public void pagesListTheServersActivePagesAndOpenPagesWithNameAndContent() throws Exception {
        storeConfig(d -> { });
        Featured_Products activity = open();
        RecyclerView pages = loaded(activity, R.id.drawer_pages, 2);

        // Position 1 is the second page row; its name and content are passed on to Pages.
        Intent page = tap(activity, pages.findViewHolderForAdapterPosition(1).itemView, Pages.class);
        assertEquals("Shipping", page.getStringExtra("name"));
        assertEquals("Orders ship within five working days.", page.getStringExtra("content"));
    }

    @Test
    public void logoutDeletesTheUserAndOpensSigninAndWithoutUserTheRowReadsLogin() throws Exception {
        storeConfig(d -> { });
        storeUser("1", "Asha Rao", "asha@example.com", "9876543210");
        Featured_Products activity = open();

        tap(activity, activity.findViewById(R.id.logout), Signin.class);
        assertFalse(db.data_exists("UserData"));
        // A screen built after logout finds no user, so the row reads Login.
        assertEquals("Login", ((TextView) open().findViewById(R.id.logout_text)).getText().toString());
    }

    @Test
    public void aFailedCategoryRequestHidesTheSpinner() throws Exception {
        storeConfig(d -> { });
        // Only the spinner is checked for the failed request; no toast is asserted here.
        server.stop();
        Featured_Products activity = open();

        waitFor(() -> activity.findViewById(R.id.drawerspinKit).getVisibility() == View.GONE);
    }

    @Test
    public void handleFoldsTheListAndIconOpensFeaturedProducts() throws Exception {
        storeConfig(d -> { });
        Featured_Products activity = open();

        activity.findViewById(R.id.handle).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view_layout).getVisibility());
        // The drawer icon opens Featured_Products even from Featured_Products itself.
        tap(activity, activity.findViewById(R.id.drawer_icon), Featured_Products.class);
    }
}
