/*
 * Inflates every layout file in the app's layout resource folder inside a Pages activity, and
 * names the layout in the failure message if inflation yields null.
 */
package evrerex.storeid.thirteen;

import static org.junit.Assert.assertNotNull;

import android.widget.FrameLayout;

import evrerex.storeid.thirteen.UX.Pages;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LayoutsTest extends CatalogTest {

    @Test
    public void everyLayoutOfTheAppInflates() throws Exception {
        storeConfig(d -> { });
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            // Each file name without .xml is looked up by reflection as an R.layout field.
            String name = file.replace(".xml", "");
            Pages host = Robolectric.buildActivity(Pages.class).setup().get();
            assertNotNull(name, host.getLayoutInflater().inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(host), false));
        }
    }
}
