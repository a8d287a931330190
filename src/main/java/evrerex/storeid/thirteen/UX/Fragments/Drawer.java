/*
 * Builds the navigation drawer: onCreateView inflates its layout, colours the header, body and
 * spinner from the newest app-detail row, loads the logo with Glide and shows Login in place of
 * logout when no UserData row exists. onActivityCreated then hands the two recycler views to their
 * controllers and wires the click listeners, so it relies on onCreateView having filled the view
 * fields first. The logout row, the collapse handle and the app icon are the interactive parts.
 * The handle's state lives in isPressed, while the login state is read again from the UserData
 * table on every click rather than kept in a field.
 */
package evrerex.storeid.thirteen.UX.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrerex.storeid.thirteen.Controllers.DarwerPagerController;
import evrerex.storeid.thirteen.Controllers.DrawerController;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Database.Database;
import evrerex.storeid.thirteen.Database.SignInData;
import evrerex.storeid.thirteen.Database.SignInDataMapper;
import evrerex.storeid.thirteen.Database.Table_File;
import evrerex.storeid.thirteen.R;
import evrerex.storeid.thirteen.UX.Featured_Products;
import evrerex.storeid.thirteen.UX.Signin;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.github.ybq.android.spinkit.SpinKitView;

public class Drawer extends Fragment {

    ImageView drawericon, draweAppIcon, handle_img, logoutImage;
    View drawerView;
    Toolbar mActionBarToolbar;
    SpinKitView drawerSpinKit;
    public RecyclerView recyclerView, drawerpages_recycler;
    LinearLayout handle, mainlayout, RVlayout, logout, drawer_header, searchlayouttoolbar;
    ImageView searchicon;
    TextView title, logoutText, drawer_title;
    /**
     * False while the list is shown and flipped after each handle click, so the first click
     * collapses the list.
     */
    boolean isPressed = false;
    Database db = new Database();
    Table_File file = new Table_File();
    SignInDataMapper signInDataMapper;
    SignInData signInData;
    App_Detail app_detail = new App_Detail();
    App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();
    LoginManager loginManager;

    public Drawer() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup drawer_info = (ViewGroup) inflater.inflate(R.layout.drawer_frag, container, false);
        // Newest app-detail row; its colour strings go through Color.parseColor below, which
        // throws IllegalArgumentException on a string that is not a colour, so each colour field
        // must hold a parseable value such as a #RRGGBB string.
        app_detail = app_detail_mapper.lastrow();
        //*****************For FB LOgIN *************************************
        FacebookSdk.sdkInitialize(getContext());
        // The Facebook SDK is initialised before LoginManager is fetched because the SDK must be
        // set up before its login classes are used; this same manager is later used by the logout
        // click.
        loginManager = LoginManager.getInstance();
        //*****************For FB LOgIN *************************************

        boolean dataexist = db.data_exists("UserData");
        if (!dataexist) {
            signInData = new SignInData();
            signInDataMapper = new SignInDataMapper();
            signInData = signInDataMapper.lastrow();


        }
        Typeface font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/ModelFonts.otf");
        Typeface heading_font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Bold_demo.otf");

        drawerSpinKit = (SpinKitView) drawer_info.findViewById(R.id.drawerspinKit);
        drawerSpinKit.setColor(Color.parseColor(app_detail.appmaincolor));
        RVlayout = (LinearLayout) drawer_info.findViewById(R.id.recycler_view_layout);
        recyclerView = (RecyclerView) drawer_info.findViewById(R.id.recycler_view);
        drawerpages_recycler = (RecyclerView) drawer_info.findViewById(R.id.drawer_pages);
        // draweAppIcon here and drawericon below are found by the same id, so they are one view:
        // the Glide logo and the click that opens Featured_Products both apply to that icon.
        draweAppIcon = (ImageView) drawer_info.findViewById(R.id.drawer_icon);
        logout = (LinearLayout) drawer_info.findViewById(R.id.logout);
        logoutText = (TextView) drawer_info.findViewById(R.id.logout_text);
        logoutText.setTypeface(heading_font1);
        logoutImage = (ImageView) drawer_info.findViewById(R.id.logout_Image);
        //**********Changing Login  at Darwer if user not loggedin
        if (!db.data_exists("UserData")) {
            // With no stored user the row offers Login; the click handler makes the same UserData
            // check and then opens Signin.
            logoutText.setText("Login");
            logoutImage.setImageResource(R.drawable.ic_phonelink_lock_black_24dp);
        }
        //**********Changing Login  at Darwer if user not loggedin
        drawer_header = (LinearLayout) drawer_info.findViewById(R.id.navigation_drawer_account_section);
        drawer_header.setBackgroundColor(Color.parseColor(app_detail.drawer_header_color));
        drawer_title = (TextView) drawer_info.findViewById(R.id.drawer_title);
        drawer_title.setTextColor(Color.parseColor(app_detail.drawer_header_textcolor));
        drawer_title.setTypeface(heading_font1);
        mainlayout = (LinearLayout) drawer_info.findViewById(R.id.drawer_main_layout);
        mainlayout.setBackgroundColor(Color.parseColor(app_detail.drawercolor));
        handle = (LinearLayout) drawer_info.findViewById(R.id.handle);
        drawericon = (ImageView) drawer_info.findViewById(R.id.drawer_icon);
        drawerView = drawer_info.findViewById(R.id.drawer_view);
        Glide.with(getContext()).load(app_detail.logo).into(drawericon);
        handle_img = (ImageView) drawer_info.findViewById(R.id.handle_img);
        handle_img.setImageResource(R.drawable.back_icon);
        // The back arrow turned 90 degrees marks the expanded state; the handle listener switches
        // it between 90 and 270.
        handle_img.setRotation(90);
        return drawer_info;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView so the host activity exists; DrawerController
        // receives the spinner and the main list, DarwerPagerController the pages list plus
        // drawerView.
        new DrawerController(drawerSpinKit, recyclerView, getContext());
        new DarwerPagerController(drawerpages_recycler, getContext(), drawerView);
        OnClickImplementations();
    }


    private void OnClickImplementations() {
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches end on the Signin screen; for a logged-in user every UserData row
                // is deleted and the Facebook session is ended first, so the drawer shows Login
                // the next time it is built.
                boolean dataExist = db.data_exists("UserData");
                if (!dataExist) {
                    Intent intent = new Intent(getActivity(), Signin.class);
                    startActivity(intent);
                } else {
                    db.deleteAllRow("UserData");
                    //*****************For FB LOgIN *************************************
                    loginManager.logOut();
                    //*****************For FB LOgIN *************************************
                    Intent intent = new Intent(getActivity(), Signin.class);
                    startActivity(intent);

                }

            }
        });
        handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Example: isPressed starts false, so the first click hides the list, points the
                // arrow at 270 degrees and sets isPressed true; the second click shows the list,
                // returns the arrow to 90 and resets it.
                if (isPressed) {
                    RVlayout.setVisibility(View.VISIBLE);
                    handle_img.setImageResource(R.drawable.back_icon);
                    handle_img.setRotation(90);
                } else {
                    RVlayout.setVisibility(View.GONE);
                    handle_img.setImageResource(R.drawable.back_icon);

                    handle_img.setRotation(270);
                }
                isPressed = !isPressed;
            }
        });
        draweAppIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), Featured_Products.class);
                startActivity(i);
            }
        });
    }

}
