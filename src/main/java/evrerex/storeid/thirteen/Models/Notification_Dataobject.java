/*
 * Holds seven strings passed once to the constructor and read back through getters. The class has
 * no setters.
 */
package evrerex.storeid.thirteen.Models;

/**
 * A stored push notification, as UX.Notification lists it.
 */
public class Notification_Dataobject {

    String id;
    String title;
    String notification_id;
    String icon;
    String category;
    String pro_id;
    String desc;

    /**
     * The arguments are stored in the order given. All seven are strings, so swapping two of them,
     * such as id and notification_id, would still compile.
     */
    public Notification_Dataobject(String id, String title, String notification_id, String icon, String category, String pro_id, String desc) {
        this.id = id;
        this.title = title;
        this.notification_id = notification_id;
        this.icon = icon;
        this.category = category;
        this.pro_id = pro_id;
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNotification_id() {
        return notification_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public String getPro_id() {
        return pro_id;
    }
}
