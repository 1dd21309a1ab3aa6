/*
 * A linear layout that is always clickable, whatever its layout file says.
 */
package com.valrira.chpc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A tappable row of a settings list; its title and arrow are its children. */
public class PersonalItemView extends LinearLayout {
    public PersonalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super has read the XML attributes, so it overrides
        // android:clickable="false"; the row then takes touches and shows its pressed state even
        // before a listener is set.
        setClickable(true);
    }
}
