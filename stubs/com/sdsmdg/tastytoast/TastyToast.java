// Stand-in for the TastyToast library (not served by any registry): shows a plain Android toast.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    public static final int INFO = 4;
    public static final int DEFAULT = 5;

    /** Shows msg for the given length; type only chose the original's icon and colour. */
    public static Toast makeText(Context context, CharSequence msg, int length, int type) {
        Toast toast = Toast.makeText(context, msg, length);
        toast.show();
        return toast;
    }
}
