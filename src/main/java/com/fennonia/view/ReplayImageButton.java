/*
 * An ImageButton that carries an int position, which callers set and read back to identify it.
 */
package com.fennonia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ReplayImageButton extends ImageButton {
    /**
     * Starts at 0 until setPosition is called.
     */
    private int position;

    public ReplayImageButton(Context context) {
        super(context);
    }

    public ReplayImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReplayImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param position the position to set
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * @return the position
     */
    public int getPosition() {
        return position;
    }

}
