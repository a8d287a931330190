/*
 * Fills a RecyclerView with product search results. Both constructors attach a one-column vertical
 * StaggeredGridLayoutManager and a Search_DataAdapter bound to the search list. The second
 * constructor also runs a search when the bundle's TAG is "GO" or "Search_box". A search sends a
 * Volley GET for the keyword and turns each item of the response's data array into an Sdataobject
 * appended to the list. It then notifies the adapter and shows a non-cancelable alert if the list
 * is still empty.
 */
package evrerex.storeid.thirteen.Controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Toast;

import evrerex.storeid.thirteen.Adapters.Search_DataAdapter;
import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;
import evrerex.storeid.thirteen.Models.Sdataobject;
import evrerex.storeid.thirteen.UX.Fragments.Products_Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductFragmentController {
    Context context;
    ProgressDialog dialog;
    View view;
    String s_keyword;
    Products_Fragment products_fragment;
    RecyclerView s_recyclerView;
    RequestQueue requestQueue;
    ArrayList<Sdataobject> search = new ArrayList<>();
    /**
     * This is the same list object as search, not a copy, so items added to search show through
     * the adapter once notifyDataSetChanged runs.
     */
    ArrayList<Sdataobject> search1 = search;
    public Search_DataAdapter search_dataadapter;
    Host_api api = new Host_api();
    Bundle bundle;
    StaggeredGridLayoutManager s_manager;

    /**
     * This constructor only sets up an empty list and sends no request. It is also the only path
     * that gives products_fragment a value before the adapter is built.
     */
    public ProductFragmentController(Products_Fragment products_fragment, Context context, RecyclerView s_recyclerView) {
        this.products_fragment = products_fragment;
        this.context = context;
        this.s_recyclerView = s_recyclerView;

        setLayoutManager();
    }

    public ProductFragmentController(String s_keyword, Bundle bundle, View view, RecyclerView s_recyclerView, Context context) {
        this.s_keyword = s_keyword;
        this.bundle = bundle;
        this.view = view;
        this.s_recyclerView = s_recyclerView;
        this.context = context;
        setLayoutManager();
        // The bundle must carry a TAG string, because equals is called on it directly.
        String Tag = bundle.getString("TAG");
        // Both tags run the identical search, and any other tag leaves the list empty without
        // sending a request.
        if (Tag.equals("GO")) {
            GetsearchedData();
        }
        if (Tag.equals("Search_box")) {
            GetsearchedData();
        }
    }


    private void setLayoutManager() {

        search_dataadapter = new Search_DataAdapter(products_fragment, context, search1);
        // A span count of 1 makes the staggered grid a single vertical column.
        s_manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        s_recyclerView.setLayoutManager(s_manager);
        s_recyclerView.setItemAnimator(new DefaultItemAnimator());
        s_recyclerView.setAdapter(search_dataadapter);
    }

    private void GetsearchedData() {


        // A new queue is made per search, and both callbacks stop it after its one request.
        requestQueue = Volley.newRequestQueue(context);
        dialog = ProgressDialog.show(context, "", "Searching...");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, api.search_api(s_keyword), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                try {
                    int code;
                    JSONObject reader = new JSONObject(response);
                    JSONObject meta = reader.getJSONObject("meta");
                    code = meta.getInt("code");
                    // The value is discarded, but getString still throws if message is absent,
                    // which sends the whole response to the catch.
                    meta.getString("message");
                    // A non-200 code adds nothing, so the list stays empty and the no-results
                    // alert appears.
                    if (code == 200) {
                        JSONArray f_data = reader.getJSONArray("data");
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
                            String dis_price = obj.getString("discounted_price");
                            String desc = obj.getString("desc");
                            String image1 = null;
                            // The product_images array must be present. When it is empty, image1
                            // stays null for that product.
                            JSONArray image = obj.getJSONArray("product_images");
                            // keeps the last image of the product
                            for (int j = 0; j < image.length(); j++) {

                                JSONObject image_obj = image.getJSONObject(j);
                                image1 = image_obj.getString("product_image");

                            }

                            search.add(new Sdataobject(pro_id, cat_id, cat_name, brand_id, brand_name, pro_name, pro_price, is_featured, pro_rating, discount, dis_price, desc, image1));

                        }
                    }

                    dialog.dismiss();
                    // Notifying once, after the loop, lets the adapter redraw the whole batch
                    // together.
                    search_dataadapter.notifyDataSetChanged();
                    // The list is empty either because the code was not 200 or because the data
                    // array had no items.
                    if (search.isEmpty()) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

                        // Setting Dialog Title
                        alertDialog.setTitle("Search");

                        // Setting Dialog Message
                        alertDialog.setMessage("No Search Item Found");

                        // Only the button can close this alert. Its listener has an empty body, so
                        // pressing Try Again just closes the alert and does not repeat the search.
                        alertDialog.setCancelable(false);
                        // on pressing cancel button
                        alertDialog.setNegativeButton("Try Again", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        // Showing Alert Message
                        alertDialog.create().show();
                    }
                } catch (JSONException e) {
                    // Items added before the parse failure stay in the list, but the adapter is
                    // not notified on this path.
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reaches this on timeouts, connection failures or non-2xx statuses, and
                // the list is left as it was.
                requestQueue.stop();
                dialog.dismiss();
                Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(stringRequest);
    }
}
