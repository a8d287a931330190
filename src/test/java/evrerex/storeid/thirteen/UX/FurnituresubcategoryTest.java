/*
 * Tests the subcategory screen for a top-level category: its subcategory list, its
 * featured-products list, what each row opens, the category-image fallback when there are no
 * featured products, and the failure toast. open writes the store config, passes the category
 * extras and waits for fname to turn visible. row idles the main looper before fetching a holder,
 * and text reads a TextView inside a row.
 */
package evrerex.storeid.thirteen.UX;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import evrerex.storeid.thirteen.CatalogTest;
import evrerex.storeid.thirteen.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FurnituresubcategoryTest extends CatalogTest {

    private Furnituresubcategory open(String id, String name) throws Exception {
        storeConfig(d -> { });
        // The category image URL follows the id, e.g. cat-1.png for id 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Furnituresubcategory.class)
                .putExtra("ccflag", "true").putExtra("pflag", "false").putExtra("catid", id).putExtra("catname", name)
                .putExtra("catimage", "http://catalog.example/images/cat-" + id + ".png");
        Furnituresubcategory screen = Robolectric.buildActivity(Furnituresubcategory.class, intent).setup().get();
        // fname turning visible is the sign waited on that the server reply has been applied.
        waitFor(() -> screen.fname.getVisibility() == View.VISIBLE);
        return screen;
    }

    private static View row(RecyclerView list, int position) {
        // Idling the main looper runs pending layout, so the holder at that position exists.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSubcategoriesAndFeaturedProductsWhichOpenTheirScreens() throws Exception {
        Furnituresubcategory screen = open("1", "Living Room");

        assertEquals("Living Room", screen.title.getText().toString());
        // Category 1 has two subcategories and four featured products.
        assertEquals(2, screen.recyclerview1.getAdapter().getItemCount());
        assertEquals("Sofas", text(row(screen.recyclerview1, 0), R.id.fcattext));
        assertEquals(View.VISIBLE, screen.recyclerView2.getVisibility());
        assertEquals(4, screen.recyclerView2.getAdapter().getItemCount());
        View featured = row(screen.recyclerView2, 0);
        assertEquals("Leather Sofa", text(featured, R.id.product_name));
        // A featured row shows its subcategory name in parentheses.
        assertEquals("(Sofas)", text(featured, R.id.subcatfeaturedname));

        // The second subcategory row opens Products with its own id, 12.
        row(screen.recyclerview1, 1).performClick();
        Intent products = shadowOf(screen).getNextStartedActivity();
        assertEquals(Products.class.getName(), products.getComponent().getClassName());
        assertEquals("12", products.getStringExtra("catid"));

        featured.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(Product_details.class.getName(), details.getComponent().getClassName());
        assertEquals("103", details.getStringExtra("proid"));
        assertEquals("Leather Sofa", details.getStringExtra("proname"));
    }

    @Test
    public void aFailedRequestHidesTheSpinnerAndSaysSo() throws Exception {
        storeConfig(d -> { });
        server.stop();
        // Only catid is passed; the failure path needs no other extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Furnituresubcategory.class).putExtra("catid", "1");
        Furnituresubcategory screen = Robolectric.buildActivity(Furnituresubcategory.class, intent).setup().get();
        waitFor(() -> screen.findViewById(R.id.subcategoryspinKit).getVisibility() == View.GONE);

        assertEquals("Something went wrong, try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryWithoutFeaturedProductsShowsTheCategoryImage() throws Exception {
        // Category 2 has no featured products, so the featured list is GONE and the category image
        // block and icon show instead.
        Furnituresubcategory screen = open("2", "Bedroom");

        assertEquals("Beds", text(row(screen.recyclerview1, 0), R.id.fcattext));
        assertEquals(View.GONE, screen.recyclerView2.getVisibility());
        assertEquals(View.VISIBLE, screen.fimage_layout.getVisibility());
        assertEquals(View.VISIBLE, screen.ficon.getVisibility());
    }
}
