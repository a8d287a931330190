/*
 * Shows a dialog that can't be cancelled, telling the user no product was found. Its only button,
 * Back, starts the Featured_Products screen from the given context.
 */
package evrerex.storeid.thirteen.AlertDialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import evrerex.storeid.thirteen.UX.Featured_Products;

public class AlertForData {

    Context context;
    public AlertForData(Context context) {

        this.context=context;
    }

    public void AlertData(){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle("Products");
        alertDialog.setMessage("Sorry No Product Found");
        // Back and outside taps are ignored, so the Back button is the only way out.
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(context,Featured_Products.class);
                context.startActivity(i);
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }
}
