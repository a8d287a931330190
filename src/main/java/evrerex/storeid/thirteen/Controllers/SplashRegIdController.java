/*
 * Registers this device for push notifications. It fetches a GCM token on a new thread, since
 * InstanceID.getToken blocks, then sends the token to the notification URL with one Volley GET.
 * Only when the reply's meta code is 200 is the token saved through Reg_id_mapper as the row with
 * id "1"; any failure is printed or ignored and nothing is saved.
 */
package evrerex.storeid.thirteen.Controllers;

import android.content.Context;

import evrerex.storeid.thirteen.Database.Reg_id_data;
import evrerex.storeid.thirteen.Database.Reg_id_mapper;
import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashRegIdController {

    Reg_id_data reg_id_data = new Reg_id_data();
    Reg_id_mapper reg_id_mapper = new Reg_id_mapper();
    Host_api api = new Host_api();
    Context context;
    RequestQueue requestQueue;
    int code;
    /**
     * Written on the worker thread before the request is enqueued, then read in the response
     * listener to store it.
     */
    String token;

    public SplashRegIdController(Context context) {
        this.context = context;
        Reg_id();
    }


    private void Reg_id() {

        // The queue is created on the calling thread before the worker starts, so it already
        // exists when the worker enqueues.
        requestQueue = Volley.newRequestQueue(context);
        System.out.println("XXXXXX In Reg_id");

        new Thread(new Runnable() {
            @Override
            public void run() {

                InstanceID instanceID = InstanceID.getInstance(context);
                try {
                    // Blocking network call; an IOException here skips the request entirely and
                    // stops the queue.
                    token = instanceID.getToken("YOUR_GCM_SENDER_ID",
                            "GCM", null);
                    System.out.println("XXXXXX Token : " + token);

                    System.out.println("XXXXXXXXXXXXX NOTIFICATION URL : " + api.notification_api(token));
                    System.out.println("XXXXXX  Before Request");

                    //Create StringRequest
                    StringRequest stringRequest = new StringRequest(Request.Method.GET, api.notification_api(token),
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Volley delivers this on the main thread; the queue is
                                    // stopped because it carries only this request.
                                    requestQueue.stop();
                                    try {

                                        System.out.println("XXXXXXXXXXXXX NOTIFICATION RESPONSE : " + response);

                                        //Create a Object
                                        JSONObject reader = new JSONObject(response);

                                        //Create the object for meta
                                        JSONObject meta = reader.getJSONObject("meta");

                                        //Get a code from the meta
                                        code = meta.getInt("code");

                                        // Only a 200 code stores the token; other codes and JSON
                                        // errors leave nothing saved.
                                        if (code == 200) {
                                            reg_id_data.id = "1";
                                            reg_id_data.reg_id = token;
                                            reg_id_mapper.insert_reg_id(reg_id_data);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Reg_Table stays empty, so the next launch registers again
                            requestQueue.stop();
                        }
                    });
                    // Volley's add may be called from this worker thread; the request itself runs
                    // on Volley's own threads.
                    requestQueue.add(stringRequest);

                } catch (IOException e) {
                    e.printStackTrace();
                    requestQueue.stop();
                }
            }
        }).start();

    }
}
