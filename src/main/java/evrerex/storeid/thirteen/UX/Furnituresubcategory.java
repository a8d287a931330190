/*
 * Shows the subcategories of one category, styled from the latest stored app details. onCreate
 * colors the status bar and then, only when online, runs four setup steps in an order the code
 * needs. Views are looked up first because every later step dereferences them. The category id,
 * name and image are read from the intent before ConfigureViews sets the title and before
 * SubcategoryController receives them, and the drawer toggle is attached last. Offline, none of
 * those steps run and a connectivity alert is shown, so the view fields stay null, which is why
 * onStop checks the drawer before closing it.
 */
package evrerex.storeid.thirteen.UX;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import evrerex.storeid.thirteen.AlertDialogs.AlertConnectivity;
import evrerex.storeid.thirteen.Controllers.SubcategoryController;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Internet_Connection_Files.Internet_connection;
import evrerex.storeid.thirteen.Models.Dataobject;
import evrerex.storeid.thirteen.Models.Furniture_dataobject;
import evrerex.storeid.thirteen.R;

import com.github.ybq.android.spinkit.SpinKitView;

public class Furnituresubcategory extends AppCompatActivity {

    /**
     * Category id, name and image, filled by ReceiveIntent from the "catid", "catname" and
     * "catimage" extras.
     */
    String Category_id,Category_name,Category_image;
    TextView fname;
    ImageView ficon,notification_icon,searchicon;
    SpinKitView subcategorySpinKit;
    LinearLayout searchlayouttoolbar;
    Toolbar toolbar;
    TextView subcategory_header,title;
    public DrawerLayout mdrawerlayout;
    public ActionBarDrawerToggle toggle;
    Dataobject dataobject=new Dataobject();
    public Furniture_dataobject fdataobj=new Furniture_dataobject();
    /**
     * Built in a field initializer with this activity as context, before onCreate runs.
     */
    Internet_connection connection=new Internet_connection(Furnituresubcategory.this);
    public App_Detail app_detail=new App_Detail();
    public  App_Detail_Mapper app_detail_mapper=new App_Detail_Mapper();
    LinearLayout fimage_layout;
    public RecyclerView recyclerview1,recyclerView2;
    StaggeredGridLayoutManager manager2;
    LinearLayout fsubcatheaderimage;
    LinearLayout subcategorybg;
    LinearLayout subProductsLayouts;
    ProgressBar progressBar;
    LinearLayout subcategoryTop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_furnituresubcategory);

        app_detail=app_detail_mapper.lastrow();
        Window window = this.getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // This line is outside the try below, so a malformed appmaincolor makes
            // Color.parseColor throw IllegalArgumentException and fail onCreate.
            window.setStatusBarColor(Color.parseColor(app_detail.appmaincolor));
        }
        // Any exception from the setup steps, such as a bad color string in ConfigureViews, is
        // printed and the remaining steps are skipped. The screen is left partly set up rather
        // than crashing.
        try{
            if (connection.intenetconnection()) {
                SettingViewsId();
                ReceiveIntent();
                ConfigureViews();
                TogglingDrawer();
                // The controller receives both recycler views, the header views, the spinner and
                // the category values; the instance is not stored.
                new SubcategoryController(recyclerview1,recyclerView2,Furnituresubcategory.this,Category_id,Category_name,Category_image,fname,subcategory_header,ficon,fimage_layout,subcategorySpinKit,subcategoryTop);
            } else {
                Furnituresubcategory.this.onPause();
                new AlertConnectivity(Furnituresubcategory.this).AlertDialogInternet();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The toolbar is included in this layout,
     * so its child views are looked up through the toolbar.
     */

    private void SettingViewsId()
    {
        fname=(TextView)findViewById(R.id.fname);
        ficon=(ImageView)findViewById(R.id.ficon);
        subcategorySpinKit=(SpinKitView)findViewById(R.id.subcategoryspinKit);
        searchlayouttoolbar = (LinearLayout)findViewById(R.id.searchlayouttoolbar);
        toolbar=(Toolbar)findViewById(R.id.tool);
        subcategory_header = (TextView) findViewById(R.id.subcategory_header);
        notification_icon = (ImageView) toolbar.findViewById(R.id.notification_icon_toolbar);
        searchicon= (ImageView) toolbar.findViewById(R.id.right_icon);
        mdrawerlayout = (DrawerLayout) findViewById(R.id.subcat_drawerlayout);
        fimage_layout=(LinearLayout)findViewById(R.id.image_layout);
        title=(TextView)toolbar.findViewById(R.id.toolbar_title);
        recyclerview1=(RecyclerView)findViewById(R.id.recyclerview_subcategory);
        recyclerView2=(RecyclerView)findViewById(R.id.recyclerview1_subcategory);
        fsubcatheaderimage=(LinearLayout)findViewById(R.id.fsubcatlayout);
        subcategorybg=(LinearLayout)findViewById(R.id.subcategorybg);
        subProductsLayouts=(LinearLayout)findViewById(R.id.subProductslayouts);
        subcategoryTop=(LinearLayout)findViewById(R.id.subcategoryTop);
    }

    /**
     * Reads the category id, name and image passed in the intent.
     */
    private void ReceiveIntent() {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, and such nulls are passed on to the title
        // and the controller unchanged.
        Category_id = intent.getStringExtra("catid");
        Category_name = intent.getStringExtra("catname");
        Category_image= intent.getStringExtra("catimage");
    }

    /*
    *In this function we are configuring all of our views.
     */
    private void ConfigureViews(){

        Typeface heading_font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Bold_demo.otf");
        // fname and the toolbar title use apptitlecolor, while subcategory_header uses fontcolor.
        fname.setTextColor(Color.parseColor(app_detail.apptitlecolor));
        fname.setTypeface(heading_font1);
        subcategorySpinKit.setColor(Color.parseColor(app_detail.appmaincolor));
        toolbar.setBackgroundColor(Color.parseColor(app_detail.appmaincolor));
        title.setTypeface(heading_font1);
        subcategory_header.setTextColor(Color.parseColor(app_detail.fontcolor));
        subcategory_header.setTypeface(heading_font1);
        notification_icon.setImageResource(R.drawable.notification);
        // Icon image and click handler are set here because SettingViewsId has already found the
        // toolbar's child views.
        notification_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Furnituresubcategory.this,Notification.class);
                startActivity(i);
            }
        });
        searchicon.setImageResource(R.drawable.search_icon_1);
        // The search click is bound to the whole searchlayouttoolbar layout rather than to
        // searchicon, so a tap anywhere in that layout opens Search.
        searchlayouttoolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Furnituresubcategory.this,Search.class);
                startActivity(intent);
            }
        });
        // Depends on ReceiveIntent having run first; otherwise Category_name is still null.
        title.setText(Category_name);
        title.setTextColor(Color.parseColor(app_detail.apptitlecolor));
        // A plain number here means 20 scaled pixels (sp).
        title.setTextSize(20);
        // The background reuses signin_bg_color, as the product listing screen does.
        subcategorybg.setBackgroundColor(Color.parseColor(app_detail.signin_bg_color));
    }

    /**
     * Attaches a drawer toggle to the toolbar for the navigation drawer.
     */
    private void TogglingDrawer()
    {
        // The toggle links the toolbar's navigation icon to the drawer. syncState, called after
        // registering it, shows the icon matching the drawer's current state.
        toggle = new ActionBarDrawerToggle(this, mdrawerlayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        mdrawerlayout.setDrawerListener(toggle);
        toggle.syncState();
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Views are not looked up when there was no connection
        if (mdrawerlayout != null) {
            mdrawerlayout.closeDrawer(Gravity.START);
        }
    }
}
