/*
 * Shows a dialog that can't be cancelled, reporting trouble connecting. Its Retry button starts a
 * new instance of the context's own class, which reopens the calling screen when the context is an
 * Activity.
 */
package evrerex.storeid.thirteen.AlertDialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class AlertForCode {
    Context context;

    public AlertForCode(Context context){
        this.context=context;
    }

    public  void AlertDialogCode(){

        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(context);

        alertDialog.setTitle("Connectivity");
        alertDialog.setMessage("There Seems to be a trouble in connecting.");
        // The dialog can't be cancelled, so the user can only leave through Retry.
        alertDialog.setCancelable(false);

        alertDialog.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(context, context.getClass());
                context.startActivity(i);
            }
        });
        android.support.v7.app.AlertDialog alert = alertDialog.create();
        alert.show();

    }


}
