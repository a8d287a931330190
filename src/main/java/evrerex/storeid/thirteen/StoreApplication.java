package evrerex.storeid.thirteen;

import android.app.Application;

import evrerex.storeid.thirteen.Database.Database;

/**
 * Hands the application context to the local store before any screen builds one.
 */
public class StoreApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Database.setContext(this);
    }
}
