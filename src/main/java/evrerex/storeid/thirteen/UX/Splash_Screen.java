/*
 * Launch screen: it prints a Base64 SHA hash of each signing certificate for a hard-coded package
 * name, then, if an appdetail row exists, colours the background and, on Lollipop or later, the
 * status bar from it. With an internet connection it starts SpalshScreenController with the icon
 * and background views and, while Reg_Table has no row, SplashRegIdController; without a
 * connection it shows the connectivity alert. Everything after the hash step sits in one try
 * block, so any exception is printed and the rest of onCreate is skipped.
 */
package evrerex.storeid.thirteen.UX;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import evrerex.storeid.thirteen.AlertDialogs.AlertConnectivity;
import evrerex.storeid.thirteen.Controllers.SpalshScreenController;
import evrerex.storeid.thirteen.Controllers.SplashRegIdController;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Database.Database;
import evrerex.storeid.thirteen.Internet_Connection_Files.Internet_connection;
import evrerex.storeid.thirteen.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Splash_Screen extends AppCompatActivity {

    ImageView icon;
    LinearLayout splashbg;
    Database db=new Database();
    App_Detail app_detail = new App_Detail();
    App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();
    Internet_connection connection=new Internet_connection(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        try {
            // If that package is not installed or SHA is unavailable, the exception is caught and
            // ignored and startup goes on.
            PackageInfo info = getPackageManager().getPackageInfo("your.package",PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                System.out.println("XXXXXXXKeyHash: " +Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }

        try {

            boolean data_present_app =db.data_exists("appdetail");


            if(data_present_app) {

                app_detail = app_detail_mapper.lastrow();
                splashbg = (LinearLayout) findViewById(R.id.splash_bg);
                splashbg.setBackgroundColor(Color.parseColor(app_detail.splash_back_color));
                Window window = this.getWindow();

                // status bar colour is only settable from Lollipop on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.parseColor(app_detail.appmaincolor));
                }
            }
                // Runs whether or not app details exist, so icon and splashbg are set before the
                // controller receives them.
                GetVIewsId();

            if(connection.intenetconnection()) {
                //************For Animating splash Icon
                new SpalshScreenController(this, icon, splashbg);

                //******************For Registered Id Saving ********************************
                if (!db.data_exists("Reg_Table")) {
                    // SplashRegIdController is only started while Reg_Table is empty.
                    System.out.println("XXXXX in if loop for data exist");
                    new SplashRegIdController(this);
                }
                //***************For Registered Id Saving **********************************

            }
            else {
                new AlertConnectivity(this).AlertDialogInternet();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private void GetVIewsId() {
        icon = (ImageView) findViewById(R.id.icon);
        splashbg = (LinearLayout) findViewById(R.id.splash_bg);
    }


    private void AnimatingBackground() {
        // Cycles the background through three fixed colours. ArgbEvaluator blends the packed ARGB
        // ints channel by channel instead of as plain numbers, and REVERSE with INFINITE repeats
        // plays each 1200 ms pass forward and then backward without end.
        ObjectAnimator anim = ObjectAnimator.ofInt(splashbg, "backgroundColor", Color.parseColor("#40C4FF"),Color.parseColor("#DCE775"), Color.parseColor("#FFE082"));
        anim.setDuration(1200);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.start();

    }
}
