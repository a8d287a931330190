/*
 * Shows one product's details screen, colored from the last stored app config row. onCreate reads
 * that row and tints the status bar. If a network is connected, it runs the setup steps in a fixed
 * order: read the product id and name from the intent, find the views, style them, build both
 * buy-now dialogs, attach listeners, then hand the views and id to Product_DetailController.
 * Without a connection it shows a connectivity alert instead. Buy now opens the query dialog,
 * filled from the stored user row, when UserData has rows; otherwise it opens the sign-up dialog,
 * whose controller receives the query dialog and its user labels.
 */
package evrerex.storeid.thirteen.UX;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import evrerex.storeid.thirteen.AlertDialogs.AlertConnectivity;
import evrerex.storeid.thirteen.Controllers.PDetailSignUpController;
import evrerex.storeid.thirteen.Controllers.ProductDetailQueryController;
import evrerex.storeid.thirteen.Controllers.Product_DetailController;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Database.Database;
import evrerex.storeid.thirteen.Database.SignInData;
import evrerex.storeid.thirteen.Database.SignInDataMapper;
import evrerex.storeid.thirteen.Internet_Connection_Files.Internet_connection;
import evrerex.storeid.thirteen.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.viewpagerindicator.CirclePageIndicator;

// UX Class
public class Product_details extends AppCompatActivity {

    //Variable Declaration
    String proid, proname;
    Toolbar toolbar;
    TextView title, productname, attributetext, attributevaluetext, pro_description, price1, price2,
            brandname, productcode, buynowtext;
    RecyclerView recyclerview2;
    StaggeredGridLayoutManager manager;
    ViewPager viewpager;
    CirclePageIndicator indicater;
    RatingBar ratingbar;
    LinearLayout productDetailBg, pricelayout, brandlayout, procodelayout, desclayout, scrollmainLayout,
            productDetailLoaderLayout, buynow;
    SpinKitView productDetailSpinKit;
    ImageView shareimageview;

    // Buy now dialogs
    Dialog queryDialog, signupDialog;
    TextView userName, userEmail, userContact;
    EditText messageBox, signupName, signupEmail, signupMobile, signupPassword, signupCPassword;
    Button querySend, signupSend;

    /**
     * Built with this activity before onCreate runs. The constructor only keeps the reference, and
     * the context is ready by the time intenetconnection is called.
     */
    Internet_connection connection = new Internet_connection(this);
    /**
     * Relies on StoreApplication having already given Database its context in
     * Application.onCreate, which runs before any activity.
     */
    Database db = new Database();
    /**
     * Replaced in onCreate by the stored row; the default instance is only used until then.
     */
    public App_Detail app_detail = new App_Detail();
    public App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();
    SignInData signInData = new SignInData();
    SignInDataMapper signInDataMapper = new SignInDataMapper();

    // On Activity Start
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Setting Activity Content view
        setContentView(R.layout.activity_product_details);

        //Getting DB Values
        app_detail = app_detail_mapper.lastrow();
        Window window = this.getWindow();

        // For Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Color.parseColor throws IllegalArgumentException on a value it cannot parse, so
            // every stored color must be in #RRGGBB or #AARRGGBB form.
            window.setStatusBarColor(Color.parseColor(app_detail.appmaincolor));
        }

        // Every later step depends on the views being found and the dialogs built. When offline,
        // the whole chain is skipped and no listeners are attached.
        if (connection.intenetconnection()) {
            // Must come first, because ConfigureViews reads proname and the controllers read
            // proid.
            GetIntentExtras();
            GetViewsId();
            ConfigureViews();
            // Must come before OnClickEvents, which attaches listeners to the querySend and
            // signupSend buttons created here.
            CreateDialogs();
            OnClickEvents();

            // The controller receives every view it fills plus proid. Nothing here keeps a
            // reference to it, so those views are its only link to the screen.
            new Product_DetailController(this, recyclerview2, manager, productname, attributetext,
                    attributevaluetext, pro_description, viewpager, price1, price2, brandname, productcode,
                    ratingbar, pricelayout, scrollmainLayout, productDetailLoaderLayout, productDetailSpinKit,
                    indicater, buynow, proid, procodelayout, brandlayout, desclayout, shareimageview);
        } else {
            onPause();
            new AlertConnectivity(this).AlertDialogInternet();
        }
    }

    // Getting Intent Extras
    private void GetIntentExtras() {
        Intent intent = getIntent();
        // Either extra is null when the starting intent did not include it.
        proid = intent.getStringExtra("proid");
        proname = intent.getStringExtra("proname");
    }

    // Getting Views Id
    private void GetViewsId() {
        toolbar = (Toolbar) findViewById(R.id.tool);
        // The title and share icon are looked up inside the toolbar rather than in the whole
        // layout.
        title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        shareimageview = (ImageView) toolbar.findViewById(R.id.share_icon);
        productDetailBg = (LinearLayout) findViewById(R.id.productDetailBg);
        productDetailLoaderLayout = (LinearLayout) findViewById(R.id.productDetailLoaderLayout);
        productDetailSpinKit = (SpinKitView) findViewById(R.id.productDetailSpinKit);
        scrollmainLayout = (LinearLayout) findViewById(R.id.scrollmainLayout);
        viewpager = (ViewPager) findViewById(R.id.product_viewpager);
        indicater = (CirclePageIndicator) findViewById(R.id.product_indicator);
        productname = (TextView) findViewById(R.id.product_name);
        ratingbar = (RatingBar) findViewById(R.id.product_rating);
        pricelayout = (LinearLayout) findViewById(R.id.price_layout);
        price1 = (TextView) findViewById(R.id.price1);
        price2 = (TextView) findViewById(R.id.price2);
        brandlayout = (LinearLayout) findViewById(R.id.brand_layout);
        brandname = (TextView) findViewById(R.id.product_brand);
        procodelayout = (LinearLayout) findViewById(R.id.procode_layout);
        productcode = (TextView) findViewById(R.id.product_code);
        attributetext = (TextView) findViewById(R.id.attribute_text);
        attributevaluetext = (TextView) findViewById(R.id.attribute_value_text);
        desclayout = (LinearLayout) findViewById(R.id.desc_layout);
        pro_description = (TextView) findViewById(R.id.product_description);
        recyclerview2 = (RecyclerView) findViewById(R.id.related_recycler_view);
        buynow = (LinearLayout) findViewById(R.id.buy_now_layout);
        buynowtext = (TextView) findViewById(R.id.buy_now_text);
    }

    // Configuring Views Values
    private void ConfigureViews() {
        // The font is loaded from assets each time the screen is set up, and a missing asset file
        // makes createFromAsset throw.
        Typeface heading_font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Bold_demo.otf");

        toolbar.setBackgroundColor(Color.parseColor(app_detail.appmaincolor));
        toolbar.setNavigationIcon(R.drawable.back_icon);
        // For example, a null proname shows the title Product Details.
        title.setText(proname != null ? proname : "Product Details");
        title.setTypeface(heading_font1);
        title.setTextColor(Color.parseColor(app_detail.apptitlecolor));
        // setTextSize with a float uses scaled pixels, so the 20 follows the user's font scale.
        title.setTextSize(20);

        // The details background reuses the sign-in background color from the config.
        productDetailBg.setBackgroundColor(Color.parseColor(app_detail.signin_bg_color));
        productDetailSpinKit.setColor(Color.parseColor(app_detail.appmaincolor));

        buynow.setBackgroundColor(Color.parseColor(app_detail.button_bg_color));
        buynowtext.setText(app_detail.buynowtext);
        buynowtext.setTypeface(heading_font1);
        buynowtext.setTextColor(Color.WHITE);
    }

    // Buy now dialogs: the query dialog with the user and a message, the sign-up dialog without a user
    private void CreateDialogs() {
        // Both dialogs are built up front so their views exist before the listeners and
        // controllers touch them; they are shown only on click.
        queryDialog = new Dialog(this);
        queryDialog.setContentView(R.layout.dialog_product_query);
        userName = (TextView) queryDialog.findViewById(R.id.query_user_name);
        userEmail = (TextView) queryDialog.findViewById(R.id.query_user_email);
        userContact = (TextView) queryDialog.findViewById(R.id.query_user_contact);
        messageBox = (EditText) queryDialog.findViewById(R.id.query_message);
        querySend = (Button) queryDialog.findViewById(R.id.query_send);
        querySend.setBackgroundColor(Color.parseColor(app_detail.button_bg_color));

        signupDialog = new Dialog(this);
        signupDialog.setContentView(R.layout.dialog_product_signup);
        signupName = (EditText) signupDialog.findViewById(R.id.pdetail_signup_name);
        signupEmail = (EditText) signupDialog.findViewById(R.id.pdetail_signup_email);
        signupMobile = (EditText) signupDialog.findViewById(R.id.pdetail_signup_mobile);
        signupPassword = (EditText) signupDialog.findViewById(R.id.pdetail_signup_password);
        signupCPassword = (EditText) signupDialog.findViewById(R.id.pdetail_signup_cpassword);
        signupSend = (Button) signupDialog.findViewById(R.id.pdetail_signup_send);
        signupSend.setBackgroundColor(Color.parseColor(app_detail.button_bg_color));
    }

    private void OnClickEvents() {
        // Back Button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A UserData table with at least one row counts as signed in. A missing table
                // counts as zero rows and leads to the sign-up dialog.
                if (db.data_exists("UserData")) {
                    // Shows the most recently stored user row. The labels are refreshed on every
                    // click, so a later sign-in shows its own data.
                    signInData = signInDataMapper.lastrow();
                    userName.setText("Name : " + signInData.name);
                    userEmail.setText("Email : " + signInData.email);
                    userContact.setText("Contact: " + signInData.phone_number);
                    queryDialog.show();
                } else {
                    signupDialog.show();
                }
            }
        });

        querySend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both the EditText and its text as read at click time; an empty message is
                // passed on as the empty string.
                new ProductDetailQueryController(Product_details.this, messageBox,
                        messageBox.getText().toString(), proid, queryDialog);
            }
        });

        // On 200 the controller fills the query dialog's texts and shows it
        signupSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request starts. The controller receives the query dialog
                // and its labels, not this dialog.
                signupDialog.dismiss();
                new PDetailSignUpController(Product_details.this, signupName.getText().toString(),
                        signupEmail.getText().toString(), signupMobile.getText().toString(),
                        signupPassword.getText().toString(), signupCPassword.getText().toString(),
                        queryDialog, proid, userName, userEmail, userContact);
            }
        });
    }
}
