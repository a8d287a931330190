package evrerex.storeid.thirteen.Internet_Connection_Files;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Internet_connection {

    Context context;

    public Internet_connection(Context context) {
        this.context = context;
    }

    /* Method: Tells whether the device has a connected network.
     * @Return: true when the active network is connected.
     * */
    public boolean intenetconnection() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
