/*
 * Main product-listing screen styled from the latest stored app details. onCreate loads those
 * details and colors the status bar. It then looks up views before ConfigureViews, onClick and
 * DrawerFunctionality use them, and finally passes the recycler view, view pager, slider and
 * spinner to a Featured_ProductsController whose reference is not kept. The notification and
 * search icons open their own screens, Back asks for confirmation before exiting the app, and
 * onStop closes the navigation drawer so it is shut on return.
 */
package evrerex.storeid.thirteen.UX;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrerex.storeid.thirteen.Adapters.CustomSliderAdapter;
import evrerex.storeid.thirteen.Controllers.Featured_ProductsController;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Database.Database;
import evrerex.storeid.thirteen.Internet_Connection_Files.Service_handler;
import evrerex.storeid.thirteen.Models.Fdataobject;
import evrerex.storeid.thirteen.R;

import com.daimajia.slider.library.SliderLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.TimerTask;

public class Featured_Products extends AppCompatActivity {

    public RecyclerView f_recyclerView;

    SliderLayout mDemoSlider;
    Toolbar toolbar;
    Fdataobject datao=new Fdataobject();
    String receive;
    Service_handler sh=new Service_handler();
    ViewPager viewPager;
    CustomSliderAdapter customSliderAdapter;
    ImageView notification;
    TextView toolbar_title;
    public DrawerLayout mdrawerlayout;
    public ActionBarDrawerToggle toggle;
    LinearLayout featuredBackground;
    SpinKitView spinKitView;
    public App_Detail app_detail=new App_Detail();
    public  App_Detail_Mapper app_detail_mapper=new App_Detail_Mapper();
    ImageView search;
    Database db=new Database();
    LinearLayout featured_main;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured_products);
        app_detail=app_detail_mapper.lastrow();
        Window window = getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.parseColor(app_detail.appmaincolor));
        }
        getViewsId();
        ConfigureViews();
        onClick();
        DrawerFunctionality();
        // Constructed last because it needs the views found by getViewsId; the instance is not
        // stored, so this activity holds no handle to it.
        new Featured_ProductsController(Featured_Products.this,f_recyclerView,viewPager,mDemoSlider,spinKitView);
    }

    private void getViewsId() {

        f_recyclerView = (RecyclerView) findViewById(R.id.featured_recycler_view);
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);
        spinKitView=(SpinKitView)findViewById(R.id.spinKit);
        toolbar = (Toolbar) findViewById(R.id.featured_toolbar);
        toolbar_title=(TextView)findViewById(R.id.toolbar_title);
        notification=(ImageView)findViewById(R.id.notification_icon_toolbar);
        search=(ImageView)findViewById(R.id.right_icon);
        mdrawerlayout=(DrawerLayout)findViewById(R.id.featured_drawerlayout);
        featuredBackground=(LinearLayout)findViewById(R.id.featuredbackground);
    }

    private void ConfigureViews(){
        Typeface heading_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/ModelFonts.otf");
        Typeface heading_font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Bold_demo.otf");
        // Nested scrolling is turned off for the recycler view, so it does not take part in nested
        // scroll handling with a parent view.
        f_recyclerView.setNestedScrollingEnabled(false);
        spinKitView.setColor(Color.parseColor(app_detail.appmaincolor));
        toolbar.setBackgroundColor(Color.parseColor(app_detail.appmaincolor));
        toolbar_title.setText("Product Listing");
        toolbar_title.setTypeface(heading_font1);
        // setTextSize with a plain number uses scaled pixels, so the title is 22 sp.
        toolbar_title.setTextSize(22);
        toolbar_title.setTextColor(Color.parseColor(app_detail.apptitlecolor));
        // The listing background reuses signin_bg_color rather than a color of its own.
        featuredBackground.setBackgroundColor(Color.parseColor(app_detail.signin_bg_color));


    }

    private void onClick() {
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(Featured_Products.this,Notification.class);
                startActivity(in);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(Featured_Products.this,Search.class);
                startActivity(in);
            }
        });

    }
    private void DrawerFunctionality() {
        // Closes the drawer if it is already open before the toggle is attached.
        if (mdrawerlayout.isDrawerOpen(Gravity.START)) {
            mdrawerlayout.closeDrawer(Gravity.START);
        }
        toggle = new ActionBarDrawerToggle(this, mdrawerlayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        // Registering the toggle as listener lets it follow drawer slides. syncState then matches
        // the toolbar icon to the drawer's current open or closed state.
        mdrawerlayout.setDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Want to Exit?");
        alertDialog.setMessage("Click Yes to Exit");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            // finishAffinity needs API 16, which this annotation marks for the dialog callback.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(final DialogInterface dialog, int id) {
                // finishAffinity finishes this screen and every screen below it in the same task,
                // so the app exits instead of returning to an earlier screen.
                finishAffinity();
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // NO only dismisses the dialog and leaves the user on this screen.
                dialog.cancel();
            }
        });


        alertDialog.create().show();




    }
    /**
     * Timer task that toggles the view pager between pages 0 and 1 on each run; any other page is
     * left as it is. run executes on the timer's thread, so the page change is posted to the UI
     * thread, where view changes must happen.
     */
    public class MyTimer extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(1);
                    } else if (viewPager.getCurrentItem() == 1) {
                        viewPager.setCurrentItem(0);
                    }

                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the drawer when the screen stops means it is shut whenever the user comes back.
        mdrawerlayout.closeDrawer(Gravity.START);
    }
}
