/*
 * Sends a forgot-password request for one email address as soon as it is constructed and reports
 * the result in a toast. The Volley path shows a progress dialog, POSTs the address as the form
 * field "email", and reads meta.code from the JSON reply. A code of 200 means the mail was sent,
 * and any other code, bad JSON or network error gives a generic failure toast. The inner AsyncTask
 * does the same steps through RequestHandler on a background thread and reports the result in
 * onPostExecute.
 */
package evrerex.storeid.thirteen.Controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;
import evrerex.storeid.thirteen.Internet_Connection_Files.RequestHandler;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordController {
    Context context;
    Host_api host_api = new Host_api();
    String email_text;
    /**
     * Form key used by the AsyncTask; the Volley path writes the same key "email" inline in
     * getParams.
     */
    final String email = "email";
    int code;
    String message;
    RequestQueue requestQueue;
    ProgressDialog dialog;

    public ForgetPasswordController(Context context, String email_text) {
        this.context = context;
        this.email_text = email_text;
        // The request goes out from the constructor, so creating the object is enough to trigger a
        // send.
        Forgot_password_email();
    }

    private void Forgot_password_email() {
        // A new queue is made for each call and stopped in both callbacks, so it serves only this
        // one request.
        requestQueue = Volley.newRequestQueue(context);
        dialog = ProgressDialog.show(context, "", "Please Wait..");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, host_api.forgot_password(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stopping the queue here is safe because this request has already been
                        // answered.
                        requestQueue.stop();
                        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXRESULT: " + response);
                        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXRESULT: " + host_api.forgot_password());
                        try {
                            JSONObject reader = new JSONObject(response);
                            JSONObject meta = reader.getJSONObject("meta");
                            code = meta.getInt("code");
                            // The dialog is dismissed before either toast, so it never stays on
                            // screen after a reply that parses.
                            dialog.dismiss();
                            if (code == 200) {
                                Toast.makeText(context, "Check Your E-Mail For Password", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Without this dismiss, a reply that is not valid JSON would leave the
                            // progress dialog showing.
                            dialog.dismiss();
                            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        dialog.dismiss();
                        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email_text);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Does the same request with RequestHandler.sendPostRequest inside doInBackground, off the
     * main thread.
     */
    public class Forgot_password_email extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        int code;
        String message;
        RequestHandler rh = new RequestHandler();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(context, "", "Please Wait..");
        }

        @Override
        protected Void doInBackground(Void... params) {

            HashMap<String, String> data = new HashMap<String, String>();
            data.put(email, email_text);
            String result = rh.sendPostRequest(host_api.forgot_password(), data);
            System.out.println("XXXXXXXXRESULT: " + result);

            try {
                JSONObject reader = new JSONObject(result);
                JSONObject meta = reader.getJSONObject("meta");
                // If parsing fails, code keeps its default of 0, so onPostExecute shows "Something
                // went wrong".
                code = meta.getInt("code");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, so the dialog and the toast are handled here.
            dialog.dismiss();
            if (code == 200) {
                Toast.makeText(context, "Check Your E-Mail For Password", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
