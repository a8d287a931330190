/*
 * Registers the current Facebook user with the app's backend and saves the result locally. The
 * constructor starts an asynchronous Graph "me" request. On success the callback keeps the first
 * name and email and sets the password text to "facebook". It then calls Social_Signup, which
 * calls the register endpoint through Volley with a fixed phone value behind a progress dialog. A
 * meta code of 200 or 301 opens Featured_Products and stores the returned user as the sign-in row
 * with id "1". The inner AsyncTask runs the same registration through Service_handler on a
 * background thread.
 */
package evrerex.storeid.thirteen.Controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginController {

    Context context;

    String user_id, user_name, user_email, user_number;
    RequestQueue requestQueue;
    /**
     * Becomes false when the Graph response carries no JSON body.
     */
    boolean fbdata = true;
    /**
     * Set by the Graph callback and read by both registration paths, so registration must run
     * after that callback has filled them.
     */
    String name, email_text, password_text;
    int code;
    String message;
    SignInData signInData = new SignInData();
    SignInDataMapper signInDataMapper = new SignInDataMapper();
    ProgressDialog dialog;
    Host_api host_api = new Host_api();

    /**
     * Building the controller is enough to start the sign-in; it uses whatever Facebook access
     * token is current at that moment.
     */
    public FacebookLoginController(Context context) {
        this.context = context;
        RequestData();
    }

    public void RequestData() {

        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // Reads the response's own JSON; when it is null the else branch runs and
                        // no registration happens.
                        JSONObject json = response.getJSONObject();
                        try {
                            System.out.println("FFFFF IN REQUEST FUNCTION OF FB");
                            if (json != null) {
                                System.out.println("FFFFF IN REQUEST FUNCTION OF FB json !=null");
                                System.out.println("XCXCXCXCXC json: " + json);
                                // getString throws JSONException if any of these fields is absent,
                                // e.g. no email, so Social_Signup is skipped and the exception is
                                // only printed.
                                System.out.println("XCXCXCXCXC name: " + json.getString("name"));
                                System.out.println("XCXCXCXCXC first name: " + json.getString("first_name"));
                                name = json.getString("first_name");
                                System.out.println("XCXCXCXCXC last name: " + json.getString("last_name"));
                                System.out.println("XCXCXCXCXC email: " + json.getString("email"));
                                email_text = json.getString("email");
                                // The same fixed password text is sent to the register endpoint
                                // and saved in the local sign-in row.
                                password_text = "facebook";
                                System.out.println("XCXCXCXCXC gender: " + json.getString("gender"));

                                Social_Signup();
                            } else {
                                fbdata = false;
                                System.out.println("FFFFF IN REQUEST FUNCTION OF FB json = null");
                                System.out.println("XCXCXCXCXC else");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Asks Graph for these profile fields; only first_name and email go beyond logging.
        parameters.putString("fields", "name,email,gender,first_name,last_name,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void Social_Signup() {

        // A new queue is made for each call and stopped in both callbacks.
        requestQueue = Volley.newRequestQueue(context);
        // The dialog is dismissed on success, on a parse failure and on a network error.
        dialog = ProgressDialog.show(context, "",
                "Please Wait........");


        // The register URL is built from the Facebook name and email, the fixed password text and
        // a fixed ten-digit phone value.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, host_api.register(name, email_text, password_text, "0000000000"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        try {
                            JSONObject jo = new JSONObject(response);
                            JSONObject meta = jo.getJSONObject("meta");
                            code = meta.getInt("code");
                            message = meta.getString("message");

                            // Both 200 and 301 count as success, and the data object is read only
                            // then. Any other code just closes the dialog without a message.
                            if (code == 200 || code == 301) {
                                JSONObject data = jo.getJSONObject("data");
                                user_id = data.getString("user_id");
                                user_name = data.getString("user_name");
                                user_email = data.getString("user_email");
                                user_number = data.getString("user_number");
                            }

                            dialog.dismiss();

                            if (code == 200 || code == 301) {
                                Intent i = new Intent(context, Featured_Products.class);
                                context.startActivity(i);
                                System.out.println("Going in database");
                                // The local sign-in row always uses id "1", with the user fields
                                // taken from the backend reply.
                                signInData.id = "1";
                                signInData.name = user_name;
                                signInData.email = user_email;
                                signInData.password = password_text;
                                signInData.phone_number = user_number;
                                signInData.uid = user_id;
                                signInDataMapper.addInfo(signInData);
                            }


                        } catch (JSONException e) {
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
     * Does the same registration as the Volley path. The network call and parsing run in
     * doInBackground, the dialog and the navigation run on the UI thread, and the results are kept
     * in this task's own fields.
     */
    class Social_Signup extends AsyncTask<String, String, JSONObject> {
        String user_id, user_name, user_email, user_number;
        int code;
        String message;
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(context, "",
                    "Please Wait........");


        }

        @Override
        protected JSONObject doInBackground(String... args) {
            // Fetches the register URL's response text; the parse below relies on the JSON string
            // it returns.
            String json = Service_handler.getJSONfromURL(host_api.register(name, email_text, password_text, "0000000000"));
            System.out.println("XXXXXXX Social SIGNUP URL: " + json);
            System.out.println("XXXXXXXXXXXXXXXXXXXXXx Facebook URL: " + host_api.register(name, email_text, password_text, "0000000000"));
            try {
                JSONObject jo = new JSONObject(json);
                JSONObject meta = jo.getJSONObject("meta");
                code = meta.getInt("code");
                message = meta.getString("message");

                if (code == 200 || code == 301) {
                    JSONObject data = jo.getJSONObject("data");
                    user_id = data.getString("user_id");
                    user_name = data.getString("user_name");
                    user_email = data.getString("user_email");
                    user_number = data.getString("user_number");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Always returns null; onPostExecute reads the task's fields instead of this result.
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject json) {

            dialog.dismiss();

            // Same success rule as the Volley path: 200 or 301 opens Featured_Products and writes
            // the sign-in row.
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
