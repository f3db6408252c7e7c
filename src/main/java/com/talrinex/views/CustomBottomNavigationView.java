package com.talrinex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talrinex.R;

import androidx.core.content.ContextCompat;

/**
 * The bar is drawn as a transparent background under one path filled with R.color.white, whose top
 * edge dips into a cut-out centred horizontally.
 */
public class CustomBottomNavigationView extends BottomNavigationView {

    private final static int CURVE_CIRCLE_RADIUS = 64; // the diameter of the semi-circle is twice this
    private int mNavigationBarWidth;
    private int mNavigationBarHeight;
    private Paint mPaint;
    private Path mPath;

    // start, end and control points of the two bezier curves forming the cut-out:

    private Point mFirstCurveStartPoint = new Point();
    private Point mFirstCurveEndPoint = new Point();
    private Point mFirstCurveControlPoint1 = new Point();
    private Point mFirstCurveControlPoint2 = new Point();

    private Point mSecondCurveStartPoint = new Point();
    private Point mSecondCurveEndPoint = new Point();
    private Point mSecondCurveControlPoint1 = new Point();
    private Point mSecondCurveControlPoint2 = new Point();


    public CustomBottomNavigationView(Context context) {
        super(context);
        init();
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The background is made transparent so the only visible fill is mPath, and the cut-out shows
     * whatever lies behind the view.
     */
    private void init() {
        mPath = new Path();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * mPath is only built in onSizeChanged, so before the first size change it is empty and draws
     * nothing. It is drawn after super.onDraw.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * With a width of 1080, the centre is 540, 64/3 truncates to 21, and 64/4 is 16. The cut-out
     * runs from x 391 to 689 and dips to y 80. The control points at x 471/476 and 604/609 mirror
     * each other around 540. Widths below 298 push the start x below 0.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mNavigationBarWidth = getWidth();
        mNavigationBarHeight = getHeight();

        // the coordinates (x,y) for the start and end points of our bezier curve:

        mFirstCurveStartPoint.set((mNavigationBarWidth/2)-(CURVE_CIRCLE_RADIUS*2)-(CURVE_CIRCLE_RADIUS/3), 0);
        mFirstCurveEndPoint.set(mNavigationBarWidth/2, CURVE_CIRCLE_RADIUS + (CURVE_CIRCLE_RADIUS/4));

        // This assigns the same Point object, not a copy, so both curves share the join point at
        // the bottom centre. Setting either one moves the other.
        mSecondCurveStartPoint = mFirstCurveEndPoint;
        mSecondCurveEndPoint.set((mNavigationBarWidth/2) + (CURVE_CIRCLE_RADIUS * 2) + (CURVE_CIRCLE_RADIUS/3), 0);

        // the coordinates (x,y)  for the two control points of our bezier curve:

        mFirstCurveControlPoint1.set(mFirstCurveStartPoint.x + CURVE_CIRCLE_RADIUS + (CURVE_CIRCLE_RADIUS/4), mFirstCurveStartPoint.y);
        mFirstCurveControlPoint2.set(mFirstCurveEndPoint.x - (CURVE_CIRCLE_RADIUS*2) + CURVE_CIRCLE_RADIUS, mFirstCurveEndPoint.y);

        mSecondCurveControlPoint1.set(mSecondCurveStartPoint.x + (CURVE_CIRCLE_RADIUS*2) - CURVE_CIRCLE_RADIUS, mSecondCurveStartPoint.y);
        mSecondCurveControlPoint2.set(mSecondCurveEndPoint.x - (CURVE_CIRCLE_RADIUS + (CURVE_CIRCLE_RADIUS/4)), mSecondCurveEndPoint.y);

        // clear path:

        mPath.reset();

        // go to starting position, top left:

        mPath.moveTo(0, 0);

        // draw a line from top left to start point:

        mPath.lineTo(mFirstCurveStartPoint.x, mFirstCurveStartPoint.y);

        // draw the first bezier curve:

        mPath.cubicTo(mFirstCurveControlPoint1.x, mFirstCurveControlPoint1.y, mFirstCurveControlPoint2.x, mFirstCurveControlPoint2.y, mFirstCurveEndPoint.x, mFirstCurveEndPoint.y);

        // draw the second bezier curve:

        mPath.cubicTo(mSecondCurveControlPoint1.x, mSecondCurveControlPoint1.y, mSecondCurveControlPoint2.x, mSecondCurveControlPoint2.y, mSecondCurveEndPoint.x, mSecondCurveEndPoint.y);

        // draw from current position to top right:

        mPath.lineTo(mNavigationBarWidth, 0);

        // draw from current position to bottom right:

        mPath.lineTo(mNavigationBarWidth, mNavigationBarHeight);

        // draw from current position to bottom left:

        mPath.lineTo(0, mNavigationBarHeight);

        // close path:

        mPath.close();
    }

}
