/*
 * Registers a new user by sending a Volley GET to a register URL built from the entered name,
 * email, password and mobile number; the constructor starts it. On meta code 200, the returned
 * user is stored as the row with id "1", the three caller-supplied TextViews are filled from the
 * entered values, and the caller's dialog is shown. On code 301, the server's message appears as a
 * toast and the Signin screen opens. Any other parsed code only dismisses the progress dialog, and
 * parse or network failures show a generic retry toast.
 */
package evrerex.storeid.thirteen.Controllers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import evrerex.storeid.thirteen.Database.SignInData;
import evrerex.storeid.thirteen.Database.SignInDataMapper;
import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;
import evrerex.storeid.thirteen.Models.Userdetails;
import evrerex.storeid.thirteen.UX.Signin;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class PDetailSignUpController {
    Context context;
    String st_signup_name, st_signup_email, st_signup_mobileno, st_signup_password, st_signup_cpassword, Product_ID;
    Host_api host_api = new Host_api();
    int code;
    String message, user_id, user_name, user_email, user_number, className;
    RequestQueue requestQueue;
    ProgressDialog dialog;
    TextView userName, userEmail, userContact;
    SignInData signInData = new SignInData();
    SignInDataMapper signInDataMapper = new SignInDataMapper();
    Dialog dialogbox;
    boolean login = false;
    Userdetails userdetails;

    public PDetailSignUpController(Context context, String st_signup_name, String st_signup_email, String st_signup_mobileno, String st_signup_password, String st_signup_cpassword, Dialog dialogbox, String product_ID, TextView userName, TextView userEmail, TextView userContact) {
        this.context = context;
        this.st_signup_name = st_signup_name;
        this.st_signup_email = st_signup_email;
        this.st_signup_mobileno = st_signup_mobileno;
        this.st_signup_password = st_signup_password;
        this.st_signup_cpassword = st_signup_cpassword;
        this.dialogbox = dialogbox;
        this.Product_ID = product_ID;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userContact = userContact;

        // This is built from the typed values before the request is sent, so the labels shown
        // after a successful signup show what the user entered, not what the server returned.
        userdetails = new Userdetails(st_signup_name, st_signup_email, st_signup_mobileno);
        SignupTask();
    }

    private void SignupTask() {
        // Each signup gets a new queue, and both callbacks stop it once its single request
        // finishes.
        requestQueue = Volley.newRequestQueue(context);
        dialog = ProgressDialog.show(context, "", "Please Wait........");

        // With GET, every field travels inside the URL that host_api.register builds, and no body
        // is sent.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                host_api.register(st_signup_name, st_signup_email, st_signup_password, st_signup_mobileno),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        try {

                            JSONObject reader = new JSONObject(response);
                            JSONObject meta = reader.getJSONObject("meta");
                            code = meta.getInt("code");
                            message = meta.getString("message");
                            // The data object is read only on 200, so responses with other codes
                            // need not contain it.
                            if (code == 200) {
                                JSONObject data = reader.getJSONObject("data");
                                user_id = data.getString("user_id");
                                user_name = data.getString("user_name");
                                user_email = data.getString("user_email");
                                user_number = data.getString("user_number");
                            }
                            // This dismissal runs for every code that parses; codes other than 200
                            // and 301 end here with no further message.
                            dialog.dismiss();
                            if (code == 200) {
                                Toast.makeText(context, "Signup Successfully", Toast.LENGTH_SHORT).show();
                                System.out.println("Going in database");
                                signInData.id = "1";
                                signInData.name = user_name;
                                signInData.email = user_email;
                                signInData.phone_number = user_number;
                                signInData.uid = user_id;
                                signInDataMapper.addInfo(signInData);

                                userName.setText("Name : " + userdetails.getEd_name());
                                userEmail.setText("Email : " + userdetails.getEd_email());
                                userContact.setText("Contact: " + userdetails.getEd_contact());

                                // The caller's dialog opens only after the labels are filled, so
                                // it never shows empty or stale text from this signup.
                                dialogbox.show();
                            } else if (code == 301) {
                                // For code 301 the toast shows the server's own message, and then
                                // the Signin screen opens.
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                Intent in = new Intent(context, Signin.class);
                                context.startActivity(in);
                            }
                        } catch (JSONException e) {
                            // A missing key or malformed text in the response lands here, because
                            // getJSONObject, getInt and getString all throw JSONException.
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reaches this on timeouts, connection failures or non-2xx statuses, so no
                // response is parsed.
                requestQueue.stop();
                dialog.dismiss();
                Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(stringRequest);

    }


}
