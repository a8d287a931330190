/*
 * Pages through one category's products, with page_no and total_pages as the state shared between
 * the load-more listener and the response callback. SettingLayoutManager builds the adapter over
 * p_list, requests the first page and registers the load-more listener. Each GetProductData call
 * asks for page page_no, stores the reply's total_pages and appends every product to p_list,
 * refreshing the adapter. On load-more the listener waits 2000 ms and, while total_pages is
 * greater than page_no, raises page_no and requests again. A network error steps page_no back by
 * one.
 */
package evrerex.storeid.thirteen.Controllers;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Toast;

import evrerex.storeid.thirteen.Adapters.Product_DataAdapter;
import evrerex.storeid.thirteen.AlertDialogs.AlertForData;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Interfaces.OnLoadMoreListener;
import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;
import evrerex.storeid.thirteen.Internet_Connection_Files.Service_handler;
import evrerex.storeid.thirteen.Models.P_Dataobjects;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the product list for Category_id one page at a time and appends each page to a two-column
 * grid as the user scrolls.
 */
public class Product_controller {


    /**
     * The one list the adapter holds; each page's products are appended to it, so the grid grows
     * page by page.
     */
    ArrayList<P_Dataobjects> p_list = new ArrayList<>();

    public Product_DataAdapter product_dataadapter;
    Service_handler sh = new Service_handler();
    boolean content = false;
    /**
     * Copied from each reply's meta; it stays 0 until the first reply, so a load-more before then
     * requests nothing.
     */
    int total_pages = 0;
    /**
     * Page to request next; it starts at 1, is raised only by the load-more listener and lowered
     * only by the error listener.
     */
    int page_no = 1;
    Host_api api = new Host_api();
    public App_Detail app_detail = new App_Detail();
    public App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();
    Context context;
    public RecyclerView p_recyclerView;
    StaggeredGridLayoutManager pmanager;
    RequestQueue requestQueue;
    SpinKitView product_SpinKit;
    String Category_id;
    int code, current_page, no_of_item;


    public Product_controller(Context Context, RecyclerView p_recyclerView, SpinKitView productSpinKit, String category_id) {
        this.context = Context;
        this.p_recyclerView = p_recyclerView;
        this.product_SpinKit = productSpinKit;
        this.Category_id = category_id;
        this.app_detail = app_detail_mapper.lastrow();

        System.out.println("XXXXXXXXXXXXXXXXXXXXX List Size :" + p_list.size());
        SettingLayoutManager();
    }

    private void SettingLayoutManager() {
        // Two vertical spans give a two-column grid.
        pmanager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        p_recyclerView.setLayoutManager(pmanager);
        // Volley delivers the first page's reply later on the main thread, so the adapter is
        // attached below before any product arrives.
        product_dataadapter = new Product_DataAdapter(p_recyclerView, context, p_list);
        GetProductData();
        p_recyclerView.setAdapter(product_dataadapter);

        product_dataadapter.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Signals an item at the position just past the last product; the delayed task
                // signals its removal at the same position after 2000 ms.
                product_dataadapter.notifyItemInserted(p_list.size());
                // A Handler made with no arguments posts to the looper of the thread that creates
                // it, here the thread running onLoadMore.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        System.out.println("XXXXXXXXXXXXXXXXXXXXX List Size :" + p_list.size());
                        System.out.println("XXXXXXXXXXXXXXXXXXXXX Total Page :" + total_pages + "  Page" + page_no);
                        product_dataadapter.notifyItemRemoved(p_list.size());

                        // fetch the next page while more pages remain
                        if (total_pages > page_no) {
                            page_no = page_no + 1;
                            GetProductData();
                        } else if (total_pages == page_no) {
                        }
                        // These run right after the request is queued and before its reply, so
                        // they refresh the grid with the products already in p_list.
                        product_dataadapter.notifyDataSetChanged();
                        product_dataadapter.setLoaded();

                    }
                }, 2000);
            }
        });

    }


    private void GetProductData() {

        // A new request queue is created for every page request and stopped once its answer or
        // error arrives.
        requestQueue = Volley.newRequestQueue(context);

        // Either page number shows the three-dots spinner the same way.
        if (page_no == 1) {
            product_SpinKit.setVisibility(View.VISIBLE);
            ThreeBounce threeBounce = new ThreeBounce();
            product_SpinKit.setIndeterminateDrawable(threeBounce);
        } else {

            product_SpinKit.setVisibility(View.VISIBLE);
            ThreeBounce threeBounce = new ThreeBounce();
            product_SpinKit.setIndeterminateDrawable(threeBounce);
        }


        System.out.println("XXXXXXXXXXXXXXXPRODUCT_URL : " + api.products_api(Category_id, String.valueOf(page_no)));


        StringRequest stringRequest = new StringRequest(Request.Method.GET, api.products_api(Category_id, String.valueOf(page_no)), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();

                try {

                    JSONObject reader = new JSONObject(response);
                    JSONObject meta = reader.getJSONObject("meta");
                    // All four meta integers are read before code is checked, so a reply lacking
                    // total_pages or any other of them goes to the catch even when code is not
                    // 200.
                    code = meta.getInt("code");
                    total_pages = meta.getInt("total_pages");
                    current_page = meta.getInt("current_page_number");
                    no_of_item = meta.getInt("no_of_items");
                    String message = meta.getString("message");

                    if (code == 200) {
                        JSONArray data = reader.getJSONArray("data");

                        content = true;

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = data.getJSONObject(i);
                            String product_name = obj.getString("product_name");
                            String product_price = obj.getString("product_price");
                            String discount = obj.getString("discount");
                            String discounted_price = obj.getString("discounted_price");
                            String product_id1 = obj.getString("product_id");
                            // Stays null when the product's image array is empty, and
                            // P_Dataobjects then gets a null image.
                            String product_image = null;


                            // keeps the last image of the product
                            JSONArray product_images = obj.getJSONArray("product_images");
                            for (int j = 0; j < product_images.length(); j++) {
                                JSONObject obj1 = product_images.getJSONObject(j);
                                product_image = obj1.getString("product_image");
                            }

                            p_list.add(new P_Dataobjects(product_name, product_price, product_image, product_id1, discount, discounted_price));



                            if (page_no == 1) {

                                // The spinner is hidden here for each item, and after the loop
                                // for an empty data array.
                                product_SpinKit.setVisibility(View.GONE);
                                p_recyclerView.setVisibility(View.VISIBLE);

                            } else {

                                product_SpinKit.setVisibility(View.GONE);
                                p_recyclerView.setVisibility(View.VISIBLE);
                            }



                            // Inside the code-200 branch this test holds, so each appended product
                            // triggers notifyDataSetChanged and setLoaded.
                            if(code==200){
                                product_dataadapter.notifyDataSetChanged();
                                product_dataadapter.setLoaded();
                            } else {

                                new AlertForData(context).AlertData();
                                p_recyclerView.setVisibility(View.GONE);

                            }


                        }
                        product_SpinKit.setVisibility(View.GONE);
                        // The alert appears whenever no product has been added on any page so far;
                        // an empty page after products have loaded shows none.
                        if (p_list.isEmpty()) {
                            new AlertForData(context).AlertData();
                        }
                    } else {
                        System.out.println("No data found");
                        product_SpinKit.setVisibility(View.GONE);
                        new AlertForData(context).AlertData();
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    product_SpinKit.setVisibility(View.GONE);
                    Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            // A network error hides the spinner and says so; page_no goes back, so the failed
            // page is asked again on the next scroll.
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                product_SpinKit.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                if (page_no > 1) {
                    page_no = page_no - 1;
                }
            }
        });
        requestQueue.add(stringRequest);
    }


}
