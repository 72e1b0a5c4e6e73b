/*
 * A Volley NetworkImageView forced to be square, with its height taken from its measured width.
 */
package com.fennonia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

public class SquareImageView extends NetworkImageView{

    public SquareImageView(Context context) {
		super(context);
	}
	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The height spec is ignored after normal measuring; for example, 120x80 becomes 120x120.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}

}
