/*
 * Shows a timed welcome screen styled from the latest stored app details, then moves on. onCreate
 * loads those details first, because the status bar, ConfigureViews and DisplayImage all read
 * their colors, text and icon. When online it posts a five-second delayed step that opens
 * Featured_Products if "UserData" exists in the database and Signin otherwise, then closes this
 * screen; offline it shows a connectivity alert and stays here. The handler field is shared by
 * onCreate, which posts that step, and onDestroy, which clears it.
 */
package evrerex.storeid.thirteen.UX;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import evrerex.storeid.thirteen.AlertDialogs.AlertConnectivity;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Database.Database;
import evrerex.storeid.thirteen.Internet_Connection_Files.Internet_connection;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.customViews.SecretTextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class About_Us extends AppCompatActivity {
    LinearLayout mainlayout;
    SecretTextView text1;
    SecretTextView text2;
    ImageView icon;
    App_Detail app_detail=new App_Detail();
    App_Detail_Mapper app_detail_mapper=new App_Detail_Mapper();
    Database db=new Database();
    Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about__us);
        Internet_connection connection=new Internet_connection(getApplicationContext());
        app_detail=app_detail_mapper.lastrow();
        Window window = getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Color.parseColor throws IllegalArgumentException on a malformed color string, so a
            // bad stored color stops onCreate here or in ConfigureViews.
            window.setStatusBarColor(Color.parseColor(app_detail.appmaincolor));
        }
        GetViewsId();
        ConfigureViews();
        DisplayImage();
        if(connection.intenetconnection()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The database check runs when the delay ends, not when the screen opens, so
                    // user data saved during those five seconds is seen.
                    if (db.data_exists("UserData")) {
                        Intent i = new Intent(About_Us.this, Featured_Products.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(About_Us.this, Signin.class);
                        startActivity(i);
                    }
                    // Finishing removes this screen from the back stack, so Back on the next
                    // screen does not return here.
                    finish();
                }
            }, 5000);
        }else {
            new AlertConnectivity(About_Us.this).AlertDialogInternet();
        }
    }

    private void GetViewsId() {
        mainlayout=(LinearLayout)findViewById(R.id.mainlayout);
        text1=(SecretTextView)findViewById(R.id.textview1);
        text2=(SecretTextView)findViewById(R.id.textview2);
        icon=(ImageView)findViewById(R.id.icon);
    }

    private void  ConfigureViews(){
        Typeface heading_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/ModelFonts.otf");
        Typeface heading_font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Bold_demo.otf");
        mainlayout.setBackgroundColor(Color.parseColor(app_detail.about_us_bg_color));
        text1.setTextColor(Color.parseColor(app_detail.welcometextcolor));
        // This fixed color replaces the app_detail color set on the line above, so text1 always
        // shows it.
        text1.setTextColor(Color.parseColor("#ef9e9e"));
        text1.setDuration(2000);
        text1.setIsVisible(true);
        text1.show();
        text1.setTypeface(heading_font1);
        // Stored welcome text uses '^' in place of apostrophes; for example "We^re open" becomes
        // "We're open".
        String welcometext=app_detail.welcometext.replace("^","'");
        text2.setText(welcometext);
        text2.setTextColor(Color.parseColor(app_detail.welcometextcolor));
        // Both the 2000 ms and 4000 ms durations end before the 5000 ms delay posted in onCreate.
        text2.setDuration(4000);
        text2.setIsVisible(true);
        text2.show();
        text2.setTypeface(heading_font);

    }

    /**
     * Back is ignored, so the user cannot leave during the delay.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * A screen destroyed within the delay, e.g. on rotation, drops its pending start; a recreated
     * screen schedules its own.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void DisplayImage() {
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(displayImageOptions).build();
        // The shared ImageLoader singleton is configured here with memory and disk caching as its
        // defaults before displayImage uses it.
        ImageLoader.getInstance().init(config);
        // app_detail.icon is passed as the image URI to load into the icon view.
        ImageLoader.getInstance().displayImage(app_detail.icon,icon);

    }
}
