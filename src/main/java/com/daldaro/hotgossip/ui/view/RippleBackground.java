/*
 * Draws a pulsing ripple: a stack of circle views centred on the view with id content, each scaled
 * up and faded out in an endless loop. The constructor reads the styled attributes and builds one
 * RippleView per ripple with three looping animators each. All animators go into one AnimatorSet
 * with staggered start delays, so the rings follow one another. The set is only built here, not
 * started, and the ripple views begin invisible.
 */
package com.daldaro.hotgossip.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldaro.hotgossip.R;

import java.util.ArrayList;

public class RippleBackground extends ConstraintLayout {
    public final class RippleView extends View {
        public RippleView(Context context) {
            super(context);
            this.setVisibility(View.INVISIBLE);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            // Centres the circle in the view and shrinks the radius by the stroke width, so a
            // stroked ring stays inside the bounds. Example: a 100 by 100 view with stroke 4 draws
            // radius 46 at (50, 50). The halving is integer division, so a 101-pixel-wide view
            // also gives 50.
            float radius = Math.min(getWidth(), getHeight()) / 2;
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }
    }

    public Paint paint;
    public int rippleColor;
    public float strokeWidth;
    public float baseRadius;
    public int rippleStyle;
    public int rippleCount;
    public int duration;
    public int delayStep;
    public float scaleFactor;
    public boolean isRippling = false;
    public final ArrayList<RippleView> rippleViews = new ArrayList<>();
    public AnimatorSet animatorSet;
    public ConstraintLayout.LayoutParams layoutParams;
    public ArrayList<Animator> animators;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Returns before reading attributes in the layout editor, leaving no ripples and no
        // animator set.
        if (isInEditMode()) {
            return;
        }

        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);

        rippleColor = typedArray.getColor(R.styleable.RippleBackground_rb_color, getResources().getColor(R.color.brand));
        strokeWidth = typedArray.getDimension(R.styleable.RippleBackground_rb_strokeWidth, getResources()
                .getDimension(R.dimen.ripple_stroke_width));

        baseRadius = typedArray.getDimension(R.styleable.RippleBackground_rb_radius, getResources().getDimension(R.dimen.ripple_radius));
        // Defaults when the attributes are absent: 3000 ms per cycle, 6 ripples, scale 6 and type
        // 0.
        duration = typedArray.getInt(R.styleable.RippleBackground_rb_duration, 3000);
        rippleCount = typedArray.getInt(R.styleable.RippleBackground_rb_rippleAmount, 6);
        scaleFactor = typedArray.getFloat(R.styleable.RippleBackground_rb_scale, 6.0f);
        rippleStyle = typedArray.getInt(R.styleable.RippleBackground_rb_type, 0);

        typedArray.recycle();

        // Spreads the ripple starts evenly over one cycle: 3000 / 6 gives 500 ms between ripples.
        delayStep = duration / rippleCount;

        paint = new Paint();
        paint.setAntiAlias(true);

        // Type 0 gives filled discs, with the stroke width zeroed so neither the size below nor
        // the inset in onDraw counts it. Any other type draws rings.
        if (rippleStyle == 0) {
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }

        paint.setColor(rippleColor);

        // Each view fits the radius plus the stroke on both sides: radius 32 and stroke 4 give 72
        // pixels.
        int rippleDiameter = (int) ((baseRadius + strokeWidth) * 2);
        layoutParams = new ConstraintLayout.LayoutParams(rippleDiameter, rippleDiameter);
        // Constraining all four sides to the content view centres every ripple over it. One
        // LayoutParams object is shared by all ripples.
        layoutParams.bottomToBottom = R.id.content;
        layoutParams.topToTop = R.id.content;
        layoutParams.leftToLeft = R.id.content;
        layoutParams.rightToRight = R.id.content;

        animatorSet = new AnimatorSet();
        // An interpolator set on an AnimatorSet is passed to all of its child animators.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animators = new ArrayList<>();

        for (int i = 0; i < rippleCount; i++) {
            RippleView rippleView = new RippleView(getContext());
            this.addView(rippleView, layoutParams);
            this.rippleViews.add(rippleView);
            // The property names resolve to setScaleX, setScaleY and setAlpha. A start delay
            // applies only before the first run, not on repeats, so ripple i stays i delay steps
            // behind: with the defaults, ripple 3 trails the first by 1500 ms.
            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, scaleFactor);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setStartDelay(i * delayStep);
            scaleXAnimator.setDuration(duration);
            animators.add(scaleXAnimator);
            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, scaleFactor);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * delayStep);
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * delayStep);
            alphaAnimator.setDuration(duration);
            animators.add(alphaAnimator);
        }

        // All three animators per ripple start together, 18 with the defaults, and the start
        // delays do the staggering.
        animatorSet.playTogether(animators);
    }
}
