// Stand-in for android-viewbadger's BadgeView (com.readystatesoftware.viewbadger.BadgeView):
// a small text badge drawn over a target view. As in the library, the target is wrapped in a
// FrameLayout in its parent's place, and the badge sits in that frame, hidden until show().
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;
	public static final int POSITION_CENTER = 5;

	private int badgePosition = POSITION_TOP_RIGHT;
	/**
	 * Starts at 0 px, whereas the library's default margin is 5 dp.
	 */
	private int badgeMargin = 0;

	public BadgeView(Context context, View target) {
		super(context);
		setTextColor(Color.WHITE);
		// A flat red rectangle, whereas the library draws a rounded, semi-transparent red
		// background.
		setBackgroundColor(Color.RED);
		setPadding(4, 0, 4, 0);
		setVisibility(View.GONE);
		if (target != null && target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams params = target.getLayoutParams();
			parent.removeView(target);
			FrameLayout container = new FrameLayout(context);
			parent.addView(container, index, params);
			container.addView(target);
			container.addView(this);
		}
		applyLayout();
	}

	public void setBadgePosition(int position) {
		badgePosition = position;
		applyLayout();
	}

	public void setBadgeMargin(int margin) {
		badgeMargin = margin;
		applyLayout();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	private void applyLayout() {
		if (!(getParent() instanceof FrameLayout))
			return;
		int gravity;
		switch (badgePosition) {
		case POSITION_TOP_LEFT: gravity = Gravity.LEFT | Gravity.TOP; break;
		case POSITION_BOTTOM_LEFT: gravity = Gravity.LEFT | Gravity.BOTTOM; break;
		case POSITION_BOTTOM_RIGHT: gravity = Gravity.RIGHT | Gravity.BOTTOM; break;
		case POSITION_CENTER: gravity = Gravity.CENTER; break;
		default: gravity = Gravity.RIGHT | Gravity.TOP; break;
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
		lp.setMargins(badgeMargin, badgeMargin, badgeMargin, badgeMargin);
		setLayoutParams(lp);
	}
}
