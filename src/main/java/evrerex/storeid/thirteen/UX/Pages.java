/*
 * Shows a single content page whose title, text and image URL arrive as intent extras, themed with
 * colours from the last App_Detail row. onCreate reads that row, colours the status bar, then runs
 * ReceiveIntent, GetViewsById, ConfigureViews, DisplayImagesetting and OnClickEvents inside one
 * try block. The later steps read the extras and view fields that the first two fill. The page
 * name appears both in the toolbar and as the heading, and Universal Image Loader loads the image
 * into the logo. Both the toolbar arrow and the back key close the page.
 */
package evrerex.storeid.thirteen.UX;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Internet_Connection_Files.Internet_connection;
import evrerex.storeid.thirteen.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

// UX Class
public class Pages extends AppCompatActivity {

    //Variable Declaration
    LinearLayout banner, pagesBg;
    /**
     * These are filled by ReceiveIntent from the extras "name", "image" and "content".
     * getStringExtra yields null for a missing key.
     */
    String name, image, content;
    Toolbar toolbar;
    ImageView logo;
    TextView heading, content_text, title;
    DrawerLayout Drawer;
    Internet_connection cd;
    ActionBarDrawerToggle mDrawerToggle;
    public ActionBarDrawerToggle toggle;
    public App_Detail app_detail = new App_Detail();
    public App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();

    //Defining Navigation Drawer Layout
    public DrawerLayout mdrawerlayout;

    // On Activity Start
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Setting Activity Content view
        setContentView(R.layout.activity_pages);

        // Methods Calling
        try {
            //Calling Last Row Method from Class App_Detail_Mapper which return all the data of App_Detail table
            app_detail = app_detail_mapper.lastrow();

            //Calling Internet Connection Class
            cd = new Internet_connection(this);

            // Getting Window Activity Id
            Window window = this.getWindow();

            // For Lollipop
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Setting The App Color from database
                window.setStatusBarColor(Color.parseColor(app_detail.appmaincolor));
            }

            // This must run before ConfigureViews and DisplayImagesetting, which read name,
            // content and image.
            ReceiveIntent();

            GetViewsById();

            // This needs the views from GetViewsById. A colour string that Color.parseColor
            // rejects throws here and skips the image and click setup below, since the catch only
            // prints the exception.
            ConfigureViews();

            DisplayImagesetting();

            OnClickEvents();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Getting Values from Intent
    private void ReceiveIntent(){
        // RECEIVING INTENT VALUES
        Intent in = getIntent();
        name = in.getStringExtra("name");
        image = in.getStringExtra("image");
        content = in.getStringExtra("content");
    }

    // Getting Views ID
    private void GetViewsById(){
        toolbar = (Toolbar) findViewById(R.id.page_toolbar);
        title = (TextView) findViewById(R.id.toolbar_title);
        banner = (LinearLayout) findViewById(R.id.top_main);
        logo = (ImageView) findViewById(R.id.page_logo);
        heading = (TextView) findViewById(R.id.page_text);
        content_text = (TextView) findViewById(R.id.page_content);
        pagesBg = (LinearLayout) findViewById(R.id.pagesBg);
    }

    // Configuring Views Values
    private void ConfigureViews(){
        Typeface heading_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/ModelFonts.otf");
        Typeface heading_font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Bold_demo.otf");

        // Setting Data
        setSupportActionBar(toolbar);
        // The toolbar has just become the support action bar, and its colour, title and navigation
        // icon are set on it after that.
        toolbar.setBackgroundColor(Color.parseColor(app_detail.appmaincolor));
        title.setText(name);
        title.setTypeface(heading_font1);
        title.setTextSize(22);
        title.setTextColor(Color.parseColor(app_detail.apptitlecolor));
        // The banner behind the logo uses the drawer colour, and the page body uses the sign-in
        // background colour.
        banner.setBackgroundColor(Color.parseColor(app_detail.drawercolor));
        pagesBg.setBackgroundColor(Color.parseColor(app_detail.signin_bg_color));
        heading.setText(name);
        heading.setTypeface(heading_font1);
        content_text.setText(content);
        content_text.setTypeface(heading_font);
        content_text.setTextColor(Color.parseColor(app_detail.fontcolor));
        toolbar.setNavigationIcon(R.drawable.back_icon);
    }

    // Display Image Setting
    private void DisplayImagesetting(){

        // ADDING IMAGELOADER
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_empty)
                .showImageOnLoading(R.drawable.ic_empty)
                .build();
        // The options above show ic_empty while loading, on failure and when the image extra is
        // null or empty, and they cache results in memory and on disk. They become the defaults of
        // this configuration.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(displayImageOptions).build();
        // ImageLoader is a process-wide singleton: if it was already initialised elsewhere, this
        // init keeps the earlier configuration and these options are not applied. The image then
        // loads asynchronously into logo.
        ImageLoader.getInstance().init(config);

        //DISPLAYING IMAGES
        ImageLoader.getInstance().displayImage(image, logo);
    }

    // Drawer Layout Work
    private void drawerWork() {
        // Binds a drawer toggle to mdrawerlayout and the toolbar. mdrawerlayout must be assigned
        // before this runs, since setDrawerListener is called on it, and syncState then matches
        // the toolbar icon to the drawer's current state.
        toggle = new ActionBarDrawerToggle(this, mdrawerlayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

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

    private void OnClickEvents(){
        // Back Button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finish Page
                finish();
            }
        });
    }
    
    @Override
    public void onBackPressed() {
        // Closes the page directly instead of calling the default back handling.
        finish();
    }
}
