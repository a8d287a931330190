/*
 * Drives a category screen that shows subcategories in a horizontal one-row strip and featured
 * products in a two-column grid, both filled page by page from a JSON endpoint through Volley. The
 * constructor wires both RecyclerViews and sends the first request. Later pages are requested from
 * the strip adapter's load-more callback after a three-second delay. Each response appends to
 * lists that the adapters read by reference, shows the header views, and then shows either the
 * featured grid or the category image. page_no and total_pages carry the paging state between the
 * callback and the request code.
 */
package evrerex.storeid.thirteen.Controllers;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import evrerex.storeid.thirteen.Adapters.FsubcatAdapter;
import evrerex.storeid.thirteen.Adapters.FsubcatAdapter1;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Interfaces.OnLoadMoreListener;
import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;
import evrerex.storeid.thirteen.Models.Featured_imagesDataobject;
import evrerex.storeid.thirteen.Models.Furniture_dataobject;
import evrerex.storeid.thirteen.Models.SubcatFeatured_Dataobject;
import evrerex.storeid.thirteen.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the views of one category screen and the lists behind its two adapters; one instance keeps
 * the paging state for one Category_id.
 */
public class SubcategoryController {

    /**
     * Set to true once any featured product has been parsed. It goes back to false only when a
     * page returns no subcategories, so a page with subcategories but no featured products keeps
     * the previous page's value.
     */
    public boolean subrecycleviewdata;
    public ArrayList<Furniture_dataobject> fdata1 = new ArrayList<>();
    /**
     * This is the same list object as fdata1, not a copy. The strip adapter is built over it, so
     * rows appended in the response handler appear once the adapter is notified.
     */
    public ArrayList<Furniture_dataobject> fdata2 = fdata1;
    String id;
    String name;
    int code, current_page, no_of_item;
    String Category_id, Category_name, Category_image, brand_id, brand_name, cat_id, cat_name, pro_id, pro_name, pro_price,
            is_featured, rating, discount, discount_price, image, desc, images, featured_product_image;
    public FsubcatAdapter fsubcatAdapter;
    FsubcatAdapter1 fsubcatAdapter1;
    StaggeredGridLayoutManager manager, manager1;
    public ArrayList<SubcatFeatured_Dataobject> subcatfeaturedlist1 = new ArrayList<>();
    /**
     * Alias of subcatfeaturedlist1. Every FsubcatAdapter1 built here, including the ones rebuilt
     * for later pages, reads this one growing list.
     */
    public ArrayList<SubcatFeatured_Dataobject> subcatfeaturedlist2 = subcatfeaturedlist1;

    public ArrayList<Featured_imagesDataobject> featured_imageslist1 = new ArrayList<>();
    /**
     * Alias of featured_imageslist1, handed to every FsubcatAdapter1; nothing in this class adds
     * to it.
     */
    public ArrayList<Featured_imagesDataobject> featured_imageslist2 = featured_imageslist1;

    /**
     * Set from meta.total_pages on each parsed response. While it stays 0, the load-more callback
     * never fetches, because 0 > page_no is false.
     */
    int total_pages = 0;
    /**
     * The 1-based page sent with each request. The load-more callback raises it and the error
     * listener lowers it again.
     */
    int page_no = 1;
    Host_api api = new Host_api();
    String featured_string = null;
    public App_Detail app_detail = new App_Detail();
    public App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();
    public RecyclerView recyclerview1, recyclerView2;
    Context context;
    TextView subcategory_header, fname;
    ImageView ficon;
    LinearLayout fimage_layout, subcategoryTop;
    SpinKitView subcategorySpinKit;
    RequestQueue requestQueue;


    /**
     * The strip is set up before the grid. SettingLayoutManager1 already sends the first request,
     * and fsubcatAdapter1 is created only afterwards. When the controller is built on the main
     * thread, this still works: Volley delivers responses through the main thread after the
     * constructor has returned, so the grid adapter exists when onResponse attaches it.
     */
    public SubcategoryController(RecyclerView recyclerview1, RecyclerView recyclerView2, Context context, String Category_id, String Category_name,
                                 String Category_image, TextView fname, TextView subcategory_header, ImageView ficon, LinearLayout fimage_layout, SpinKitView subcategorySpinKit, LinearLayout subcategoryTop) {
        this.recyclerview1 = recyclerview1;
        this.recyclerView2 = recyclerView2;
        this.context = context;
        this.Category_id = Category_id;
        this.Category_name = Category_name;
        this.Category_image = Category_image;
        this.fname = fname;
        this.subcategory_header = subcategory_header;
        this.ficon = ficon;
        this.fimage_layout= fimage_layout;
        this.subcategorySpinKit = subcategorySpinKit;
        this.subcategoryTop = subcategoryTop;
        app_detail = app_detail_mapper.lastrow();
        SettingLayoutManager1();
        SettingLayoutManager();


    }
    /**
     * Gives the featured grid a two-column vertical layout and prepares its adapter without
     * attaching it; onResponse attaches it only once featured products have arrived.
     */
    private void SettingLayoutManager() {
        manager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(manager1);
        fsubcatAdapter1 = new FsubcatAdapter1(context, subcatfeaturedlist2, featured_imageslist2);
    }
    /**
     * Gives the subcategory strip a single-row horizontal layout, sends the page-1 request and
     * installs the load-more callback that drives every later page.
     */
    private void SettingLayoutManager1() {
        manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerview1.setLayoutManager(manager);
        fsubcatAdapter = new FsubcatAdapter(context, recyclerview1, fdata2);
        GetDataSubCat();
        recyclerview1.setAdapter(fsubcatAdapter);
        fsubcatAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Announces an item at the end position before the delay; the matching
                // notifyItemRemoved calls run when the delayed task fires.
                fsubcatAdapter.notifyItemInserted(fdata2.size());
                //Load more data for reyclerview
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fsubcatAdapter.notifyItemRemoved(fdata2.size());
                        fsubcatAdapter1.notifyItemRemoved(subcatfeaturedlist2.size());

                        // Example with total_pages 3: successive scrolls raise page_no to 2 and
                        // then 3, fetching each page. Once page_no equals total_pages, later
                        // scrolls fetch nothing and only refresh the adapter and clear its loading
                        // state.
                        if (total_pages > page_no) {
                            page_no = page_no + 1;
                            GetDataSubCat();
                        } else if (total_pages == page_no) {


                        }
                        //Notify the Adapter
                        fsubcatAdapter.notifyDataSetChanged();
                        // setLoaded runs here even when a request has just been sent, and
                        // onResponse calls it again after appending.
                        fsubcatAdapter.setLoaded();
                    }
                }, 3000);
            }
        });
    }
    /**
     * Sends one GET for Category_id and the current page_no. The listeners read page_no, the flag
     * and the shared lists when the answer arrives, not when the request is built.
     */
    private void GetDataSubCat() {
        // Each call builds a new request queue, one for every page fetched, stopped once its answer
        // or error arrives.
        requestQueue = Volley.newRequestQueue(context);
        // Both branches do the same thing: show the spinner with a ThreeBounce animation, for the
        // first page and for every later one.
        if (page_no == 1) {

            subcategorySpinKit.setVisibility(View.VISIBLE);
            ThreeBounce threeBounce = new ThreeBounce();
            subcategorySpinKit.setIndeterminateDrawable(threeBounce);
        } else {

            subcategorySpinKit.setVisibility(View.VISIBLE);
            ThreeBounce threeBounce = new ThreeBounce();
            subcategorySpinKit.setIndeterminateDrawable(threeBounce);
        }

        // The page number goes to subcategory_api as text, so page 2 is passed as the string "2".
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                api.subcategory_api(Category_id, String.valueOf(page_no)),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        try {
                            System.out.println("XXXXXXXXXXXXXXXXXX SUBCATEGORY url : " + api.subcategory_api(Category_id, String.valueOf(page_no)));

                            JSONObject reader1 = new JSONObject(response);
                            JSONObject meta = reader1.getJSONObject("meta");
                            // getInt throws JSONException when a key is missing. The catch below
                            // then skips everything after it: it hides the spinner and says so, and
                            // the header views stay hidden.
                            code = meta.getInt("code");
                            total_pages = meta.getInt("total_pages");
                            current_page = meta.getInt("current_page_number");
                            no_of_item = meta.getInt("no_of_items_per_page");
                            // The message value is unused, but getString still throws when the key
                            // is missing, so a reply without it takes the catch path.
                            meta.getString("message");
                            // Any other code skips parsing. The spinner is still hidden and the
                            // header views still shown below, and subrecycleviewdata keeps its
                            // earlier value.
                            if (code == 200) {
                                JSONArray data1 = reader1.getJSONArray("data");
                                // Each subcategory is appended to fdata2 with this screen's
                                // Category_name as its parent name. A missing key aborts the rest
                                // of the page but leaves the rows already appended in the list.
                                for (int i = 0; i < data1.length(); i++) {
                                    JSONObject obj = data1.getJSONObject(i);
                                    id = obj.getString("category_id");
                                    name = obj.getString("category_name");
                                    image = obj.getString("category_image");
                                    String cat_name = Category_name;
                                    fdata2.add(new Furniture_dataobject(id, name, image,cat_name, featured_product_image));
                                }


                                // getJSONArray throws when featured_products is absent, so a page
                                // needs that key even when it has no featured items.
                                JSONArray featured_product = reader1.getJSONArray("featured_products");
                                if (featured_product.length() != 0) {
                                    for (int j = 0; j < featured_product.length(); j++) {
                                        JSONObject obj1 = featured_product.getJSONObject(j);
                                        String pro_id = obj1.getString("product_id");
                                        String cat_id = obj1.getString("category_id");
                                        cat_name = obj1.getString("category_name");
                                        brand_id = obj1.getString("brand_id");
                                        brand_name = obj1.getString("brand_name");
                                        pro_name = obj1.getString("product_name");
                                        pro_price = obj1.getString("product_price");
                                        is_featured = obj1.getString("is_featured");
                                        rating = obj1.getString("rating");
                                        discount = obj1.getString("discount");
                                        discount_price = obj1.getString("discounted_price");
                                        desc = obj1.getString("desc");
                                        images = obj1.getString("product_image");
                                        subcatfeaturedlist2.add(new SubcatFeatured_Dataobject(pro_id,  cat_id,
                                                cat_name,
                                                brand_id,
                                                brand_name,
                                                pro_name,
                                                pro_price,
                                                is_featured,
                                                rating,
                                                discount,
                                                discount_price,
                                                desc, images));
                                        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXSubcategoryData:" + subcatfeaturedlist2);
                                        subrecycleviewdata = true;


                                    }

                                } else if (data1.length() == 0) {
                                    subrecycleviewdata = false;

                                }

                            } else {
                                System.out.println("No data found");

                            }

                            // The spinner is hidden on every page; the two branches do not differ.
                            if (page_no == 1) {
                                subcategorySpinKit.setVisibility(View.GONE);
                            } else {
                                subcategorySpinKit.setVisibility(View.GONE);

                            }
                            // The header views are shown after every response that parses,
                            // whatever its code. fimage_layout is made visible here and hidden
                            // again below when featured products exist.
                            subcategoryTop.setVisibility(View.VISIBLE);
                            fname.setVisibility(View.VISIBLE);
                            ficon.setVisibility(View.VISIBLE);
                            subcategory_header.setVisibility(View.VISIBLE);
                            fimage_layout.setVisibility(View.VISIBLE);

                            // Without featured products, the grid is hidden and the category image
                            // is loaded into ficon through Universal Image Loader. Memory and disk
                            // caching are on, with stub, empty and error drawables.
                            if (subrecycleviewdata == false) {
                                recyclerView2.setVisibility(View.GONE);
                                ficon.setVisibility(View.VISIBLE);
                                DisplayImageOptions defaultOptions = new
                                        DisplayImageOptions.Builder()
                                        .cacheInMemory(true)
                                        .cacheOnDisk(true)
                                        .showImageOnFail(R.drawable.ic_error)
                                        .showImageOnLoading(R.drawable.ic_stub)
                                        .showImageForEmptyUri(R.drawable.ic_empty)
                                        .build();

                                ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                                        .defaultDisplayImageOptions(defaultOptions).build();
                                ImageLoader.getInstance().init(config);
                                ImageLoader.getInstance().displayImage(
                                        Category_image, ficon);
                                fsubcatAdapter.notifyDataSetChanged();
                                fsubcatAdapter.setLoaded();
                            } else if (subrecycleviewdata == true) {
                                // For pages after the first, a new layout manager and adapter are
                                // built over the same lists, so the grid rebinds all featured
                                // products gathered so far. On page 1 the adapter from
                                // SettingLayoutManager is reused.
                                if (page_no != 1) {
                                    manager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                    recyclerView2.setLayoutManager(manager1);
                                    fsubcatAdapter1 = new FsubcatAdapter1(context, subcatfeaturedlist2, featured_imageslist2);
                                }

                                // Showing the grid hides the category image and its layout, so the
                                // two areas never show together once featured products arrive.
                                recyclerView2.setAdapter(fsubcatAdapter1);
                                recyclerView2.setVisibility(View.VISIBLE);
                                ficon.setVisibility(View.GONE);
                                fimage_layout.setVisibility(View.GONE);
                                fsubcatAdapter.notifyDataSetChanged();
                                fsubcatAdapter.setLoaded();

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            subcategorySpinKit.setVisibility(View.GONE);
                            Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                        }

                    }
                }


                , new Response.ErrorListener() {

            // A failed request hides the spinner and says so; the failed page is asked again on
            // the next scroll.
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                subcategorySpinKit.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                // page_no never drops below 1. For example, a failed page 3 puts it back to 2. A
                // failed first page leaves total_pages at 0, so later scrolls fetch nothing.
                if (page_no > 1) {
                    page_no = page_no - 1;
                }
            }


        });

        // Adding the request starts the fetch, since Volley.newRequestQueue returns an already
        // started queue.
        requestQueue.add(stringRequest);


    }
}
