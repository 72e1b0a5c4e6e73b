// Stand-in for the FlipDigit library's Flipmeter (com.vinayrraj.flipdigit.lib.Flipmeter),
// a flip-digit counter view. This one is a plain text view that shows the number it is given.
package com.vinayrraj.flipdigit.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;

public class Flipmeter extends TextView {

	public Flipmeter(Context context) {
		super(context);
	}

	public Flipmeter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Shows the value in plain digits; the flip animation is left out.
	public void a(double value, boolean animate) {
		setText(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString());
	}
}
