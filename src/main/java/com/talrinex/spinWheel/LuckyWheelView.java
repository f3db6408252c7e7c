/*
 * Draws the segments from the item list and animates a spin. startLuckyWheelWithTargetIndex works
 * out how far to turn, and a ValueAnimator writes each step into mStartAngle and invalidates.
 * onDraw lays every segment out from that one angle, so the drawing and the final position share a
 * single piece of state. The pointer is painted last so it stays above the segments. setData
 * should come before a spin, because the spin divides the circle by the current item count.
 */
package com.talrinex.spinWheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of equal segments, one per LuckyItem, clockwise from the item at index 0, with a fixed
 * pointer at the top. A spin turns the wheel clockwise by the set number of full rounds and then
 * on until the middle of the target segment is under the pointer, and reports that index.
 */
public class LuckyWheelView extends View {

    private List<LuckyItem> mLuckyItemList = new ArrayList<>();
    /**
     * Full extra turns before landing; a spin lasts (mRound + 1) seconds, so the default of 1
     * gives a two-second spin.
     */
    private int mRound = 1;
    private LuckyRoundItemSelectedListener mLuckyRoundItemSelectedListener;
    /** Canvas angle, in degrees, where segment 0 starts (0 is 3 o'clock, 270 the pointer). */
    private float mStartAngle = 0;
    private ValueAnimator mSpinAnimator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mPointer = new Path();

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<LuckyItem> data) {
        mLuckyItemList = data;
        invalidate();
    }

    public void setRound(int round) {
        mRound = round;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        setEnabled(touchEnabled);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        mLuckyRoundItemSelectedListener = listener;
    }

    /**
     * Spins to the segment at index and reports it when the wheel stops. A call while the wheel
     * still turns is ignored.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (mSpinAnimator != null && mSpinAnimator.isRunning()) return;
        float sweep = 360f / mLuckyItemList.size();
        // Start angle that puts the middle of segment index at 270 degrees. For example, 4 items
        // (sweep 90) and index 1 give 270 - 1.5 * 90 = 135, so segment 1 then spans 225 to 315
        // with its middle at the pointer.
        float target = 270f - (index + 0.5f) * sweep;
        // Forward turn from the current angle to the target, kept in 0 to 360 because Java's %
        // keeps the dividend's sign. Target 135 from 200 gives -65 % 360 = -65, then +360 and %
        // 360 give 295, so the wheel never turns backwards.
        float delta = ((target - mStartAngle) % 360f + 360f) % 360f;
        final float from = mStartAngle;
        // Animates from the current angle, so a new spin continues from where the last one
        // stopped.
        mSpinAnimator = ValueAnimator.ofFloat(from, from + mRound * 360f + delta);
        mSpinAnimator.setDuration((mRound + 1) * 1000L);
        // Fast at first, slowing into the target.
        mSpinAnimator.setInterpolator(new DecelerateInterpolator());
        mSpinAnimator.addUpdateListener(animation -> {
            // Each frame moves where segment 0 starts; onDraw places every segment from this
            // value.
            mStartAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        mSpinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops the whole turns so the angle stays small across spins; the drawing is the
                // same modulo 360.
                mStartAngle %= 360f;
                if (mLuckyRoundItemSelectedListener != null) {
                    // Reports the requested index rather than measuring which segment sits under
                    // the pointer.
                    mLuckyRoundItemSelectedListener.LuckyRoundItemSelected(index);
                }
            }
        });
        mSpinAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to draw, and there would be no segment size to divide the circle by.
        if (mLuckyItemList.isEmpty()) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The wheel is the largest circle centred in the view.
        float radius = Math.min(cx, cy);
        float density = getResources().getDisplayMetrics().density;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / mLuckyItemList.size();
        for (int i = 0; i < mLuckyItemList.size(); i++) {
            LuckyItem item = mLuckyItemList.get(i);
            // Angles grow clockwise on the canvas, so segment i follows segment i - 1 clockwise.
            float angle = mStartAngle + i * sweep;
            mPaint.setColor(item.getColor());
            canvas.drawArc(mRect, angle, sweep, true, mPaint);

            // Draws the segment's texts and icon upright along its middle radius.
            canvas.save();
            // Turns the canvas so that its upward direction (270) lands on the segment's middle
            // angle: 270 + mid + 90 = mid + 360. Text drawn straight above the centre then sits on
            // that radius.
            canvas.rotate(angle + sweep / 2f + 90f, cx, cy);
            if (item.getTopText() != null) {
                // Distances from the centre as fractions of the radius: top text at 0.75,
                // secondary text at 0.62, icon centre at 0.4.
                canvas.drawText(item.getTopText(), cx, cy - radius * 0.75f, mTextPaint);
            }
            if (item.getSecondaryText() != null) {
                canvas.drawText(item.getSecondaryText(), cx, cy - radius * 0.62f, mTextPaint);
            }
            // A non-zero icon is drawn as a 32 dp square.
            if (item.getIcon() != 0) {
                Drawable icon = ContextCompat.getDrawable(getContext(), item.getIcon());
                int half = (int) (16 * density);
                int iconY = (int) (cy - radius * 0.4f);
                icon.setBounds((int) cx - half, iconY - half, (int) cx + half, iconY + half);
                icon.draw(canvas);
            }
            // Undoes the rotation so the next segment and the pointer start from an unrotated
            // canvas.
            canvas.restore();
        }

        // Pointer: a triangle 24 dp wide on the top of the circle with its tip 20 dp inward, drawn
        // after the segments so they never cover it.
        float half = 12 * density;
        mPointer.reset();
        mPointer.moveTo(cx - half, cy - radius);
        mPointer.lineTo(cx + half, cy - radius);
        mPointer.lineTo(cx, cy - radius + 20 * density);
        mPointer.close();
        mPaint.setColor(Color.DKGRAY);
        canvas.drawPath(mPointer, mPaint);
    }
}
