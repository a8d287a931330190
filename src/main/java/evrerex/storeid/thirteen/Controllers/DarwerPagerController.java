/*
 * Fills a vertical drawer list of pages with data from a server call. The constructor gives the
 * RecyclerView a LinearLayoutManager and a Page_Adapter bound to page_list, then starts GetPages
 * at once. GetPages issues a single Volley GET to the drawer pages address. When the answer's meta
 * code is 200, each entry of its data array becomes a Page_Dataobject appended to that same list,
 * and the adapter is told to redraw. Any other code, a body that does not parse, or a network
 * error leaves the list as it was.
 */
package evrerex.storeid.thirteen.Controllers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import evrerex.storeid.thirteen.Adapters.Page_Adapter;
import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;
import evrerex.storeid.thirteen.Models.Page_Dataobject;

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

public class DarwerPagerController {

    /**
     * The adapter holds this list by reference, so pages added here appear after
     * notifyDataSetChanged without a new list being handed over.
     */
    ArrayList<Page_Dataobject> page_list = new ArrayList<>();
    Page_Adapter page_adapter;
    Host_api api = new Host_api();
    RequestQueue requestQueue;
    int code;
    Context context;
    RecyclerView drawerpages_recycler;
    View drawerView;

    public DarwerPagerController(RecyclerView drawerpages_recycler, Context context, View drawerView) {
        this.drawerpages_recycler = drawerpages_recycler;
        this.context = context;
        this.drawerView = drawerView;
        drawerpages_recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        page_adapter = new Page_Adapter(context, page_list);
        drawerpages_recycler.setAdapter(page_adapter);
        // Runs last so that the adapter is already set before any answer can add to page_list and
        // notify it.
        GetPages();
    }

    private void GetPages() {
        // A new queue is made for each call, and both the success handler and the error handler
        // stop it, so it serves this one request.
        requestQueue = Volley.newRequestQueue(context);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, api.drawer_pages(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        try {
                            JSONObject reader = new JSONObject(response);
                            JSONObject meta = reader.getJSONObject("meta");
                            // The code is also stored in the field. Only 200 fills the list, so a
                            // meta code of 404, for example, returns with nothing added.
                            code = meta.getInt("code");
                            if (code == 200) {
                                JSONArray data = reader.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject page = data.getJSONObject(i);
                                    // All three keys must be present as strings. A missing key
                                    // throws JSONException, which ends the loop with the earlier
                                    // pages already added but skips the notify below.
                                    page_list.add(new Page_Dataobject(page.getString("page_name"), page.getString("page_image"), page.getString("page_content")));
                                }
                                page_adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                    }
                });
        requestQueue.add(stringRequest);
    }
}
