// Stand-in for the RaiflatButton library (not served by any registry): a plain AppCompat button.
package com.github.rubensousa.raiflatbutton;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class RaiflatButton extends AppCompatButton {

    public RaiflatButton(Context context) {
        super(context);
    }

    public RaiflatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaiflatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
