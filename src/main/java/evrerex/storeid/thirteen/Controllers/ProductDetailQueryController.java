/*
 * Sends a user's question about a product. It reads the last stored SignInData row and builds a
 * GET query URL from that row's uid, the product id and the message. The constructor fires the
 * request. On meta code 200, it clears the message and its EditText and closes the caller's
 * dialog. On any other outcome it shows a failure toast and leaves the dialog and the typed text
 * in place.
 */
package evrerex.storeid.thirteen.Controllers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import evrerex.storeid.thirteen.Database.SignInData;
import evrerex.storeid.thirteen.Database.SignInDataMapper;
import evrerex.storeid.thirteen.Internet_Connection_Files.Host_api;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class ProductDetailQueryController {
    Context context;
    EditText edittext_message;
    Host_api api = new Host_api();
    String message, Product_ID;
    RequestQueue requestQueue;
    ProgressDialog dialog;
    Dialog dialogbox;
    int code;
    SignInData signInData = new SignInData();
    SignInDataMapper signInDataMapper = new SignInDataMapper();

    public ProductDetailQueryController(Context context, EditText edittext_message, String message, String Product_ID, Dialog dialogbox) {
        this.context = context;
        this.edittext_message = edittext_message;
        this.message = message;
        this.Product_ID = Product_ID;
        this.dialogbox = dialogbox;
        // This replaces the blank SignInData with the stored row. A row must already exist,
        // because its uid is read when the URL is built.
        signInData = signInDataMapper.lastrow();
        ExecuteQuery();
    }

    private void ExecuteQuery() {

        requestQueue = Volley.newRequestQueue(context);
        dialog = ProgressDialog.show(context, "", "Wait is often rewarded sweetly...");
        // The message is placed in the URL rather than in a body, since the method is GET.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                api.query(signInData.uid, Product_ID, message), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                // Any exception during parsing is caught, which leaves code at its starting 0 so
                // the failure branch runs.
                try {
                    System.out.println("XXXXXXXXX Query Url : "+api.query(signInData.uid, Product_ID, message));
                    JSONObject reader = new JSONObject(response);
                    JSONObject meta = reader.getJSONObject("meta");
                    code = meta.getInt("code");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                if (code == 200) {
                    // The text is cleared only on success, so after a failure the user can resend
                    // it without retyping.
                    message = null;
                    edittext_message.setText("");
                    Toast.makeText(context, "We Got Your Query", Toast.LENGTH_SHORT).show();
                    dialogbox.dismiss();
                } else {
                    Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or non-2xx failures skip parsing, and the dialog stays open for a retry.
                requestQueue.stop();
                dialog.dismiss();
                Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(stringRequest);
    }
}
