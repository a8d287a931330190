/*
 * Registers a new user as soon as the controller is constructed: each constructor stores the form
 * values and calls SignupTask, which shows a progress dialog and sends one Volley GET to the
 * register URL. The listener reads the meta code from the JSON reply. On 200 it reads the returned
 * user fields, opens Featured_Products and saves the user through SignInDataMapper. On 301 it
 * shows the server message and opens Signin. Network errors and malformed JSON dismiss the dialog
 * and show a retry toast. The inner AsyncTask class repeats the same parsing and branching,
 * fetching through Service_handler.
 */
package evrerex.storeid.thirteen.Controllers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import evrerex.storeid.thirteen.Database.SignInData;
import evrerex.storeid.thirteen.Database.SignInDataMapper;
import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;
import evrerex.storeid.thirteen.Internet_Connection_Files.Service_handler;
import evrerex.storeid.thirteen.Models.Userdetails;
import evrerex.storeid.thirteen.UX.Featured_Products;
import evrerex.storeid.thirteen.UX.Signin;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpController {


    /**
     * Used for the queue, the progress dialog, toasts and activity starts; ProgressDialog.show
     * needs a context that can host a window, such as an Activity.
     */
    Context context;
    /**
     * The constructors take these in the order name, email, mobile, password, confirm, but
     * host_api.register receives name, email, password, mobile.
     */
    String st_signup_name, st_signup_email, st_signup_password, st_signup_cpassword, st_signup_mobileno, className;
    RequestQueue requestQueue;
    Host_api host_api = new Host_api();
    ProgressDialog dialog;
    String message;
    boolean login = false;
    /**
     * Meta code of the reply; it stays 0 until a reply parses, and only 200 and 301 lead to any
     * action.
     */
    int code;
    /**
     * Filled only from the data object of a code-200 reply; these server values, not the typed
     * ones, are what gets saved.
     */
    String user_id, user_name, user_number, user_email;
    SignInData signInData = new SignInData();
    SignInDataMapper signInDataMapper = new SignInDataMapper();
    Dialog dialogbox;
    String Product_ID;
    TextView userName, userEmail, userContact;
    Userdetails userdetails;

    /**
     * Starts the request right away, so constructing the controller is the whole signup call.
     */
    public SignUpController(Context context, String st_signup_name, String st_signup_email, String st_signup_mobileno, String st_signup_password, String st_signup_cpassword, String className) {

        this.context = context;
        this.st_signup_name = st_signup_name;
        this.st_signup_email = st_signup_email;
        this.st_signup_mobileno = st_signup_mobileno;
        this.st_signup_password = st_signup_password;
        this.st_signup_cpassword = st_signup_cpassword;
        this.className = className;
        SignupTask();

    }

    /**
     * Also keeps a dialog, a product id and three TextViews, and builds a Userdetails from the
     * typed name, email and mobile before starting the same request.
     */
    public SignUpController(Context context, String st_signup_name, String st_signup_email, String st_signup_mobileno, String st_signup_password, String st_signup_cpassword, String className, Dialog dialogbox, String Product_ID, TextView userName, TextView userEmail, TextView userContact) {

        this.context = context;
        this.st_signup_name = st_signup_name;
        this.st_signup_email = st_signup_email;
        this.st_signup_mobileno = st_signup_mobileno;
        this.st_signup_password = st_signup_password;
        this.st_signup_cpassword = st_signup_cpassword;
        this.className = className;
        this.dialogbox = dialogbox;
        this.Product_ID = Product_ID;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userContact = userContact;
        userdetails = new Userdetails(st_signup_name, st_signup_email, st_signup_mobileno);
        SignupTask();

    }

    /**
     * Volley delivers both listeners on the main thread, which is why they can touch the dialog,
     * toasts and activities directly.
     */
    private void SignupTask() {


        //Create a Request Queue
        requestQueue = Volley.newRequestQueue(context);

        //ProgressDialog
        dialog = ProgressDialog.show(context, "", "Please Wait........");

        //Create StringRequest
        StringRequest stringRequest = new StringRequest(Request.Method.GET, host_api.register(st_signup_name, st_signup_email, st_signup_password, st_signup_mobileno), new Response.Listener<String>() {

            //CreateResponseListener
            @Override
            public void onResponse(String response) {
                // This queue carries only this one request, so it is stopped as soon as the reply
                // arrives.
                requestQueue.stop();
                // All parsing sits in one try, so a missing meta, code, message or (on 200) data
                // key jumps to the catch and skips navigation and the database write. Any code
                // other than 200 or 301 only dismisses the dialog and shows nothing.
                try {

                    //1CreateObject
                    JSONObject reader = new JSONObject(response);

                    //2.get meta object
                    JSONObject meta = reader.getJSONObject("meta");

                    //Get code from json
                    code = meta.getInt("code");

                    //get message from json
                    message = meta.getString("message");

                    //check for 200
                    if (code == 200) {

                        //3.getUserData Object
                        JSONObject data = reader.getJSONObject("data");

                        //get userdata from the json
                        user_id = data.getString("user_id");
                        // getString throws if a key is absent, so a 200 reply lacking any of these
                        // four fields is handled like malformed JSON.
                        user_name = data.getString("user_name");
                        user_email = data.getString("user_email");
                        user_number = data.getString("user_number");
                    }

                    //Dismiss the progressDialog
                    dialog.dismiss();

                    //Toast if 200 then else
                    if (code == 200) {

                        //Toast for SuccessSignup
                        Toast.makeText(context, "Signup Successfully", Toast.LENGTH_SHORT).show();

                        //Intent for going to Featured_Products
                        Intent i = new Intent(context, Featured_Products.class);


                        //Start the Intent
                        context.startActivity(i);

                        //Print a Text
                        System.out.println("Going in database");

                        //Go In DataBase
                        signInData.id = "1";
                        // The row is built from server-returned values and a fixed id of "1"; only
                        // the password comes from the form.
                        signInData.name = user_name;
                        signInData.email = user_email;
                        signInData.password = st_signup_password;
                        signInData.phone_number = user_number;
                        signInData.uid = user_id;
                        signInDataMapper.addInfo(signInData);

                    } else if (code == 301) {   //check for a code

                        //toast for a message
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                        //Intent for a SignIn page
                        Intent in = new Intent(context, Signin.class);

                        //going for a SignIn page
                        context.startActivity(in);
                    }

                } catch (JSONException e) {
                    // The dismiss inside the try comes after parsing and is skipped when parsing
                    // fails, so the dialog must be closed here as well.
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure the dialog is closed so the screen is not left
                // blocked; nothing is stored and no activity starts.
                requestQueue.stop();
                dialog.dismiss();
                Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * AsyncTask version of the same signup: onPreExecute and onPostExecute run on the UI thread,
     * doInBackground on a worker thread. Its fields shadow the outer ones of the same names, so
     * values parsed here stay separate from those of the Volley path.
     */
    class SignupTask extends AsyncTask<String, String, JSONObject> {
        ProgressDialog dialog;
        String message;
        boolean login = false;
        int code;
        String user_id, user_name, user_number, user_email;

        protected void onPreExecute() {
            super.onPreExecute();

            //create a progress dialog
            //String title - progressdialog title
            //String message - to be shown message

            dialog = ProgressDialog.show(context, "", "Please Wait........");
        }

        /**
         * Blocking fetch through Service_handler followed by the same meta and data parsing;
         * results go into this task's fields, which onPostExecute reads.
         */
        @Override
        protected JSONObject doInBackground(String... args) {
            //----------------------SignUp Details URL-----------------------------

            String json = Service_handler.getJSONfromURL(host_api.register(st_signup_name, st_signup_email, st_signup_password, st_signup_mobileno));
            System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXX SIGNUP URL: " + json);

            // A JSONException is only printed; onPostExecute decides purely from code, which stays
            // 0 if the meta code was never read.
            try {

                //1CreateObject
                JSONObject reader = new JSONObject(json);

                //2.get meta object
                JSONObject meta = reader.getJSONObject("meta");

                //Get code from json
                code = meta.getInt("code");

                //get message from json
                message = meta.getString("message");

                //check for 200
                if (code == 200) {

                    //3.getUserData Object
                    JSONObject data = reader.getJSONObject("data");

                    //get userdata from the json
                    user_id = data.getString("user_id");
                    user_name = data.getString("user_name");
                    user_email = data.getString("user_email");
                    user_number = data.getString("user_number");
                }


                } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Closes the dialog first, then branches on code as the Volley listener does: 200 opens
         * Featured_Products and saves the user, 301 shows the message and opens Signin.
         */
        protected void onPostExecute(JSONObject json) {
            dialog.dismiss();
            if (code == 200) {
                Toast.makeText(context, "Signup Successfully", Toast.LENGTH_SHORT).show();

                //Intent for going to Featured_Products
                Intent i = new Intent(context, Featured_Products.class);



                //Start the Intent
                context.startActivity(i);

                //Print a Text
                System.out.println("Going in database");

                //Go In DataBase
                signInData.id = "1";
                signInData.name = user_name;
                signInData.email = user_email;
                signInData.password = st_signup_password;
                signInData.phone_number = user_number;
                signInData.uid = user_id;
                signInDataMapper.addInfo(signInData);

            } else if (code == 301) {   //check for a code

                //toast for a message
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                //Intent for a SignIn page
                Intent in = new Intent(context, Signin.class);

                //going for a SignIn page
                context.startActivity(in);

            }
        }
    }

}
