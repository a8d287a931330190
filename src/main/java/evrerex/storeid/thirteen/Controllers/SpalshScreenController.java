/*
 * Fetches the store's app configuration at splash time, keeps the local appdetail row in step with
 * it, then plays the splash. The constructor loads the last stored row and fires one Volley GET.
 * For each returned entry whose timestamp differs from the stored one, the table is cleared and
 * the entry is written both into the in-memory App_Detail and the database. That App_Detail then
 * sets the splash background and icon, the icon fades in, and About_Us opens 3000 ms later. A
 * non-200 code, any exception while handling the reply, or a network error shows AlertForCode
 * instead.
 */
package evrerex.storeid.thirteen.Controllers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import evrerex.storeid.thirteen.AlertDialogs.AlertForCode;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Database.Database;
import evrerex.storeid.thirteen.Database.Table_File;
import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.About_Us;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpalshScreenController {

    /**
     * Used to build the queue, load the animation, configure the image loader, start About_Us and
     * host the alert.
     */
    Context context;
    int code;
    Host_api api = new Host_api();
    RequestQueue requestQueue;
    Table_File table_file = new Table_File();
    /**
     * Replaced in the constructor by the last stored row; its timestamp is the baseline for
     * comparison, and its colors and icon drive the splash afterwards.
     */
    App_Detail app_detail = new App_Detail();
    App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();
    Database db = new Database();
    ImageView icon;
    LinearLayout spalshbg;

    /**
     * The stored row is read before the request is sent, so the comparison uses what an earlier
     * launch saved.
     */
    public SpalshScreenController(Context context, ImageView icon, LinearLayout spalshbg) {
        this.context = context;
        this.icon = icon;
        this.spalshbg = spalshbg;
        app_detail = app_detail_mapper.lastrow();
        AppData();
    }

    private void AppData() {
        requestQueue = Volley.newRequestQueue(context);

        //Create StringRequest
        StringRequest stringRequest = new StringRequest(Request.Method.GET, api.app_details(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The queue carries only this one request, so it is stopped as soon as the reply
                // arrives.
                requestQueue.stop();
                try {

                    //1.Create the json file
                    JSONObject reader = new JSONObject(response);

                    //2. to find the value of meta
                    JSONObject meta = reader.getJSONObject("meta");

                    //get the code from meta
                    code = meta.getInt("code");

                    // Each key is read with getString, which throws if the key is missing; the
                    // outer catch then shows the alert instead of the splash.
                    if (code == 200) {

                        //it take response json data as an array
                        JSONArray data = reader.getJSONArray("data");

                        //loop through the array
                        for (int i = 0; i < data.length(); i++) {

                            //get the object at index i
                            JSONObject obj = data.getJSONObject(i);

                            String wtext = obj.getString("welcome_text");
                            String slid = obj.getString("slider");
                            String curr = obj.getString("currency");
                            String pfield = obj.getString("price_field");
                            String bfield = obj.getString("brand_field");
                            String pcode = obj.getString("product_code");
                            String rating = obj.getString("ratings");
                            String des = obj.getString("description");
                            String buynow = obj.getString("buy_now_text");
                            String menustyle = obj.getString("drawer_menu_style");
                            String maincolor = obj.getString("app_main_color");
                            String drawerfontcolor = obj.getString("drawer_font_color");
                            String fontcolor = obj.getString("font_color");
                            String drawercolor = obj.getString("drawer_color");
                            String titlecolor = obj.getString("app_title_color");
                            String welcomecolor = obj.getString("welcome_text_font_color");
                            String logo = obj.getString("logo");
                            // This local String named icon shadows the ImageView field inside the
                            // loop; after the loop, icon again means the field, as displayImage
                            // expects.
                            String icon = obj.getString("splash_icon");
                            String timestamp = obj.getString("timestamp");
                            String splash_back_color = obj.getString("splash_screen_bg_color");
                            String about_us_bg_color = obj.getString("about_us_bg_color");
                            String signin_bg_color = obj.getString("signin_bg_color");
                            String signin_title_bg_color = obj.getString("signin_title_bg_color");
                            String drawer_header_textcolor = obj.getString("drawer_header_text_color");
                            String drawer_header_color = obj.getString("drawer_header_color");
                            String button_bg_color = obj.getString("button_bg_color");
                            String layout_style = obj.getString("layout_style");

                            System.out.println("IN FIFIFIFIFIFIFIFIFIFIFIFIFIFIFIFIF timestamp: " + timestamp);
                            System.out.println("IN FIFIFIFIFIFIFIFIFIFIFIFIFIFIFIFIF db timestamp: " + app_detail.timestamp);

                            // Only a changed timestamp triggers a rewrite. Example: stored T0,
                            // server entries T1 and T1; the first replaces the row and sets
                            // app_detail.timestamp to T1, so the second compares equal and is
                            // skipped.
                            if (!timestamp.equals(app_detail.timestamp)) {

                                System.out.println("IN FIFIFIFIFIFIFIFIFIFIFIFIFIFIFIFIF");
                                System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXTIMESTAMP : " + timestamp);
                                //Delete All Rows from AppDetails
                                db.deleteAllRow("appdetail");

                                // The table was just emptied, so the new row is written with id
                                // "0" into an empty table.
                                app_detail.id = "0";

                                //replace single quotes with caret
                                wtext = wtext.replace("'", "^");

                                // Example: a welcome text "Let's shop" is stored as "Let^s shop".
                                app_detail.welcometext = wtext;
                                app_detail.slider = slid;
                                app_detail.currency = curr;
                                app_detail.pricefield = pfield;
                                app_detail.brandfield = bfield;
                                app_detail.productcode = pcode;
                                app_detail.ratings = rating;
                                app_detail.description = des;
                                app_detail.buynowtext = buynow;
                                app_detail.drawermenustyle = menustyle;
                                app_detail.appmaincolor = maincolor;
                                app_detail.drawerfontcolor = drawerfontcolor;
                                app_detail.fontcolor = fontcolor;
                                app_detail.drawercolor = drawercolor;
                                app_detail.apptitlecolor = titlecolor;
                                app_detail.welcometextcolor = welcomecolor;
                                app_detail.logo = logo;
                                app_detail.icon = icon;
                                app_detail.timestamp = timestamp;
                                app_detail.splash_back_color = splash_back_color;
                                app_detail.about_us_bg_color = about_us_bg_color;
                                app_detail.signin_bg_color = signin_bg_color;
                                app_detail.signin_title_bg_color = signin_title_bg_color;
                                app_detail.drawer_header_textcolor = drawer_header_textcolor;
                                app_detail.drawer_header_color = drawer_header_color;
                                app_detail.button_bg_color = button_bg_color;
                                app_detail.layout_style = layout_style;


                                // app_detail now holds the server values in memory too, so the
                                // splash below uses them without rereading the database.
                                app_detail_mapper.insert_details(app_detail);
                            }


                        }

                    }


                    // Kept apart from the update block so the splash also runs when nothing
                    // changed, using the stored row's values.
                    if (code == 200) {

                        // Color.parseColor throws IllegalArgumentException for a value it cannot
                        // parse, such as an empty string; the catch below turns that into the
                        // alert.
                        spalshbg.setBackgroundColor(Color.parseColor(app_detail.splash_back_color));

                        // Images are cached in memory and on disk, and the loader is initialised
                        // before displayImage, which needs an initialised ImageLoader.
                        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                                .cacheInMemory(true).cacheOnDisk(true)
                                .build();

                        ImageLoaderConfiguration config =
                                new ImageLoaderConfiguration.Builder(context)
                                        .defaultDisplayImageOptions(displayImageOptions)
                                        .build();
                        ImageLoader.getInstance().init(config);
                        ImageLoader.getInstance().displayImage(app_detail.icon, icon);

                        icon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fadein));

                        // Handler() binds to the current thread's looper, which is the main thread
                        // here because Volley delivers responses there.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                Intent i = new Intent(context, About_Us.class);
                                context.startActivity(i);
                            }
                        }, 3000);

                    } else {
                        // Any meta code other than 200 leaves the splash unstarted and shows the
                        // code alert.
                        new AlertForCode(context).AlertDialogCode();
                    }


                } catch (Exception e) {
                    // Catches errors from JSON parsing, the database calls, color parsing and
                    // image setup, so a single bad value shows the alert rather than crashing.
                    e.printStackTrace();
                    new AlertForCode(context).AlertDialogCode();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the splash is not started from stored data; the alert is
                // shown instead.
                requestQueue.stop();
                new AlertForCode(context).AlertDialogCode();
            }
        });
        requestQueue.add(stringRequest);
    }

}
