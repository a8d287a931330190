/*
 * Holds one "notificationdata" row as public strings. The map constructor copies values by column
 * key into prefixed fields, and any absent key leaves its field null.
 */
package evrerex.storeid.thirteen.Database;

import java.util.Map;

public class Notification_data {

    public String id;
    public String notification_id;
    public String notification_title;
    public String notification_category;
    public String notification_icon1;
    public String notification_product_id;
    public String notification_desc;

    public Notification_data(){

    }

    public Notification_data(Map<String, String> n_map){
        this.id = n_map.get("id");
        this.notification_id = n_map.get("notification_id");
        this.notification_title = n_map.get("notification_title");
        // The keys "category", "icon", "product_id" and "description" here must match those put by
        // Notification_Mapper.insert_notification_data.
        this.notification_category= n_map.get("category");
        this.notification_icon1 = n_map.get("icon");
        this.notification_product_id = n_map.get("product_id");
        this.notification_desc = n_map.get("description");

    }
}
