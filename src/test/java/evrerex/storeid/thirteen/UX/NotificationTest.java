/*
 * Tests the notification list screen against rows written straight into the notification table.
 * Stored rows are listed in order. A row with a product id opens Product_details, while one with
 * an empty product id opens nothing. Clear-all empties the table and switches the screen to its
 * empty state. Rows are stored before open builds the screen, whose holders are then read by
 * adapter position.
 */
package evrerex.storeid.thirteen.UX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import evrerex.storeid.thirteen.CatalogTest;
import evrerex.storeid.thirteen.Database.Notification_Mapper;
import evrerex.storeid.thirteen.Database.Notification_data;
import evrerex.storeid.thirteen.Database.Table_File;
import evrerex.storeid.thirteen.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NotificationTest extends CatalogTest {

    /**
     * Writes one row straight to the table, with the description set to the title followed by is
     * on sale; Table_File is constructed first, as in the database tests.
     */
    private static void storeNotification(String id, String title, String productId) {
        new Table_File();
        Notification_data data = new Notification_data();
        data.id = id;
        data.notification_title = title;
        data.notification_desc = title + " is on sale";
        data.notification_product_id = productId;
        new Notification_Mapper().insert_notification_data(data);
    }

    private static View open() {
        // Returns the decor view so lookups cover the whole window.
        return Robolectric.buildActivity(Notification.class).setup().get().getWindow().getDecorView();
    }

    private static View row(View screen, int position) {
        return ((RecyclerView) screen.findViewById(R.id.recycler_view_notification)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void storedRowsAreListedAndOneWithAProductOpensIt() throws Exception {
        storeConfig(d -> { });
        storeNotification("1", "Red Chair", "101");
        // An empty product id gives a row that opens nothing.
        storeNotification("2", "Store news", "");
        View screen = open();

        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycler_view_notification)).getAdapter().getItemCount());
        assertEquals("Red Chair", ((TextView) row(screen, 0).findViewById(R.id.notification_title)).getText().toString());
        assertEquals("Store news", ((TextView) row(screen, 1).findViewById(R.id.notification_title)).getText().toString());

        row(screen, 0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Product_details.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("proid"));
        row(screen, 1).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void clearAllEmptiesTheTableAndAnEmptyTableShowsTheEmptyState() throws Exception {
        storeConfig(d -> { });
        storeNotification("1", "Red Chair", "101");
        View screen = open();
        // With one row stored, the empty-state view starts hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.no_new_update).getVisibility());

        screen.findViewById(R.id.notification_clear_all).performClick();
        // Clear-all deletes the table's rows, not only the listed ones.
        assertFalse(db.data_exists("notificationdata"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_new_update).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recycler_view_notification).getVisibility());

        // A screen opened on the emptied table starts in the empty state with the clear-all
        // control hidden.
        View reopened = open();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.no_new_update).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.notification_clear_all).getVisibility());
    }
}
