/*
 * Loads featured products from the remote API a page at a time into a RecyclerView, with an
 * optional image slider above them. The constructor reads the stored app settings and picks one or
 * two columns. It also picks one of two adapters, both of which share the featured list that each
 * product response appends to. In slider mode the slider request runs first, and each of its
 * outcomes (success, bad JSON or network error) then starts the first product fetch; without the
 * slider the product fetch starts at once. Each adapter's load-more callback waits three seconds
 * and then asks for the next page while page_no is below total_pages.
 */
package evrerex.storeid.thirteen.Controllers;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Toast;

import evrerex.storeid.thirteen.Adapters.F_imagedataobject;
import evrerex.storeid.thirteen.Adapters.Featured_DataAdapter;
import evrerex.storeid.thirteen.Adapters.NoSliderFeaturedProductAdapter;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Interfaces.OnLoadMoreListener;
import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;
import evrerex.storeid.thirteen.Models.Fdataobject;
import evrerex.storeid.thirteen.Models.SliderObject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Featured_ProductsController {
    Context context;
    RecyclerView f_recyclerView;
    SliderLayout mDemoSlider;
    ViewPager viewPager;
    SpinKitView spinKitView;
    RequestQueue requestQueue;
    /**
     * The settings read here are replaced in the constructor by App_Detail_Mapper.lastrow(), and
     * both layout choices depend on that row.
     */
    public App_Detail app_detail = new App_Detail();
    public App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();
    /**
     * These view-type constants are only passed to the slider adapter, which receives the slider
     * list together with the products.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    public Featured_DataAdapter featured_dataadapter;
    public NoSliderFeaturedProductAdapter no_slider_featured_dataadapter;
    StaggeredGridLayoutManager manager;
    /**
     * Both adapters get this same list object, so appending to it here and then notifying the
     * adapter is how new products reach the screen.
     */
    ArrayList<Fdataobject> featured = new ArrayList<>();
    ArrayList<F_imagedataobject> featured_image = new ArrayList<>();
    /**
     * featured1 and featured_image1 point to the same list objects as featured and featured_image,
     * not to copies, so featured1.size() always equals featured.size().
     */
    ArrayList<Fdataobject> featured1 = featured;
    ArrayList<F_imagedataobject> featured_image1 = featured_image;
    /**
     * Filled by SliderData and handed to the slider adapter; it stays empty if the slider request
     * fails or its code is not 200.
     */
    ArrayList<SliderObject> slider_Object = new ArrayList<>();

    int current_page;
    int no_of_item;
    /**
     * Stays 0 until the first product response arrives, so a load-more before then fails the
     * total_pages > page_no check and fetches nothing.
     */
    int total_pages = 0;
    int code;
    /**
     * Page currently being shown or requested, starting at 1; it is raised before each next fetch
     * and lowered again when a fetch fails.
     */
    int page_no = 1;
    Host_api api = new Host_api();

    public Featured_ProductsController(Context context, RecyclerView f_recyclerView, ViewPager viewPager, SliderLayout mDemoSlider, SpinKitView spinKitView) {
        this.context = context;
        this.f_recyclerView = f_recyclerView;
        this.mDemoSlider = mDemoSlider;
        this.viewPager = viewPager;
        this.spinKitView = spinKitView;
        // The queue must exist before SetTheLayoutManager runs, because that call sends the first
        // requests.
        requestQueue = Volley.newRequestQueue(context);
        // lastrow() must return a row whose layout_style and slider fields are non-null, because
        // both are read with equals() right after.
        app_detail = app_detail_mapper.lastrow();
        SetTheLayoutManager();

    }


    private void SetTheLayoutManager() {
        // "YES" gives a two-column staggered grid; any other value gives a single column, which
        // lays items out like a vertical list.
        if (app_detail.layout_style.equals("YES")) {
            // Staggered Grid layout Code Here

            manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        } else {
            //    LinearLayoutManager Code Here
            manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        }
        f_recyclerView.setLayoutManager(manager);
        if (app_detail.slider.equals("YES")) {
            // The slider adapter is built before SliderData is called, so the response callbacks
            // can notify it when data arrives.
            featured_dataadapter = new Featured_DataAdapter(context, f_recyclerView, featured, slider_Object, TYPE_HEADER, TYPE_ITEM);
            // Slider components initialize and retrieve data here
            SliderData();
            f_recyclerView.setAdapter(featured_dataadapter);
            featured_dataadapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The slider variant notifies at featured.size() + 1 while the plain variant
                    // below uses featured.size(); the slider adapter's item positions are counted
                    // differently.
                    featured_dataadapter.notifyItemInserted(featured.size() + 1);
                    // new Handler() binds to the calling thread's Looper, so the delayed Runnable
                    // runs on that same thread about 3000 ms later.
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // remove progress item
                                    featured_dataadapter.notifyItemRemoved(featured1.size() + 1);

                                    // With total_pages 3: page_no 1 becomes 2 and page 2 is
                                    // requested, then 2 becomes 3, and at 3 no more requests are
                                    // sent.
                                    if (total_pages > page_no) {
                                        page_no = page_no + 1;
                                        GetFeatauredData();
                                        System.out.println("XXXXXXXXXXXXXXXTotal pages : " + total_pages + "   XXXXXXXXXX Current Page : " + page_no);
                                    } else if (total_pages == page_no) {

                                    }
                                    // Runs on every load-more, even when no page is fetched, so
                                    // the adapter leaves its loading state in both cases.
                                    featured_dataadapter.notifyDataSetChanged();
                                    featured_dataadapter.setLoaded();

                                }
                            }, 3000);
                }
            });
        } else {
            no_slider_featured_dataadapter = new NoSliderFeaturedProductAdapter(context, f_recyclerView, featured);
            // Without a slider there is no earlier request to wait for, so page 1 is fetched
            // straight away.
            GetFeatauredData();
            f_recyclerView.setAdapter(no_slider_featured_dataadapter);
            no_slider_featured_dataadapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    no_slider_featured_dataadapter.notifyItemInserted(featured.size());
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // remove progress item
                                    no_slider_featured_dataadapter.notifyItemRemoved(featured1.size());

                                    if (total_pages > page_no) {
                                        page_no = page_no + 1;
                                        GetFeatauredData();
                                        System.out.println("XXXXXXXXXXXXXXXTotal pages : " + total_pages + "   XXXXXXXXXX Current Page : " + page_no);
                                    } else if (total_pages == page_no) {

                                    }
                                    no_slider_featured_dataadapter.notifyDataSetChanged();
                                    no_slider_featured_dataadapter.setLoaded();

                                }
                            }, 3000);
                }
            });
        }
    }

    /**
     * Requests the slider images, appends one SliderObject for each entry in "data", and then
     * chains into the first product fetch.
     */
    private void SliderData() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, api.slider_api(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("XXXXXXXXXxxxxxxSlider Url :" + api.slider_api());

                        try {
                            JSONObject reader = new JSONObject(response);
                            JSONObject meta = reader.getJSONObject("meta");
                            int code = meta.getInt("code");
                            // A code other than 200 adds no slides, and the products are still
                            // requested below.
                            if (code == 200) {
                                JSONArray image = reader.getJSONArray("data");
                                for (int i = 0; i < image.length(); i++) {
                                    JSONObject image_obj = image.getJSONObject(i);

                                    String image1 = image_obj.getString("product_image");
                                    slider_Object.add(new SliderObject(image1));
                                }
                            }
                            // The product fetch starts here and not in the constructor, so page 1
                            // is only requested once the slider request has finished.
                            GetFeatauredData();


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // the products still load, without slides
                            GetFeatauredData();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // the products still load, without slides
                        GetFeatauredData();
                    }
                });

        requestQueue.add(stringRequest);
    }


    /**
     * Requests page page_no of the featured products, appends them to the featured list and
     * refreshes the adapter that is in use.
     */
    private void GetFeatauredData() {
        if (page_no == 1) {
            // The spinner is shown on every fetch and hidden again in each callback.
            spinKitView.setVisibility(View.VISIBLE);
            Sprite threeBounce = new ThreeBounce();
            spinKitView.setIndeterminateDrawable(threeBounce);
        } else {
            spinKitView.setVisibility(View.VISIBLE);
            Sprite threeBounce = new ThreeBounce();
            spinKitView.setIndeterminateDrawable(threeBounce);
        }
        // The URL uses page_no at the moment this request is built, so a later change to page_no
        // does not affect this request.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, api.featured_product_api(String.valueOf(page_no)),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject reader = new JSONObject(response);
                            JSONObject meta = reader.getJSONObject("meta");
                            // code, total_pages, no_of_item and current_page are replaced on every
                            // response; the load-more check reads total_pages.
                            code = meta.getInt("code");
                            String message = meta.getString("message");
                            total_pages = meta.getInt("total_pages");
                            no_of_item = meta.getInt("no_of_products_per_page");
                            current_page = meta.getInt("current_page_no");

                            if (code == 200) {
                                JSONArray f_data = reader.getJSONArray("data");
                                // Any missing key makes getString throw, which jumps to the catch;
                                // products already appended earlier in this loop stay in the list.
                                for (int i = 0; i < f_data.length(); i++) {

                                    JSONObject obj = f_data.getJSONObject(i);
                                    String pro_id = obj.getString("product_id");
                                    String cat_id = obj.getString("category_id");
                                    String cat_name = obj.getString("category_name");
                                    String brand_id = obj.getString("brand_id");
                                    String brand_name = obj.getString("brand_name");
                                    String pro_name = obj.getString("product_name");
                                    String pro_price = obj.getString("product_price");
                                    String is_featured = obj.getString("is_featured");
                                    String pro_rating = obj.getString("rating");
                                    String discount = obj.getString("discount");
                                    String discounted_price = obj.getString("discounted_price");


                                    String image1 = null;

                                    JSONArray image = obj.getJSONArray("product_images");
                                    // Each pass overwrites image1, so the product keeps the last
                                    // image in its array, or null when "product_images" is empty.
                                    for (int j = 0; j < image.length(); j++) {
                                        JSONObject image_obj = image.getJSONObject(j);
                                        image1 = image_obj.getString("product_image");

                                    }
                                    featured.add(new Fdataobject(pro_id, cat_id, cat_name, brand_id, brand_name, pro_name, pro_price, is_featured, image1,
                                            pro_rating, discount, discounted_price));


                                }

                            } else {
                                System.out.println("No Data Found");
                            }
                            // Hidden whatever the code is, because the response did arrive.
                            spinKitView.setVisibility(View.GONE);


                            // Only a 200 response refreshes the adapter; app_detail.slider picks
                            // the same adapter that the constructor set up.
                            if (code == 200) {
                                if (app_detail.slider.equals("YES")) {
                                    featured_dataadapter.notifyDataSetChanged();
                                    featured_dataadapter.setLoaded();
                                } else {
                                    no_slider_featured_dataadapter.notifyDataSetChanged();
                                    no_slider_featured_dataadapter.setLoaded();
                                }
                            }
                            System.out.println("^&*() onPostExecute");

                        } catch (JSONException e) {
                            // A parse failure only hides the spinner and shows a toast; page_no
                            // keeps its current value.
                            System.out.println("In Catch Block");
                            e.printStackTrace();
                            spinKitView.setVisibility(View.GONE);
                            Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley runs this listener on the main thread, so the spinner and the
                        // toast can be changed here directly.
                        spinKitView.setVisibility(View.GONE);
                        Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                        // the failed page is asked again on the next scroll
                        if (page_no > 1) {
                            // Example: fetching page 2 fails, page_no goes back to 1, and the next
                            // load-more raises it to 2 again. Page 1 is never lowered below 1.
                            page_no = page_no - 1;
                        }
                    }
                });

        requestQueue.add(stringRequest);
    }


}
