/*
 * Lists the products of one category, themed with colours from the last App_Detail row. onCreate
 * colours the status bar and then, only when the connection check passes, finds the views, reads
 * the "catid" and "catname" extras and styles the toolbar. On that same path it hands the list and
 * its loading spinner to Product_controller with the category id, and sets up the drawer toggle.
 * Without a connection it shows the connectivity alert instead and fills none of the view fields,
 * which onStop allows for. The search bar opens Search and the notification icon opens
 * Notification.
 */
package evrerex.storeid.thirteen.UX;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrerex.storeid.thirteen.AlertDialogs.AlertConnectivity;
import evrerex.storeid.thirteen.Controllers.Product_controller;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Internet_Connection_Files.Internet_connection;
import evrerex.storeid.thirteen.R;

import com.github.ybq.android.spinkit.SpinKitView;

// UX Class
public class Products extends AppCompatActivity {

    //Defining Navigation Drawer Layout
    public DrawerLayout mdrawerlayout;
    public ActionBarDrawerToggle toggle;
    Toolbar mActionBarToolbar;

    // Variables Declaration
    String Category_id, Category_name;
    RecyclerView p_recyclerView;
    /**
     * This is built when the activity object is constructed, before onCreate. onCreate asks it
     * whether there is a connection to choose between the normal setup and the offline alert.
     */
    Internet_connection connection = new Internet_connection(this);
    public App_Detail app_detail = new App_Detail();
    public App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();
    LinearLayout productBg, searchlayouttoolbar;
    ImageView notification_icon, searchicon;
    TextView title;
    SpinKitView product_SpinKit;

    // On Activity Start
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Setting Activity Content view
        setContentView(R.layout.activity_products);

        //Getting DB Values
        app_detail = app_detail_mapper.lastrow();
        // The status bar colouring is not inside a try block: if the stored main colour is not a
        // string Color.parseColor accepts, the exception leaves onCreate.
        Window window = this.getWindow();

        // For Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Setting The App Color from database
            window.setStatusBarColor(Color.parseColor(app_detail.appmaincolor));
        }

        // Methods Core
        if (connection.intenetconnection()) {

            // 1. Setting Views ID
            SettingViewIds();

            // 2. Getting Intent Extras
            GetIntentExtras();

            // 3. Configuring Views
            ConfigureLocaleView();

            // 4. Product Recycler View Work
            new Product_controller(this, p_recyclerView, product_SpinKit, Category_id);

            // 5. For Toggling Work
            TogglingWork();
        }
        else{
            // onPause is called directly on this activity before the alert is shown, and no view
            // setup has run on this path.
            onPause();
            new AlertConnectivity(this).AlertDialogInternet();
        }
    }

    // Setting Views ID
    private void SettingViewIds(){
        // Getting Views Id
        mActionBarToolbar = (Toolbar) findViewById(R.id.tool);
        // SettingViewIds runs first in onCreate because every later step, including
        // Product_controller and the drawer toggle, uses the fields set here.
        product_SpinKit = (SpinKitView) findViewById(R.id.productsspinKit);
        searchlayouttoolbar = (LinearLayout) findViewById(R.id.searchlayouttoolbar);
        title = (TextView) mActionBarToolbar.findViewById(R.id.toolbar_title);
        searchicon = (ImageView) mActionBarToolbar.findViewById(R.id.right_icon);
        notification_icon = (ImageView) mActionBarToolbar.findViewById(R.id.notification_icon_toolbar);
        mdrawerlayout = (DrawerLayout) findViewById(R.id.product_drawerlayout);
        p_recyclerView = (RecyclerView) findViewById(R.id.product_recycler_view);
        productBg = (LinearLayout) findViewById(R.id.productBg);
    }

    // Getting Intent Extras
    private void GetIntentExtras(){
        // This runs before Product_controller is built, since the controller takes Category_id.
        // Category_id is null if the starting intent had no "catid" extra, and it is passed on as
        // is.
        Intent intent = getIntent();
        Category_id = intent.getStringExtra("catid");
        Category_name = intent.getStringExtra("catname");
    }

    // Configuring Locale Values of Views
    private void ConfigureLocaleView(){
        // Setting Content_Bg Values on Views
        productBg.setBackgroundColor(Color.parseColor(app_detail.signin_bg_color));

        Typeface heading_font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Bold_demo.otf");

        //Setting SpinKit Values
        product_SpinKit.setColor(Color.parseColor(app_detail.appmaincolor));

        // Setting Header Values
        mActionBarToolbar.setBackgroundColor(Color.parseColor(app_detail.appmaincolor));
        title.setText("   Products");
        title.setTypeface(heading_font1);
        title.setTextColor(Color.parseColor(app_detail.apptitlecolor));
        title.setTextSize(20);

        //Search Icons
        searchicon.setImageResource(R.drawable.search_icon_1);
        // The listener is on the whole search layout in the toolbar, so a tap anywhere on it, not
        // only on the icon, opens Search.
        searchlayouttoolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Products.this, Search.class);
                startActivity(intent);
            }
        });

        // Setting Notification Values
        notification_icon.setImageResource(R.drawable.notification);

        notification_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Products.this, Notification.class);
                startActivity(i);
            }
        });
    }

    // For Toggling Work
    private void TogglingWork(){
        // Connects mdrawerlayout to the toolbar's navigation button, and syncState below makes the
        // icon match the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, mdrawerlayout, mActionBarToolbar, R.string.drawer_open, R.string.drawer_close) {

            //Called when Drawer is opened
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            //Called when Drawer is closed
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        mdrawerlayout.setDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The drawer is only looked up when there was a connection at start
        if (mdrawerlayout != null) {
            // Closing the drawer when the screen is left means it is shut when the user comes back
            // to it.
            mdrawerlayout.closeDrawer(GravityCompat.START);
        }
    }
}
