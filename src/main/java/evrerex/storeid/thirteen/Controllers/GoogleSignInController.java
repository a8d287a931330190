/*
 * Registers a user who signed in socially by sending the name, email and password to the register
 * endpoint, and saves the returned account on success. Construction sends a Volley GET at once
 * while a progress dialog is shown. A meta.code of 200 or 301 counts as success: the user fields
 * are read from "data", the Featured_Products screen is started, and a SignInData row with id "1"
 * is written through SignInDataMapper. Other codes only close the dialog, while bad JSON and
 * network errors also show a toast. The inner Social_Signup AsyncTask repeats this flow through
 * Service_handler on a background thread.
 */
package evrerex.storeid.thirteen.Controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import evrerex.storeid.thirteen.Database.SignInData;
import evrerex.storeid.thirteen.Database.SignInDataMapper;
import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;
import evrerex.storeid.thirteen.Internet_Connection_Files.Service_handler;
import evrerex.storeid.thirteen.UX.Featured_Products;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInController {

    Context context;
    String email_text;
    String password_text;
    /**
     * Filled from the response's "data" object only when the code is 200 or 301; otherwise they
     * stay null.
     */
    String user_id, user_name, user_email, user_number, message, name;
    int code;
    ProgressDialog dialog;
    RequestQueue requestQueue;
    /**
     * The same SignInData instance is filled in and handed to addInfo on success.
     */
    SignInData signInData = new SignInData();
    SignInDataMapper signInDataMapper = new SignInDataMapper();

    // URL's Here
    Host_api host_api = new Host_api();

    /**
     * The request is sent from the constructor, so all four values must be set before it is built.
     */
    public GoogleSignInController(Context context, String email_text, String password_text, String name) {
        this.context = context;
        this.email_text = email_text;
        this.password_text = password_text;
        this.name = name;
        Social_Signup();
    }

    private void Social_Signup() {
        requestQueue = Volley.newRequestQueue(context);
        // Shown until a callback dismisses it; every path through both listeners dismisses it.
        dialog = ProgressDialog.show(context, "", "Please Wait........");

        // All registration values go into the URL that host_api.register builds, because this is a
        // GET with no body.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                host_api.register(name, email_text, password_text, "0000000000"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The queue was made for this one request, so it is stopped once the
                        // request is answered.
                        requestQueue.stop();
                        try {
                            System.out.println("XXXXXXX Social SIGNUP URL: " + response);
                            JSONObject reader = new JSONObject(response);
                            JSONObject meta = reader.getJSONObject("meta");
                            code = meta.getInt("code");
                            message = meta.getString("message");
                            // Both 200 and 301 are treated as success, so "data" must be present
                            // with all four user keys or the catch runs.
                            if (code == 200 || code == 301) {
                                JSONObject data = reader.getJSONObject("data");
                                user_id = data.getString("user_id");
                                user_name = data.getString("user_name");
                                user_email = data.getString("user_email");
                                user_number = data.getString("user_number");

                            }
                            // Dismissed before the success check, so a code other than 200 or 301
                            // closes the dialog without a toast or a screen change.
                            dialog.dismiss();
                            if (code == 200 || code == 301) {
                                Intent i = new Intent(context, Featured_Products.class);
                                context.startActivity(i);
                                System.out.println("Going in database");

                                // Each successful sign-in writes its row with the fixed id "1".
                                signInData.id = "1";
                                signInData.name = user_name;
                                signInData.email = user_email;
                                // The stored password is the one passed to the constructor; the
                                // response does not return one.
                                signInData.password = password_text;
                                signInData.phone_number = user_number;
                                signInData.uid = user_id;
                                signInDataMapper.addInfo(signInData);
                            }

                        } catch (JSONException e) {
                            // A bad reply, or a success code missing a user key, ends here before
                            // any screen change or database write.
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        dialog.dismiss();
                        Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                    }
                });

        requestQueue.add(stringRequest);
    }


    /**
     * Does the same request with Service_handler.getJSONfromURL on a background thread, then
     * navigates and saves in onPostExecute on the main thread.
     */
    class Social_Signup extends AsyncTask<String, String, JSONObject> {

        /**
         * These fields hide the outer class's fields of the same names, so this task writes and
         * reads only its own copies.
         */
        String message, user_id, user_name, user_email, user_number;
        int code;
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(context, "", "Please Wait........");
        }

        @Override
        protected JSONObject doInBackground(String... args) {

            //Getting the JSON Object from URL

            String json = Service_handler.getJSONfromURL(host_api.register(name, email_text, password_text, "0000000000"));
            System.out.println("XXXXXXX Social SIGNUP URL: " + json);

            try {
                JSONObject reader = new JSONObject(json);
                JSONObject meta = reader.getJSONObject("meta");
                code = meta.getInt("code");
                message = meta.getString("message");
                if (code == 200 || code == 301) {
                    JSONObject data = reader.getJSONObject("data");
                    user_id = data.getString("user_id");
                    user_name = data.getString("user_name");
                    user_email = data.getString("user_email");
                    user_number = data.getString("user_number");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The result is always null; onPostExecute reads the fields set above instead of its
            // argument.
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            dialog.dismiss();
            // If parsing failed, code stays 0 and this branch is skipped, so only the dialog is
            // closed.
            if (code == 200 || code == 301) {
                Intent i = new Intent(context, Featured_Products.class);
                context.startActivity(i);
                System.out.println("Going in database");

                signInData.id = "1";
                signInData.name = user_name;
                signInData.email = user_email;
                signInData.password = password_text;
                signInData.phone_number = user_number;
                signInData.uid = user_id;
                signInDataMapper.addInfo(signInData);
            }
        }
    }
}
