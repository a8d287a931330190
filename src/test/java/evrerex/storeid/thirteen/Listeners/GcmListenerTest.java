/*
 * Checks that the push-message service stores each received message in the notification table and
 * posts one system notification per message, whose tap opens Product_details for that message's
 * product. Two messages go through one service controller, then the stored rows and the posted
 * notifications are checked in arrival order.
 */
package evrerex.storeid.thirteen.Listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import evrerex.storeid.thirteen.Database.Notification_Mapper;
import evrerex.storeid.thirteen.UX.Product_details;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class GcmListenerTest {

    /**
     * Builds a receive intent with the extras the service reads; the notification id extra is n
     * plus the product id, e.g. n101.
     */
    private static Intent message(String title, String productId) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", title).putExtra("category", "Chairs")
                .putExtra("product_id", productId).putExtra("icon", "http://catalog.example/images/p101-a.png")
                .putExtra("desc", title + " is on sale").putExtra("notification_id", "n" + productId);
    }

    @Test
    public void eachMessageIsStoredAndPostedOpeningItsProduct() {
        ServiceController<GcmListener> listener = Robolectric.buildService(GcmListener.class, message("Red Chair", "101")).create().startCommand(0, 1);
        // withIntent reuses the created service, so this second start, id 2, runs without a new
        // create.
        listener.withIntent(message("Blue Chair", "102")).startCommand(0, 2);

        Notification_Mapper mapper = new Notification_Mapper();
        assertEquals(2, mapper.row_count());
        // Rows are fetched by ids 1 and 2 in arrival order, not by the n101 and n102 extras.
        assertEquals("Red Chair", mapper.get_value_n_data("1").notification_title);
        assertEquals("102", mapper.get_value_n_data("2").notification_product_id);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        android.app.Notification latest = shadowOf(manager).getNotification(1);
        Intent opens = shadowOf(latest.contentIntent).getSavedIntent();
        assertEquals(Product_details.class.getName(), opens.getComponent().getClassName());
        assertEquals("102", opens.getStringExtra("proid"));
        // The first notification keeps proid 101 after the second one is posted.
        Intent first = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals("101", first.getStringExtra("proid"));
        assertEquals("Red Chair", first.getStringExtra("proname"));
    }
}
