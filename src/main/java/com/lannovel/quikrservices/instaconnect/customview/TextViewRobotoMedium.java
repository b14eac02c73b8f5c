/*
 * A TextView that always uses the sans-serif-medium font family.
 */
package com.lannovel.quikrservices.instaconnect.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewRobotoMedium extends AppCompatTextView {

    public TextViewRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it replaces any typeface from the XML attributes. The NORMAL style
        // leaves the weight to the family name.
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
