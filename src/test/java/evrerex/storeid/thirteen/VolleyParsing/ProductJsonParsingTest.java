package evrerex.storeid.thirteen.VolleyParsing;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import evrerex.storeid.thirteen.CatalogTest;
import evrerex.storeid.thirteen.Models.P_Dataobjects;

import com.github.ybq.android.spinkit.SpinKitView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProductJsonParsingTest extends CatalogTest {

    @Test
    public void fillsTheListWithTheRequestedPageOfTheCategory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProductJsonParsing parsing = new ProductJsonParsing(app, new SpinKitView(app), 2, "3", new RecyclerView(app));
        waitFor(() -> !parsing.p_listParsed.isEmpty());

        assertEquals(1, parsing.p_listParsed.size());
        P_Dataobjects pendant = parsing.p_listParsed.get(0);
        assertEquals("116", pendant.getProduct_id());
        assertEquals("Pendant Light", pendant.getProduct_name());
        assertEquals("2800", pendant.getProduct_price());
        assertEquals("http://catalog.example/images/p116.png", pendant.getProduct_image());
    }
}
