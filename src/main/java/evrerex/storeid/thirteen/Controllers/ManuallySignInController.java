/*
 * Logs a user in by sending the typed email and password as a Volley POST to the login endpoint,
 * with a progress dialog up while it waits. The constructor starts the request, so creating the
 * object is what triggers the sign-in. On a meta code of 200, the user fields from the response's
 * data object are written through SignInDataMapper as the row with id "1", and Featured_Products
 * opens. Any other code shows an invalid-credentials toast, and parse or network failures show a
 * generic retry toast. The inner AsyncTask does the same exchange on a background thread through
 * RequestHandler, but opens Drawer instead.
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
import evrerex.storeid.thirteen.Internet_Connection_Files.Internet_connection;
import evrerex.storeid.thirteen.Internet_Connection_Files.RequestHandler;
import evrerex.storeid.thirteen.UX.Featured_Products;
import evrerex.storeid.thirteen.UX.Fragments.Drawer;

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

public class ManuallySignInController {
    /**
     * The constructor stores the typed credentials here, and getParams reads them later when
     * Volley builds the request body.
     */
    String email_text, password_text;
    Context context;
    Internet_connection cd;
    ProgressDialog dialog;
    /**
     * Holds the meta code of the last parsed response. It starts at 0, so if nothing is parsed the
     * check below takes the invalid-credentials branch.
     */
    int code;
    String message, user_id, user_name, user_email, user_number;
    SignInData signInData = new SignInData();
    SignInDataMapper signInDataMapper = new SignInDataMapper();
    Host_api host_api = new Host_api();
    RequestQueue requestQueue;

    /**
     * These are the form keys the server reads, and both the Volley request and the AsyncTask use
     * them.
     */
    final String email = "email";
    final String password = "hashed_password";
    final String storeid = "store_id";

    public ManuallySignInController(Context context, String email_text, String password_text, Internet_connection cd) {
        this.context = context;
        this.email_text = email_text;
        this.password_text = password_text;
        this.cd = cd;
        // The request fires during construction, so the context must be able to show a dialog and
        // start an activity at this point.
        Signin_manual();
    }

    private void Signin_manual() {
        // Each sign-in gets a new queue, and both callbacks stop it because it only ever carries
        // this one request.
        requestQueue = Volley.newRequestQueue(context);
        dialog = ProgressDialog.show(context, "", "Please Wait........");

        // Because the method is POST, Volley encodes the map from getParams as the form body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, host_api.login(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                System.out.println("XXXXXXXXXXXXXXXXXXXXXx Google URL: "+host_api.login());

                try {
                    // The connectivity check only guards the parsing. If it returns false, code
                    // keeps its previous value (0 on a first attempt) and the invalid-credentials
                    // toast follows.
                    if (cd.intenetconnection()) {
                        System.out.println("XXXXXXXXRESULT: " + response);
                        JSONObject reader = new JSONObject(response);
                        JSONObject meta = reader.getJSONObject("meta");
                        code = meta.getInt("code");
                        message = meta.getString("message");
                        // The data object is read only on 200, so responses with other codes need
                        // not contain it.
                        if (code == 200) {
                            JSONObject data = reader.getJSONObject("data");
                            user_id = data.getString("user_id");
                            user_name = data.getString("user_name");
                            user_email = data.getString("user_email");
                            user_number = data.getString("user_number");
                        }

                    }
                    dialog.dismiss();
                    if (code == 200) {
                        Toast.makeText(context, "Sign In Successfully", Toast.LENGTH_SHORT).show();
                        System.out.println("Going in database");
                        // Every successful sign-in writes its row with the same id, "1".
                        signInData.id = "1";
                        signInData.name = user_name;
                        signInData.email = user_email;
                        signInData.phone_number = user_number;
                        signInData.uid = user_id;
                        signInDataMapper.addInfo(signInData);

                        Intent i = new Intent(context, Featured_Products.class);
                        context.startActivity(i);

                    } else {
                        Toast.makeText(context, "Invalid Username or Password", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for timeouts, connection failures and HTTP statuses outside
                // the 2xx range, so no response body is parsed here.
                requestQueue.stop();
                dialog.dismiss();
                Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> credentials = new HashMap<String, String>();

                credentials.put(email, email_text);
                credentials.put(password, password_text);
                credentials.put(storeid, "13");

                return credentials;

            }
        };


        requestQueue.add(stringRequest);

    }


    /**
     * Blocking variant of the same sign-in: doInBackground posts and parses off the main thread,
     * and onPostExecute handles the UI. Its own dialog, code and user fields shadow the outer
     * ones, but it still writes to the outer signInData.
     */
    public class Signin_manual extends AsyncTask<Void, Void, Void> {
        RequestHandler rh = new RequestHandler();
        ProgressDialog dialog;
        String result = null;
        String user_name, user_id, user_email, user_number, message;
        int code;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(context, "", "Please Wait........");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HashMap<String, String> credentials = new HashMap<String, String>();

            credentials.put(email, email_text);
            credentials.put(password, password_text);
            credentials.put(storeid, "13");
            // sendPostRequest blocks until the server replies, which is allowed here because
            // doInBackground runs on a worker thread.
            result = rh.sendPostRequest(host_api.login(), credentials);
            System.out.println("XXXXXXXXRESULT: " + result);
            try {
                if (cd.intenetconnection()) {
                    JSONObject reader = new JSONObject(result);
                    JSONObject meta = reader.getJSONObject("meta");
                    code = meta.getInt("code");
                    message = meta.getString("message");
                    if (code == 200) {
                        JSONObject data = reader.getJSONObject("data");
                        user_id = data.getString("user_id");
                        user_name = data.getString("user_name");
                        user_email = data.getString("user_email");
                        user_number = data.getString("user_number");
                    }

                }
            } catch (JSONException e) {
                // After a parse failure, code stays 0, so onPostExecute shows the
                // invalid-credentials toast.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
            // code was written in doInBackground, and AsyncTask makes that value visible here on
            // the main thread.
            if (code == 200) {
                Toast.makeText(context, "Sign In Successfully", Toast.LENGTH_SHORT).show();
                System.out.println("Going in database");
                signInData.id = "1";
                signInData.name = user_name;
                signInData.email = user_email;
                signInData.phone_number = user_number;
                signInData.uid = user_id;
                signInDataMapper.addInfo(signInData);

                Intent i = new Intent(context, Drawer.class);
                context.startActivity(i);
            } else {
                Toast.makeText(context, "Invalid Username or Password", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
