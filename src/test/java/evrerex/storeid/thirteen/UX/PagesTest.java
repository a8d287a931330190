/*
 * Opens Pages with a page name, image and content passed as extras, checks that each lands in its
 * view, then clicks the toolbar's navigation button and expects the activity to finish.
 */
package evrerex.storeid.thirteen.UX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import evrerex.storeid.thirteen.CatalogTest;
import evrerex.storeid.thirteen.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PagesTest extends CatalogTest {

    private static String text(Pages page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGivenPageAndTheBackArrowFinishes() throws Exception {
        storeConfig(d -> { });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pages.class).putExtra("name", "Shipping")
                .putExtra("image", "http://catalog.example/images/page-shipping.png").putExtra("content", "Orders ship within five working days.");
        Pages page = Robolectric.buildActivity(Pages.class, intent).setup().get();

        // The name fills both the toolbar title and the page heading.
        assertEquals("Shipping", text(page, R.id.toolbar_title));
        assertEquals("Shipping", text(page, R.id.page_text));
        assertEquals("Orders ship within five working days.", text(page, R.id.page_content));
        // With an image extra given, the logo is visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.page_logo).getVisibility());

        Toolbar toolbar = (Toolbar) page.findViewById(R.id.page_toolbar);
        // Every ImageButton child of the toolbar is clicked, which reaches the navigation button
        // without knowing its id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(page.isFinishing());
    }
}
