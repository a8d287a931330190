/*
 * Handles incoming push messages. onMessageReceived reads six string fields from the message
 * bundle into instance fields, stores them as a new notification row through notification_mapper,
 * and then calls notifyUser. notifyUser reads title, product_id and desc from those same fields
 * rather than from its arguments, so it shows the right content only after onMessageReceived has
 * set them. It posts a system notification that opens Product_details, and countNotification is
 * used both as the PendingIntent request code and as the notification id.
 */
package evrerex.storeid.thirteen.Listeners;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import evrerex.storeid.thirteen.Database.Database;
import evrerex.storeid.thirteen.Database.Notification_Mapper;
import evrerex.storeid.thirteen.Database.Notification_data;
import evrerex.storeid.thirteen.Database.Table_File;
import evrerex.storeid.thirteen.Models.Notification_Dataobject;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Product_details;

import com.google.android.gms.gcm.GcmListenerService;

import java.util.ArrayList;

public class GcmListener extends GcmListenerService {

    String title;
    String product_id;
    String icon;
    String category;
    String desc;
    String notifcation_id;
    String n_id;
    String n_title;
    String n_category;
    String n_pro_id;
    String n_icon;
    String n_desc;
    String n_notification_id;
    /**
     * Starts at 0 for each service instance and goes up by one per posted notification. Successive
     * messages therefore get ids 0, 1, 2 and so on, and none replaces an earlier one while the
     * instance lives.
     */
    int countNotification = 0;
    ArrayList<Notification_Dataobject> nlist1 = new ArrayList<>();
    ArrayList<Notification_Dataobject> nlist2 = nlist1;
    Database db = new Database();
    Table_File tfile = new Table_File();
    Notification_data notification_data = new Notification_data();
    Notification_Mapper notification_mapper = new Notification_Mapper();

    @Override

    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);
        // Any key missing from the bundle yields null here, and that null is stored and later used
        // as the notification text or extra.
        title = data.getString("title");
        System.out.println("GCM Message received is= " + title);
        category = data.getString("category");
        System.out.println("GCM category received is= " + category);
        product_id = data.getString("product_id");
        System.out.println("GCM prouct_id received is= " + product_id);
        icon = data.getString("icon");
        System.out.println("GCM icon received is= " + icon);
        desc = data.getString("desc");
        System.out.println("GCM desc received is= " + desc);
        notifcation_id = data.getString("notification_id");
        System.out.println("GCM Notification id received is=" + notifcation_id);

        // Store the received message in the local database
        int row_count = notification_mapper.row_count();
        // The new row id is the current row count plus one. For example, with 4 stored rows it
        // becomes "5".
        notification_data.id = String.valueOf(row_count + 1);
        notification_data.notification_id = notifcation_id;
        notification_data.notification_title = title;
        notification_data.notification_icon1 = icon;
        notification_data.notification_desc = desc;
        notification_data.notification_product_id = product_id;
        notification_data.notification_category = category;
        notification_mapper.insert_notification_data(notification_data);

        // The data argument passed here is not what appears in the notification. The body comes
        // from the desc field, and the intent extras come from the title and product_id fields.
        notifyUser(getApplicationContext(), title);

    }

    /**
     * Draws the drawable into a new ARGB_8888 bitmap of exactly widthPixels by heightPixels.
     * setBounds permanently changes the drawable's own bounds to fill that size.
     */
    public Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        drawable.setBounds(0, 0, widthPixels, heightPixels);
        drawable.draw(canvas);
        return mutableBitmap;
    }

    public void notifyUser(final Context context, String data) {
        Intent i = new Intent(this, Product_details.class);
        // Product_details receives the message title under "proname" and the product id under
        // "proid".
        i.putExtra("proname", title);
        i.putExtra("proid", product_id);
        // The request code is the id this notification is posted under, so each notification
        // keeps its own PendingIntent with its own title and product id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, countNotification, i, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setAutoCancel(true);
        // The visible title is always the app name, and the message text comes from desc.
        // BigTextStyle lets a long desc expand past one line.
        builder.setContentTitle(getResources().getString(R.string.app_name));
        builder.setContentIntent(pendingIntent);
        builder.setContentText(desc);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(desc));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(uri);
        // The vibration waits 100 ms, then vibrates for 1000 ms.
        builder.setVibrate(new long[]{100, 1000});

        // The post-increment posts under the same value that was used as the request code above,
        // then advances it for the next message.
        notificationManager.notify(countNotification++, builder.build());
    }
}
