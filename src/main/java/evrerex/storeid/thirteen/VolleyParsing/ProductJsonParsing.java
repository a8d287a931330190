/*
 * Fetches one page of a category's products over HTTP and shows loading and result state on the
 * given spinner and list view. The constructor stores its arguments, creates a Volley queue for
 * this instance and sends one GET request right away. The success listener reads the meta block
 * into the paging fields. When the code is 200, it turns each item in data into a P_Dataobjects
 * entry. Both listeners stop the queue, so each instance makes exactly one request.
 */
package evrerex.storeid.thirteen.VolleyParsing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import evrerex.storeid.thirteen.AlertDialogs.AlertForData;
import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;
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
 * Fetches one page of products for one category id and appends each item to p_listParsed.
 */
public class ProductJsonParsing {

    Context context;
    RequestQueue requestQueue;
    int page_no;
    String Category_id;
    /**
     * Status code read from meta on each response. Only 200 makes the listener read the data
     * array.
     */
    int code;
    /**
     * Paging values copied from meta in the response listener. They stay 0 until a response has
     * been parsed.
     */
    int current_page;
    int no_of_item;
    int total_pages;

    /**
     * Builds the request URL from the category id and the page number as a string.
     */
    Host_api api = new Host_api();
    /**
     * Becomes true once a response with code 200 reaches the data array.
     */
    boolean content = false;

    /**
     * Starts empty for each instance, so it holds only the items of the single page this instance
     * fetched.
     */
    ArrayList<P_Dataobjects> p_listParsed = new ArrayList<>();

    SpinKitView product_SpinKit;
    RecyclerView p_recyclerView;

    /**
     * Fields must be assigned before VolleyWork runs, because it reads page_no, Category_id and
     * the views. The constructor returns before any response arrives.
     */
    public ProductJsonParsing(Context context, SpinKitView product_SpinKit, int page_no, String Category_id, RecyclerView p_recyclerView)
    {
        this.total_pages=0;
        System.out.println("XXXXXXXXXXXXXXXXXXXXX  In Product Json Parsing___0");
        this.context=context;
        this.product_SpinKit=product_SpinKit;
        this.page_no=page_no;
        this.Category_id=Category_id;
        this.p_recyclerView=p_recyclerView;
        // A fresh queue per instance. It is stopped in both listeners once the one request
        // finishes.
        requestQueue = Volley.newRequestQueue(context);
        System.out.println("XXXXXXXXXXXXXXXXXXXXX  In Product Json Parsing___1");

        VolleyWork();
    }

    private void VolleyWork()
    {
        System.out.println("XXXXXXXXXXXXXXXXXXXXX  In Product Json Parsing___2");

        // Only page 1 shows the spinner with a three-bounce animation. Later pages still hide it
        // afterwards, which does nothing if it is already hidden.
        if (page_no==1)
        {
            product_SpinKit.setVisibility(View.VISIBLE);
            ThreeBounce threeBounce = new ThreeBounce();
            product_SpinKit.setIndeterminateDrawable(threeBounce);

        }

        System.out.println("XXXXXXXXXXXXXXXXXXXXX  In Product Json Parsing___3");


        StringRequest stringRequest = new StringRequest
                (Request.Method.GET, api.products_api(Category_id,String.valueOf(page_no)), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The queue has served its single request, so it is stopped before
                        // parsing.
                        requestQueue.stop();
                        try {

                            System.out.println("XXXXXXXXXXXXXXXXXXXXX  In Product Json Parsing___4:  "+api.products_api(Category_id,String.valueOf(page_no)));

                            // Any missing key in meta throws JSONException, which is caught below,
                            // so no item from this page is added and the spinner is hidden.
                            JSONObject reader1 = new JSONObject(response);

                            JSONObject meta = reader1.getJSONObject("meta");
                            code = meta.getInt("code");
                            total_pages=meta.getInt("total_pages");
                            current_page=meta.getInt("current_page_number");
                            no_of_item=meta.getInt("no_of_items");
                            // The message text is not kept. A missing key still throws and sends
                            // the response to the catch block.
                            meta.getString("message");


                            // Any code other than 200 hides the spinner and tells that no product
                            // was found.
                            if (code==200)
                            {
                                System.out.println("XXXXXXXXXXXXXXXXXXXXX  In Product Json Parsing___5");
                                // With code 200 the data key is required; if it is absent the
                                // catch shows a toast instead.
                                JSONArray data = reader1.getJSONArray("data");

                                content = true;

                                // An empty data array adds nothing; after the loop the spinner is
                                // hidden, and an empty first page tells that no product was found.
                                for (int i = 0; i < data.length(); i++) {

                                    JSONObject obj = data.getJSONObject(i);

                                    // Each getString throws on a missing key. That aborts the rest
                                    // of the page, but items already added in earlier iterations
                                    // stay in the list.
                                    String pro_name = obj.getString("product_name");
                                    String pro_price = obj.getString("product_price");
                                    String discount = obj.getString("discount");
                                    String discounted_price = obj.getString("discounted_price");
                                    String pro_id = obj.getString("product_id");

                                    // The last image in the list is the one kept
                                    String pro_image = null;
                                    JSONArray image = obj.getJSONArray("product_images");
                                    // An empty image array leaves pro_image null for that product.
                                    for (int j = 0; j < image.length(); j++) {
                                        JSONObject object = image.getJSONObject(j);
                                        pro_image = object.getString("product_image");

                                    }

                                    // Arguments go in the order name, price, image, id, discount,
                                    // discounted price, which differs from the order the keys are
                                    // read.
                                    p_listParsed.add(new P_Dataobjects(pro_name, pro_price, pro_image, pro_id, discount, discounted_price));
                                    System.out.println("XXXXXXXXXXXXXXXXXXXXX  In Product Json Parsing___6");
                                    System.out.println("XXXXXXXXXXXXXXXXXXXXX  In Product Json Parsing___7:"+ p_listParsed.get(0));

                                    // Both branches do the same thing: after each added item the
                                    // spinner is hidden and the list is shown.
                                    if (page_no==1)
                                    {
                                        product_SpinKit.setVisibility(View.GONE);
                                        p_recyclerView.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        product_SpinKit.setVisibility(View.GONE);
                                        p_recyclerView.setVisibility(View.VISIBLE);
                                    }

                                    if (code==200){
                                        System.out.println("XXXXXXXXXXXXXXXXXXXXX  In Product Json Parsing___8");
                                    }
                                    else {
                                        new AlertForData(context).AlertData();
                                        p_recyclerView.setVisibility(View.GONE);
                                    }

                                }
                                // Runs after the loop even when data is empty, so the spinner
                                // never stays visible on a 200 response.
                                product_SpinKit.setVisibility(View.GONE);
                                // For example, page 1 with zero items opens the no-data alert.
                                // Page 3 with zero items only hides the spinner.
                                if (page_no == 1 && data.length() == 0) {
                                    new AlertForData(context).AlertData();
                                }



                            } else {


                                System.out.println("No data found");
                                product_SpinKit.setVisibility(View.GONE);
                                new AlertForData(context).AlertData();

                            }


                        } catch (JSONException e) {
                            // Any JSON problem ends up here: the spinner is hidden and a retry
                            // toast is shown.
                            e.printStackTrace();
                            product_SpinKit.setVisibility(View.GONE);
                            Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
                    // A network error hides the spinner and says so.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        product_SpinKit.setVisibility(View.GONE);
                        Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                    }
                });

        // Adding the request to the queue is what sends it. The listeners run later.
        requestQueue.add(stringRequest);


    }
}
