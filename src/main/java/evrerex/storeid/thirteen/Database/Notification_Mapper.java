/*
 * Saves and loads notification rows in the "notificationdata" table through Database, mapping
 * Notification_data fields to column keys. Several field names differ from their columns
 * (category, product_id, icon, description), so these keys must match those read back in
 * Notification_data's map constructor.
 */
package evrerex.storeid.thirteen.Database;

import java.util.HashMap;
import java.util.Map;

public class Notification_Mapper {

        Notification_data notification_data;
        /**
         * The parameter shadows the notification_data field, so the row is built only from the
         * argument.
         */
        public void insert_notification_data(Notification_data notification_data) {
        Database db = new Database();
        //table fields: id, notification_id, notification_title, category, product_id, icon, description

        Map<String, String> map_notification_data = new HashMap<>();

            map_notification_data.put("id",notification_data.id);
            map_notification_data.put("notification_id",notification_data.notification_id);
            map_notification_data.put("notification_title",notification_data.notification_title);
            // Prefixed field names are written under the shorter column keys here and on the
            // following lines.
            map_notification_data.put("category",notification_data.notification_category);
            map_notification_data.put("product_id",notification_data.notification_product_id);
            map_notification_data.put("icon",notification_data.notification_icon1);
            map_notification_data.put("description",notification_data.notification_desc);


            db.insertRow("notificationdata",map_notification_data);

        }

    /**
     * Fetches the row whose "id" column equals id and converts it with the Notification_data map
     * constructor.
     */
    public Notification_data get_value_n_data(String id) {
        Database db = new Database();
        return new Notification_data(db.fetchRow("notificationdata", "id", id));
    }

    /**
     * Row count of "notificationdata", cast to int.
     */
    public int row_count(){
        Database db = new Database();
        return (int) db.rowCount("notificationdata");
    }
    }
