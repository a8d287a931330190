/*
 * Stores the context and activity given to its constructor in two package-visible fields.
 */
package evrerex.storeid.thirteen.Utils;

import android.app.Activity;
import android.content.Context;

public class StatusBarColor {

    Context context;
    Activity activity;

    public StatusBarColor(Context context, Activity activity)
    {
        this.context=context;
        this.activity=activity;
    }
}
