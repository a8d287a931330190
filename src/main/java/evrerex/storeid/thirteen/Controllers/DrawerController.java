/*
 * Loads categories page by page from the listing API into a RecyclerView. The constructor reads
 * the last saved app settings, picks a one- or two-column grid, attaches a DataAdapter and fetches
 * page 1. Each later load-more callback waits three seconds and then requests the next page while
 * pages remain. Each successful response appends Dataobject entries to the list the adapter shows.
 * A network error steps page_no back so the same page is asked for again.
 */
package evrerex.storeid.thirteen.Controllers;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Toast;

import evrerex.storeid.thirteen.Adapters.DataAdapter;
import evrerex.storeid.thirteen.Database.App_Detail;
import evrerex.storeid.thirteen.Database.App_Detail_Mapper;
import evrerex.storeid.thirteen.Interfaces.OnLoadMoreListener;
import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;
import evrerex.storeid.thirteen.Models.Dataobject;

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

public class DrawerController {

    /**
     * list and list2 name the same ArrayList, so rows GetData adds to list appear in the adapter
     * built over list2.
     */
    ArrayList<Dataobject> list = new ArrayList<>();
    JSONArray data;
    String id,name,image;
    Boolean ccflag,pflag;
    int code,current_page,no_of_item;
    DataAdapter dadapter;
    Host_api api = new Host_api();
    StaggeredGridLayoutManager manager;
    RequestQueue requestQueue;
    App_Detail app_detail = new App_Detail();
    App_Detail_Mapper app_detail_mapper = new App_Detail_Mapper();
    ArrayList<Dataobject> list2 = list;
    /**
     * Stays 0 until a response's meta block sets it, so load-more requests nothing before the
     * first successful page.
     */
    int total_pages = 0;
    /**
     * The page that the current or next request asks for; it starts at 1 and rises by one per
     * load-more.
     */
    int page_no = 1;
    Context context;
    SpinKitView drawerSpinKit;
    RecyclerView recyclerView;

    public DrawerController(SpinKitView drawerSpinKit, RecyclerView recyclerView, Context context) {
        this.drawerSpinKit = drawerSpinKit;
        this.recyclerView = recyclerView;
        this.context = context;
        // The settings row must be read before SettingLayoutManager, because its drawermenustyle
        // decides the column count.
        app_detail = app_detail_mapper.lastrow();
        SettingLayoutManager();
    }

    private void SettingLayoutManager() {
        //Setting the Layout Manager according to the settings.
        if (app_detail.drawermenustyle.equals("MATRIX")) {
            manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        } else if (app_detail.drawermenustyle.equals("LIST")) {
            manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);


        } else {
            manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        }
        recyclerView.setLayoutManager(manager);
        dadapter = new DataAdapter(context, recyclerView, list2);
        // The request is asynchronous, so the adapter is attached below before its response is
        // delivered.
        GetData();

        recyclerView.setAdapter(dadapter);
        dadapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                System.out.println("inside onloadmore1 l");
                // Signals an insert one past the last row; the delayed task signals a removal at
                // the same position.
                dadapter.notifyItemInserted(list2.size() );
                System.out.println("inside onloadmore2 l");

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        //   remove progress item
                        dadapter.notifyItemRemoved(list2.size());
                        // Example: with total_pages 3 and page_no 1, page 2 is requested. Once
                        // page_no reaches 3, no further request is made.
                        if (total_pages>page_no) {
                            page_no = page_no + 1;
                            GetData();
                        } else if (total_pages==page_no) {

                        }
                        // These run whether or not a page was requested, so the adapter can fire
                        // load-more again.
                        dadapter.notifyDataSetChanged();
                        dadapter.setLoaded();
                    }
                }, 3000);

            }
        });
    }

    private void  GetData(){

        // A new queue is made for each call and stopped in both callbacks once the reply is
        // handled.
        requestQueue = Volley.newRequestQueue(context);
        // Both branches show the same three-dot spinner.
        if (page_no==1) {
            drawerSpinKit.setVisibility(View.VISIBLE);
            ThreeBounce threebounce = new ThreeBounce();
            drawerSpinKit.setIndeterminateDrawable(threebounce);
        }else{
            drawerSpinKit.setVisibility(View.VISIBLE);
            ThreeBounce threebounce = new ThreeBounce();
            drawerSpinKit.setIndeterminateDrawable(threebounce);
        }

        StringRequest stringRequest = new StringRequest(Request.Method.GET, api.listing_api(String.valueOf(page_no)),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            JSONObject meta = jsonobject.getJSONObject("meta");
                            // All meta fields are read before the code check; any missing one
                            // throws JSONException and lands in the catch below.
                            code = meta.getInt("code");
                            meta.getString("message");
                            total_pages = meta.getInt("total_pages");
                            current_page = meta.getInt("current_page_number");
                            no_of_item = meta.getInt("no_of_items_per_page");
                            // Only code 200 appends rows; any other code leaves the list unchanged
                            // and skips the adapter refresh.
                            if (code == 200) {

                                data = jsonobject.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonobject1 = data.getJSONObject(i);
                                    id = jsonobject1.getString("category_id");
                                    name = jsonobject1.getString("category_name");
                                    image = jsonobject1.getString("category_image");
                                    ccflag = jsonobject1.getBoolean("having_child_cat_flag");
                                    pflag = jsonobject1.getBoolean("having_product_flag");

                                    // Rows are only ever appended, so pages pile up in the order
                                    // they arrive.
                                    list.add(new Dataobject(id, name, image, ccflag, pflag));

                                }
                            } else {
                                System.out.println("No Data Found");
                            }

                            if (page_no==1){
                                drawerSpinKit.setVisibility(View.GONE);
                            }else{
                                drawerSpinKit.setVisibility(View.GONE);

                            }

                            if(code == 200){
                                dadapter.notifyDataSetChanged();
                                dadapter.setLoaded();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the network-error path, a parse failure leaves page_no as it
                            // is.
                            drawerSpinKit.setVisibility(View.GONE);
                            Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        drawerSpinKit.setVisibility(View.GONE);
                        Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                        // the failed page is asked again on the next scroll
                        if (page_no > 1) {
                            // Example: a failure on page 3 sets page_no to 2, so the next
                            // load-more (3 > 2) asks for page 3 again. A failure on page 1 leaves
                            // page_no at 1.
                            page_no = page_no - 1;
                        }
                    }
                });
        requestQueue.add(stringRequest);

    }

}
