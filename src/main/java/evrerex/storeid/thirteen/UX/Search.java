/*
 * Shows the search screen as tabbed pages: a Pager_Adapter on the support fragment manager fills
 * the ViewPager, and a PagerSlidingTabStrip shows its tabs. onCreate reads the last App_Detail row
 * for colours. Only when the connection check passes does it find the views, style the toolbar and
 * background, and attach the adapter and tabs. Otherwise it hides the soft keyboard when a view
 * has focus, calls onPause and shows the connectivity alert. The toolbar arrow closes the screen
 * and the notification icon opens Notification.
 */
package evrerex.storeid.thirteen.UX;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrerex.storeid.thirteen.Adapters.Pager_Adapter;
import evrerex.storeid.thirteen.AlertDialogs.AlertConnectivity;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Internet_Connection_Files.Internet_connection;
import evrerex.storeid.thirteen.R;

import com.astuetz.PagerSlidingTabStrip;

// UX Class
public class Search extends AppCompatActivity {

    //Variable Declaration
    ImageView notification_icon, go;
    Toolbar mActionBarToolbar;
    EditText search_box;
    TextView title;
    String s_keyword = null;
    LinearLayout searchBg;

    ViewPager viewpager;
    PagerSlidingTabStrip tabsStrip;
    /**
     * This is created with the activity object, before onCreate, and its check decides between the
     * tabbed setup and the offline alert.
     */
    Internet_connection connection = new Internet_connection(this);
    // Getting Database Instance
    public App_Detail app_detail = new App_Detail();
    public App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();

    // On Activity Start
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Setting Activity Content View
        setContentView(R.layout.activity_search);

        //Getting DB Values
        app_detail = app_detail_mapper.lastrow();
        // The status bar colouring is outside the try below, so a colour string Color.parseColor
        // rejects throws out of onCreate here. The same failure inside configureViews is only
        // printed and leaves the pager without an adapter.
        Window window = this.getWindow();

        // For Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Setting The App Color from database
            window.setStatusBarColor(Color.parseColor(app_detail.appmaincolor));
        }

        //Methods Calling
        try {
            // On this path the adapter is set before the tab strip is linked, since the strip
            // builds its tabs from the pager's adapter and throws when there is none.
            if (connection.intenetconnection()) {

                //Getting Views Id
                SettingViewsId();

                // Configuring View Value
                configureViews();

                // Setting Adapter to Viewpager
                viewpager.setAdapter(new Pager_Adapter(getSupportFragmentManager()));

                // Setting Tabs
                tabsStrip.setViewPager(viewpager);
            }
            else{
                // getCurrentFocus returns null when no view has focus, so the keyboard is only
                // hidden through a focused view's window token. HIDE_IMPLICIT_ONLY leaves open a
                // keyboard the user opened explicitly.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View focused = getCurrentFocus();
                if (focused != null) {
                    inputManager.hideSoftInputFromWindow(focused.getWindowToken(),
                            InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
                onPause();
                new AlertConnectivity(this).AlertDialogInternet();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Getting Views Id
    private void SettingViewsId(){
        viewpager = (ViewPager) findViewById(R.id.search_viewpager);
        mActionBarToolbar = (Toolbar) findViewById(R.id.tool);
        // The title and notification icon are looked up inside the toolbar, so the toolbar layout
        // must contain them.
        title = (TextView) mActionBarToolbar.findViewById(R.id.toolbar_title);
        notification_icon = (ImageView) mActionBarToolbar.findViewById(R.id.notification_icon_toolbar);
        tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.search_tabs);
        searchBg = (LinearLayout) findViewById(R.id.searchBg);
    }

    // Configuring View Values
    private void configureViews(){
        // Setting Font Typeface
        Typeface heading_font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Bold_demo.otf");

        //Setting Toolbar Values
        mActionBarToolbar.setBackgroundColor(Color.parseColor(app_detail.appmaincolor));
        mActionBarToolbar.setNavigationIcon(R.drawable.back_icon);

        title.setText("Search");
        title.setTypeface(heading_font1);
        title.setTextColor(Color.parseColor(app_detail.apptitlecolor));
        title.setTextSize(20);
        // The toolbar arrow ends this activity, the same as the back key.
        mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Setting Background
        searchBg.setBackgroundColor(Color.parseColor(app_detail.signin_bg_color));

        //Setting Notification Icon
        notification_icon.setImageResource(R.drawable.notification);

        notification_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Search.this, Notification.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
