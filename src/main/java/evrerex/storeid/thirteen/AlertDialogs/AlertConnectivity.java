/*
 * Shows a dialog that can't be cancelled, asking the user to check their internet connection. Its
 * Retry button starts a new instance of the context's own class, which reopens the current screen
 * when the context is an Activity.
 */
package evrerex.storeid.thirteen.AlertDialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

public class AlertConnectivity {

    Context context;

    public AlertConnectivity(Context context){
        this.context=context;
    }
    public void AlertDialogInternet()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle("Connectivity");
        alertDialog.setMessage("Please Check Your Internet Connection");
        // The dialog can't be dismissed with back or an outside tap, so Retry is the only way to
        // leave it.
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(context, context.getClass());
                context.startActivity(i);
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }
}
