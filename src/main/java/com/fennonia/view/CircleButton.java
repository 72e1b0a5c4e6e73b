/*
 * A round image button that draws a filled circle, a translucent ring that grows while pressed,
 * and an optional centred multi-line label. setPressed swaps the fill colour and starts an
 * ObjectAnimator. The animator drives animationProgress through its setter, each step invalidates,
 * and onDraw widens the ring by that amount. onSizeChanged derives all geometry from the smaller
 * side, and init reads the cb_ attributes.
 */
package com.fennonia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.fennonia.R;
import com.nineoldandroids.animation.ObjectAnimator;

public class CircleButton extends ImageView {

    private float textWidthRatio=0.5f;
    private String label=null;
    private Paint fillPaint;
    private Paint ringPaint;

    /**
     * Half the smaller view side; innerRadius and textWidthPx are derived from it.
     */
    private int radius;
    private int innerRadius;
    private int centerX;
    private int centerY;
    private int color=0xff000000;
    private int pressedColor;
    private int pressedRingWidth;

    /**
     * Extra pixels added to the ring radius, animated between 0 and pressedRingWidth.
     */
    private float animationProgress;
    private ObjectAnimator progressAnimator;

    private TextPaint textPaint;
    private int textWidthPx;
    private int textSize;

    public CircleButton(Context context) {
        super(context);
        init(context, null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        if (fillPaint != null) {
            fillPaint.setColor(pressed ? pressedColor : color);
        }

        if (pressed) {
            animatePress();

        } else {
            animateRelease();
        }
    }

    public void setLabel(String label){
        this.label=label;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paint strokes are centred on the path. Example: a 100x80 view with pressedRingWidth 8
        // gives radius 40 and innerRadius 28, so the ring at rest spans 24 to 32. When fully
        // pressed it spans 32 to 40, reaching the edge around the fill circle of radius 32.
        canvas.drawCircle(centerX, centerY, innerRadius + animationProgress, ringPaint);
        canvas.drawCircle(centerX, centerY, radius - pressedRingWidth, fillPaint);

        if (label != null) {
            canvas.save();
            // The layout is rebuilt on every draw. The paint's CENTER alignment draws each line
            // centred on the layout's left edge, which the translate places at centerX.
            StaticLayout labelLayout = new StaticLayout(label, textPaint, textWidthPx,
                    Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            // Moving up by half the layout height centres the text block vertically.
            canvas.translate(centerX, centerY - labelLayout.getHeight() / 2);
            labelLayout.draw(canvas);
            canvas.restore();
        }

        // Calling super last draws the ImageView's drawable on top of the circles.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

        centerX = width / 2;
        centerY = height / 2;
        radius = Math.min(width, height) / 2;
        textWidthPx=radius - pressedRingWidth;
        // The text width is the fill circle's diameter minus 10; with radius 40 and ring 8 this
        // gives (40-8)*2-10 = 54.
        textWidthPx=textWidthPx*2-10;
        innerRadius = radius - pressedRingWidth - pressedRingWidth / 2;
    }

    public float getAnimationProgress() {
        return animationProgress;
    }

    /**
     * The ObjectAnimator calls this setter and its getter by the name "animationProgress", so
     * renaming either one breaks the press animation.
     */
    public void setAnimationProgress(float animationProgress) {
        this.animationProgress = animationProgress;
        invalidate();
    }

    public void setColor(int color){
        this.color=color;
        // Adds 10 to each RGB channel, capped at 255; for example, 0xff202020 becomes 0xff2a2a2a.
        pressedColor = lighten(color, 10);
        fillPaint.setColor(this.color);
        ringPaint.setColor(color);
        // The alpha is set after setColor because setColor replaces the alpha with the colour's
        // own.
        ringPaint.setAlpha(75);
        invalidate();
    }

    private void animateRelease() {
        // A release always animates from the full ring width down to 0. A press starts from the
        // current progress, so a quick re-press continues smoothly.
        progressAnimator.setFloatValues(new float[]{pressedRingWidth, 0f});
        progressAnimator.start();
    }

    private void animatePress() {
        progressAnimator.setFloatValues(new float[]{animationProgress, pressedRingWidth});
        progressAnimator.start();
    }

    private void init(Context context, AttributeSet attrs) {
        setFocusable(true);
        setScaleType(ScaleType.CENTER_INSIDE);
        setClickable(true);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);

        // The default is 4dp converted to pixels, which the cb_pressedRingWidth attribute can
        // override.
        pressedRingWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleButton);

            color = attributes.getColor(R.styleable.CircleButton_cb_color, 0xff000000);
            pressedRingWidth = (int)attributes.getDimension(R.styleable.CircleButton_cb_pressedRingWidth, pressedRingWidth);
            label = attributes.getString(R.styleable.CircleButton_cb_label);

            // The text paint is made even without a label, since setLabel may give one later.
            textSize = (int)attributes.getDimension(R.styleable.CircleButton_cb_textSize, pressedRingWidth);
            textPaint=new TextPaint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(textSize);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textWidthRatio=attributes.getFloat(R.styleable.CircleButton_cb_textWidth,0.5f);

            attributes.recycle();
        }

        // This must run after the paints are created; it also derives pressedColor from the final
        // colour.
        setColor(color);
        // The stroke width is applied after the attribute override so that the ring matches
        // pressedRingWidth.
        ringPaint.setStrokeWidth(pressedRingWidth);

        int pressAnimationTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // The initial 0-to-0 range is replaced by animatePress or animateRelease before every
        // start.
        progressAnimator = ObjectAnimator.ofFloat(this, "animationProgress", new float[]{0f, 0f});
        progressAnimator.setDuration(pressAnimationTime);
    }

    private int lighten(int color, int fraction) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        alpha = Math.min(255, alpha);
        // Each channel is clamped at 255, so colours near white barely change.
        red = Math.min(255, red + fraction);
        green = Math.min(255, green + fraction);
        blue = Math.min(255, blue + fraction);

        return Color.argb(alpha, red, green, blue);
    }
}
