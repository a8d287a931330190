/*
 * Shows the notifications saved in the local "notificationdata" table as a one-column list, themed
 * with colours from the last App_Detail row. onCreate reads that row and colours the status bar,
 * then runs getViewsId, CofigureViews, OnClicks and ShowNotifications in that order, because each
 * later step uses the view fields the first one fills. ShowNotifications reads rows by id into
 * n_list2 and hands that list to Notification_Adapter, or switches to the empty panel when the
 * table reports no data. The Clear All link empties the table and switches to the same empty
 * panel, and the toolbar icons go back or open Search.
 */
package evrerex.storeid.thirteen.UX;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import evrerex.storeid.thirteen.Adapters.Notification_Adapter;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Database.Database;
import evrerex.storeid.thirteen.Database.Notification_Mapper;
import evrerex.storeid.thirteen.Database.Notification_data;
import evrerex.storeid.thirteen.Database.Table_File;
import evrerex.storeid.thirteen.Models.Notification_Dataobject;
import evrerex.storeid.thirteen.R;

import java.util.ArrayList;

// UX Class
public class Notification extends AppCompatActivity {

    //Variable declaration
    TextView Clear_All, title, no_new_notification_text;
    LinearLayout no_new_notification, notificationBg;
    RecyclerView recyclerview;
    StaggeredGridLayoutManager layout_manager;
    public Notification_Adapter adapter;
    Toolbar toolbar;
    ImageView right_icon, icon, left_icon, searchicon, notification_icon;
    LinearLayout searchlayouttoolbar;
    ArrayList<Notification_Dataobject> n_list1 = new ArrayList<>();
    /**
     * n_list2 is not a copy: it names the same ArrayList object as n_list1, so rows added through
     * n_list2 in ShowNotifications are also in n_list1.
     */
    ArrayList<Notification_Dataobject> n_list2 = n_list1;

    ArrayList<String> n_list_database = new ArrayList<>();

    // Getting Notification Values
    String n_id, n_title, n_notification_id, n_icon, n_category, n_pro_id, n_desc;

    ArrayList<Notification_Dataobject> nlist1 = new ArrayList<>();
    /**
     * Same aliasing as above: nlist2 and nlist1 refer to one ArrayList object.
     */
    ArrayList<Notification_Dataobject> nlist2 = nlist1;

    //Creating Class Instances
    Database db = new Database();
    Table_File tfile = new Table_File();
    Notification_data notification_data = new Notification_data();
    Notification_Mapper notification_mapper = new Notification_Mapper();
    public App_Detail app_detail = new App_Detail();
    public App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();

    // On Activity Start
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Setting Activity Content view
        setContentView(R.layout.notification_layout);

        //Getting App_Detail
        app_detail = app_detail_mapper.lastrow();
        // The status bar colouring here runs outside the try below, so if appmaincolor is not a
        // string Color.parseColor accepts (for example "#3F51B5"), its IllegalArgumentException
        // leaves onCreate.
        Window window = this.getWindow();

        // For Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Setting The App Color from database
            window.setStatusBarColor(Color.parseColor(app_detail.appmaincolor));
        }

        //Methods Calling
        try {
            // Any exception in these steps stops the remaining ones and is only printed, so a bad
            // colour string in CofigureViews would leave the click listeners unset and the list
            // empty.
            getViewsId();
            CofigureViews();
            OnClicks();

            ShowNotifications();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Getting Views ID
    private void getViewsId() {
        no_new_notification = (LinearLayout) findViewById(R.id.no_new_update);
        no_new_notification_text = (TextView) findViewById(R.id.no_new_notification_text);

        Clear_All = (TextView) findViewById(R.id.notification_clear_all);

        recyclerview = (RecyclerView) findViewById(R.id.recycler_view_notification);

        toolbar = (Toolbar) findViewById(R.id.tool);
        // The title and search icon are looked up inside the toolbar view, so they must be
        // children of R.id.tool.
        title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        right_icon = (ImageView) toolbar.findViewById(R.id.right_icon);
        notificationBg = (LinearLayout) findViewById(R.id.notificationBg);
    }

    // Configuring Views Values
    private void CofigureViews() {
        Typeface heading_font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Bold_demo.otf");
        Typeface heading_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/ModelFonts.otf");

        // One span in a vertical staggered grid gives a single-column list.
        layout_manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layout_manager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        // Setting Content_Bg Values on Views
        notificationBg.setBackgroundColor(Color.parseColor(app_detail.signin_bg_color));

        //Setting Views Value
        Clear_All.setTypeface(heading_font1);
        Clear_All.setTextColor(Color.parseColor(app_detail.button_bg_color));

        no_new_notification_text.setTypeface(heading_font);

        // Setting Toolbar Values
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setBackgroundColor(Color.parseColor(app_detail.appmaincolor));
        title.setText("Notification");
        title.setTypeface(heading_font1);
        title.setTextColor(Color.parseColor(app_detail.apptitlecolor));
        title.setTextSize(20);

        toolbar.setNavigationIcon(R.drawable.back_icon);
        right_icon.setImageResource(R.drawable.search_icon_1);
    }

    // On Clicks
    private void OnClicks(){
        // Back Button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Search Icon
        right_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Notification.this, Search.class);
                startActivity(i);
            }
        });

        // Clear All Notification
        Clear_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only visibility changes on screen: the adapter and its list keep their items, so
                // the rows are hidden rather than removed from the RecyclerView. The delete that
                // follows empties the same table that ShowNotifications checks with data_exists
                // and reads through Notification_Mapper.
                recyclerview.setVisibility(View.GONE);
                no_new_notification.setVisibility(View.VISIBLE);
                Clear_All.setVisibility(View.GONE);

                //For Remove Rows From Notification Table
                db.deleteAllRow("notificationdata");
                Toast.makeText(Notification.this, "Notifications Clear", Toast.LENGTH_LONG).show();

            }
        });
    }

    // Setting The Notifications
    private void ShowNotifications(){

        // Getting Row Counts
        int row_count = notification_mapper.row_count();

        // The row ids are taken to run from 1 to row_count without gaps: with a count of 3, the
        // mapper is asked for "1", "2" and "3". A count of 0 skips the loop and leaves the list
        // empty.
        for (int j = 1; j <= row_count; j++) {
            // Each call replaces the notification_data field. Its values are copied into the n_
            // fields and then into a new Notification_Dataobject before the next row is read.
            notification_data = notification_mapper.get_value_n_data(String.valueOf(j));

            // Getting Values
            n_id = notification_data.id;
            n_title = notification_data.notification_title;
            n_notification_id = notification_data.notification_id;
            n_icon = notification_data.notification_icon1;
            n_desc = notification_data.notification_desc;
            n_pro_id = notification_data.notification_product_id;
            // The row then goes into a new Notification_Dataobject appended to n_list2. That list
            // is a field and is not cleared here, so a second call of ShowNotifications would
            // append every row again.
            n_category = notification_data.notification_category;

            // Adding Values to list
            n_list2.add(new Notification_Dataobject(n_id, n_title, n_notification_id, n_icon,n_category, n_pro_id, n_desc));
        }

        // Setting Values on Views and also passing the List on notification adapter constructor
        if (db.data_exists("notificationdata")) {
            // This branch is chosen by data_exists, not by row_count or the list size. The adapter
            // receives this activity and the filled list.
            adapter = new Notification_Adapter(this, n_list2);
            recyclerview.setAdapter(adapter);
        } else {
            recyclerview.setVisibility(View.GONE);
            no_new_notification.setVisibility(View.VISIBLE);
            Clear_All.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
