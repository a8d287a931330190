/*
 * Loads one product's details by its id and fills a detail screen with them: name, prices, brand,
 * code, rating, description, an attribute table, an image pager and a horizontal row of related
 * products. The constructor stores the views, reads the latest settings row, creates a Volley
 * queue and then, through SettingLayoutManager, prepares the related-products list and sends the
 * single GET request in getdatas. The response callback first parses everything into fields and
 * lists. Only then does it hide the loader, show the content and apply the settings flags, where a
 * value of "NO" hides a field. The share button's listener reads the parsed fields whenever it is
 * tapped.
 */
package evrerex.storeid.thirteen.Controllers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import evrerex.storeid.thirteen.AlertDialogs.AlertForData;
import evrerex.storeid.thirteen.Adapters.ImageAdapter;
import evrerex.storeid.thirteen.Adapters.PDetailAdapter2;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Database.SignInData;
import evrerex.storeid.thirteen.Database.SignInDataMapper;
import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;
import evrerex.storeid.thirteen.Models.Product_imagesDataobject;
import evrerex.storeid.thirteen.Models.RelatedproDataobject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product_DetailController {
    Context context;
    Host_api api = new Host_api();
    /**
     * Replaced in the constructor by the mapper's last row; its pricefield, brandfield,
     * productcode, ratings and description values decide which parts of the screen are shown.
     */
    public App_Detail app_detail = new App_Detail();
    public App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();
    RecyclerView recyclerview2;
    StaggeredGridLayoutManager manager;
    PDetailAdapter2 pdetailAdapter2;
    TextView productname, attributetext, attributevaluetext, pro_description;
    ViewPager viewpager;
    TextView price1, price2, brandname, productcode;
    RatingBar ratingbar;
    LinearLayout pricelayout, scrollmainLayout, productDetailLoaderLayout;
    SpinKitView productDetailSpinKit;
    CirclePageIndicator indicater;
    SignInData signInData = new SignInData();
    SignInDataMapper signInDataMapper = new SignInDataMapper();
    /**
     * Filled from the response's data object; attribute, attribute_value and product_image end up
     * holding only the last entry of their loops, while the share listener reads pro_name,
     * discounted_price and pro_desc at tap time.
     */
    String product_id, cat_id, cat_name, brand_id, brand_name, pro_name, price_data, is_featured,
            rating, discount, discounted_price, pro_desc, attribute, attribute_value, product_image;
    /**
     * Attribute names and values from product_details are appended in step, so index i of both
     * lists comes from the same entry; they are filled by the one request this controller sends.
     */
    ArrayList<String> pdlistdetails1 = new ArrayList<>();
    ArrayList<String> pdlistdetails2 = new ArrayList<>();
    ArrayList<Product_imagesDataobject> pdlistimage1 = new ArrayList<>();
    /**
     * Refers to the same list object as pdlistimage1, so adding through either name changes both.
     */
    ArrayList<Product_imagesDataobject> pdlistimage2 = pdlistimage1;
    ArrayList<RelatedproDataobject> pdlistrelpro1 = new ArrayList<>();
    /**
     * Same list object as pdlistrelpro1; the related-products adapter is built over it while it is
     * still empty and sees the items appended later.
     */
    ArrayList<RelatedproDataobject> pdlistrelpro2 = pdlistrelpro1;
    LinearLayout buynow;
    /**
     * Product id passed to Host_api.product_details_api to build the request URL.
     */
    String Product_ID;
    RequestQueue requestQueue;
    LinearLayout procode_layout, brandlayout, desc_layout;
    ImageView shareimageview;

    public Product_DetailController(Context Context, RecyclerView Recyclerview2, StaggeredGridLayoutManager Manager,
                                    TextView Productname, TextView Attribute, TextView AttributeValue,
                                    TextView ProDescription, ViewPager ViewPager, TextView Price1, TextView Price2,
                                    TextView BrandName, TextView Productcode, RatingBar Rating, LinearLayout Pricelayout,
                                    LinearLayout ScrollmainLayout, LinearLayout ProductDetailLoaderLayout,
                                    SpinKitView ProductDetailSpinKit, CirclePageIndicator Indicater,
                                    LinearLayout Buynow, String productid, LinearLayout procodelayout,
                                    LinearLayout brandlayout, LinearLayout desclayout, ImageView shareimageview) {
        this.context = Context;
        this.recyclerview2 = Recyclerview2;
        this.manager = Manager;
        this.productname = Productname;
        this.attributetext = Attribute;
        this.attributevaluetext = AttributeValue;
        this.pro_description = ProDescription;
        this.viewpager = ViewPager;
        this.price1 = Price1;
        this.price2 = Price2;
        this.brandname = BrandName;
        this.productcode = Productcode;
        this.ratingbar = Rating;
        this.pricelayout = Pricelayout;
        this.scrollmainLayout = ScrollmainLayout;
        this.productDetailLoaderLayout = ProductDetailLoaderLayout;
        this.productDetailSpinKit = ProductDetailSpinKit;
        this.indicater = Indicater;
        this.buynow = Buynow;
        this.Product_ID = productid;
        this.procode_layout = procodelayout;
        this.brandlayout = brandlayout;
        this.desc_layout = desclayout;
        // Loaded before SettingLayoutManager sends the request, because the response callback
        // reads its flags.
        this.app_detail = app_detail_mapper.lastrow();
        this.signInData = signInDataMapper.lastrow();
        // Created before SettingLayoutManager, which ends by calling getdatas and so needs the
        // queue.
        requestQueue = Volley.newRequestQueue(context);
        SettingLayoutManager();

        // The share view is stored after the request is queued; since the listener reads the
        // product fields only at tap time, a tap before the answer arrives builds the text from
        // null fields, which Java string concatenation writes as "null".
        this.shareimageview = shareimageview;
        shareImageViewOnClick();


    }

    /**
     * Builds a plain-text ACTION_SEND intent from the product name, the discounted price and the
     * description, each followed by a blank line, plus fixed closing lines, and opens the app
     * chooser with it.
     */
    private void shareImageViewOnClick() {

        shareimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareintent = new Intent();
                shareintent.setAction(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                String sharebody = "Product Name: "+pro_name+"\n"+" \n"+
                "Price: "+discounted_price+"\n"+" \n"+
                "About Product: "+pro_desc+"\n"+" \n"+
                        "by Sample Store"+"\n"+
                        "https://play.google.com/store/apps/details?id=evrerex.storeid.thirteen&hl=en";
                shareintent.putExtra(Intent.EXTRA_TEXT, sharebody);
               // createChooser shows the app picker with the given title on every tap instead of
               // going straight to a default app.
               context.startActivity(Intent.createChooser(shareintent, "Share Thorugh"));


            }
        });

    }




    /**
     * Builds the related-products adapter over pdlistrelpro2 while it is still empty; the adapter
     * is attached to the view only after the response has been parsed. The method ends by starting
     * the request.
     */
    private void SettingLayoutManager() {
        // One horizontal span, so related products scroll in a single row.
        manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerview2.setLayoutManager(manager);
        recyclerview2.setItemAnimator(new DefaultItemAnimator());
        pdetailAdapter2 = new PDetailAdapter2(context, pdlistrelpro2);
        recyclerview2.setItemAnimator(new DefaultItemAnimator());
        getdatas();
    }

    /**
     * Sends the GET request for Product_ID; Volley calls the listener or the error listener below
     * on the main thread.
     */
    private void getdatas() {

        // the constructor has already made the queue
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        // The spinner is shown before the request and hidden once the answer or an error arrives.
        productDetailSpinKit.setVisibility(View.VISIBLE);
        ThreeBounce threeBounce = new ThreeBounce();
        productDetailSpinKit.setIndeterminateDrawable(threeBounce);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, api.product_details_api(Product_ID),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The queue served only this request, so its dispatchers are stopped once
                        // the answer is in.
                        requestQueue.stop();
                        try {

                            // getString and getJSONObject throw JSONException when a key is
                            // missing. Control then jumps to the catch, and none of the view setup
                            // below runs; the catch hides the spinner and says so.
                            JSONObject Reader = new JSONObject(response);
                            JSONObject meta = Reader.getJSONObject("meta");
                            int code = meta.getInt("code");
                            String message = meta.getString("message");

                            // Only a meta code of 200 fills the fields and lists and goes on to the
                            // view setup below; any other code tells that no product was found.
                            if (code == 200) {

                                JSONObject data = Reader.getJSONObject("data");
                                product_id = data.getString("product_id");
                                cat_id = data.getString("category_id");
                                cat_name = data.getString("category_name");
                                brand_id = data.getString("brand_id");
                                brand_name = data.getString("brand_name");
                                pro_name = data.getString("product_name");
                                price_data = data.getString("product_price");
                                is_featured = data.getString("is_featured");
                                rating = data.getString("rating");
                                discount = data.getString("discount");
                                discounted_price = data.getString("discounted_price");
                                pro_desc = data.getString("desc");

                                JSONArray product_details = data.getJSONArray("product_details");
                                for (int i = 0; i < product_details.length(); i++) {
                                    JSONObject obj1 = product_details.getJSONObject(i);
                                    attribute = obj1.getString("attribute");
                                    attribute_value = obj1.getString("attribute_value");
                                    pdlistdetails1.add(attribute);
                                    pdlistdetails2.add(attribute_value);
                                }

                                // Each image entry becomes a Product_imagesDataobject in the list
                                // that the image pager's adapter is built from after parsing.
                                JSONArray product_images = data.getJSONArray("product_images");

                                for (int j = 0; j < product_images.length(); j++) {
                                    JSONObject obj2 = product_images.getJSONObject(j);
                                    product_image = obj2.getString("product_image");
                                    pdlistimage2.add(new Product_imagesDataobject(product_image));
                                }


                                // The lookup uses this exact key spelling; each entry is copied
                                // field by field into a RelatedproDataobject and appended to the
                                // list the related-products adapter already holds.
                                JSONArray realted_products = data.getJSONArray("realted_products");

                                for (int a = 0; a < realted_products.length(); a++) {
                                    JSONObject obj3 = realted_products.getJSONObject(a);
                                    String product_id1 = obj3.getString("product_id");
                                    String cat_id1 = obj3.getString("category_id");
                                    String cat_name1 = obj3.getString("category_name");
                                    String brand_id1 = obj3.getString("brand_id");
                                    String brand_name1 = obj3.getString("brand_name");
                                    String pro_name1 = obj3.getString("product_name");
                                    String price_data1 = obj3.getString("product_price");
                                    String is_featured1 = obj3.getString("is_featured");
                                    String rating1 = obj3.getString("rating");
                                    String discount1 = obj3.getString("discount");
                                    String discounted_price1 = obj3.getString("discounted_price");
                                    String pro_desc1 = obj3.getString("desc");
                                    String product_image1 = obj3.getString("product_image");

                                    pdlistrelpro2.add(new RelatedproDataobject(product_id1, cat_id1, cat_name1, brand_id1, brand_name1, pro_name1, price_data1, is_featured1, rating1, discount1, discounted_price1, pro_desc1, product_image1));

                                }


                            } else {
                                // Only the spinner is hidden and AlertData is called; the loader
                                // layout stays, and the return skips all of the view setup below.
                                System.out.println("No data found");
                                productDetailSpinKit.setVisibility(View.GONE);
                                new AlertForData(context).AlertData();
                                return;
                            }


                            // From here the lists are complete, so the loader is removed, the
                            // related-products adapter is attached and the content and buy button
                            // appear.
                            productDetailSpinKit.setVisibility(View.GONE);
                            productDetailLoaderLayout.setVisibility(View.GONE);
                            recyclerview2.setAdapter(pdetailAdapter2);
                            scrollmainLayout.setVisibility(View.VISIBLE);
                            buynow.setVisibility(View.VISIBLE);
                            // The pager gets the image list, and the indicator is bound only after
                            // the pager has its adapter.
                            ImageAdapter adapter = new ImageAdapter(context, pdlistimage2);
                            viewpager.setAdapter(adapter);
                            indicater.setViewPager(viewpager);

                            // Both typefaces are loaded from the app's assets on each response;
                            // heading_font1 is used for the name and the attribute names,
                            // heading_font for the other text.
                            Typeface heading_font = Typeface.createFromAsset(context.getAssets(), "fonts/ModelFonts.otf");
                            Typeface heading_font1 = Typeface.createFromAsset(context.getAssets(), "fonts/Bold_demo.otf");

                            productname.setText(pro_name);
                            productname.setTypeface(heading_font1);



                            // A flag equal to "NO" hides its field with INVISIBLE, which keeps its
                            // space in the layout; only the description flag uses GONE, which
                            // removes the space.
                            if (app_detail.pricefield.equals("NO")) {
                                price1.setVisibility(View.INVISIBLE);
                                price2.setVisibility(View.INVISIBLE);
                            } else {
                                // Example: product_price "500" and discounted_price "450" show "Rs
                                // 500" and "Rs 450".
                                price1.setText("Rs " + price_data);
                                price2.setText("Rs " + discounted_price);
                                price1.setTypeface(heading_font);
                                price2.setTypeface(heading_font);

                            }


                            if (app_detail.brandfield.equals("NO")) {
                                brandlayout.setVisibility(View.INVISIBLE);

                            } else {
                                brandname.setText(brand_name);
                                brandname.setTypeface(heading_font);
                            }


                            if (app_detail.productcode.equals("NO")) {
                                procode_layout.setVisibility(View.INVISIBLE);

                            } else {
                                productcode.setText(product_id);
                                productcode.setTypeface(heading_font);
                            }


                            if (app_detail.ratings.equals("NO")) {
                                ratingbar.setVisibility(View.INVISIBLE);
                            } else {
                                // The rating string is parsed as a float, so "4.5" sets the bar to
                                // 4.5.
                                ratingbar.setRating(Float.parseFloat(rating));
                            }


                            if (app_detail.description.equals("NO")) {
                                desc_layout.setVisibility(View.GONE);
                            } else {
                                pro_description.setText(pro_desc);
                                pro_description.setTypeface(heading_font);
                            }




                            // Builds two texts line by line: with entries Color/Red and Size/M,
                            // attr becomes "Color\nSize\n" and attrvalue ":   Red\n:   M\n", so
                            // line i of each text comes from the same entry.
                            String attr="";
                            String attrvalue="";


                            for(String attdetails : pdlistdetails1){

                                attr= attr+attdetails+"\n";
                            }

                            attributetext.setText(attr);
                            attributetext.setTypeface(heading_font1);



                            for(String attrvaluedetails : pdlistdetails2){
                                attrvalue=attrvalue+":   "+attrvaluedetails+"\n";
                            }
                            attributevaluetext.setText(attrvalue);
                            attributevaluetext.setTypeface(heading_font);


                            // The discount is compared as text, so only exactly "0" hides
                            // price_layout, which holds the undiscounted price1; price2 stays.
                            // Any other value strikes through price1.
                            if (discount.equals("0")) {
                                pricelayout.setVisibility(View.GONE);
                            } else {

                                // OR-ing the flag into price1's paint flags adds the
                                // strike-through and keeps the flags already set.
                                price1.setPaintFlags(price1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }


                            // The literal strings "null" and "n.a" are compared exactly, so other
                            // spellings such as "N.A" are still shown.
                            if (pro_desc.equals("null") || pro_desc.equals("n.a")) {
                                pro_description.setVisibility(View.GONE);
                            } else {
                                pro_description.setVisibility(View.VISIBLE);
                                pro_description.setTypeface(heading_font);
                            }


                        } catch (JSONException e) {

                            // Fields and lists filled before the failing key keep their values;
                            // the loader layout stays and the content is not shown.
                            e.printStackTrace();
                            productDetailSpinKit.setVisibility(View.GONE);
                            Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();

                        }

                    }

                },
                new Response.ErrorListener() {
                    // A network error hides the spinner shown before the request and says so.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The queue is stopped as in the success path, and nothing is retried.
                        requestQueue.stop();
                        productDetailSpinKit.setVisibility(View.GONE);
                        Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        requestQueue.add(stringRequest);


    }


}
