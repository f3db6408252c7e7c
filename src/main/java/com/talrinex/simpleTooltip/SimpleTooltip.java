/*
 * The constructor builds the bubble once from the Builder's settings, and show() places it later.
 * show() runs once the anchor is attached, adds the optional overlay window first, then drops the
 * bubble from the anchor. However the bubble window is dismissed, its dismiss listener also closes
 * the overlay and stops the bounce animation. The dismissed flag links dismiss() to a show() still
 * pending, so a tooltip dismissed early never opens. Touches are handled by the bubble's
 * interceptor and by the overlay view's listener, and both follow the dismiss-on-touch settings.
 */
package com.talrinex.simpleTooltip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrinex.R;

/**
 * A text bubble with an arrow, shown in a PopupWindow below the anchor view (above it with
 * Gravity.TOP). Unless the overlay is ignored, a second window covers the screen behind it: dimmed
 * in the overlay colour, or clear with transparentOverlay, leaving the anchor (grown by the overlay
 * offset) undimmed. A modal tooltip's overlay takes every touch outside the bubble.
 */
public class SimpleTooltip {

    /**
     * Kept because show(), the overlay view and the touch handlers all read its settings after
     * construction.
     */
    private final Builder builder;
    /**
     * Holds either the inflated custom layout or, without one, the plain TextView itself.
     * findViewById searches this view.
     */
    private final View contentView;
    /**
     * Holds the content and the arrow. It is what the popup shows, what show() measures and what
     * the animation moves.
     */
    private final LinearLayout container;
    private final PopupWindow popupWindow;
    /**
     * Created in show() only when the overlay is not ignored, and stays null otherwise.
     */
    private PopupWindow overlayWindow;
    /**
     * Created in show() only for animated tooltips, and cancelled when the bubble window is
     * dismissed.
     */
    private ObjectAnimator animator;
    /**
     * Set by dismiss() and by the window's dismiss listener. A show() still waiting on the anchor
     * checks it and then shows nothing.
     */
    private boolean dismissed;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        // Turns the default 8dp padding into pixels, for example 16px at density 2.0.
        float density = context.getResources().getDisplayMetrics().density;

        TextView textView;
        // A layout id of 0 means no custom layout. A black-text TextView with padding is then the
        // whole content.
        if (builder.contentLayout != 0) {
            contentView = LayoutInflater.from(context).inflate(builder.contentLayout, null, false);
            // If the id is not found, textView is null and the text is simply not set.
            textView = contentView.findViewById(builder.textViewId);
        } else {
            textView = new TextView(context);
            textView.setTextColor(Color.BLACK);
            int padding = (int) (8 * density);
            textView.setPadding(padding, padding, padding, padding);
            contentView = textView;
        }
        // A custom layout with its own background keeps it. Otherwise the content gets a white box
        // with the builder's corner radius, in pixels.
        if (contentView.getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(builder.cornerRadius);
            contentView.setBackground(background);
        }
        if (textView != null && builder.text != null) {
            textView.setText(builder.text);
        }

        container = new LinearLayout(context);
        // Vertical stacking with centred children puts the arrow at mid-width above or below the
        // bubble.
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.addView(contentView);
        if (builder.showArrow) {
            ImageView arrow = new ImageView(context);
            arrow.setImageResource(builder.arrowDrawable);
            // The arrow drawable points up: above the anchor it is turned to point down at it.
            if (builder.gravity == Gravity.TOP) {
                arrow.setRotation(180);
                container.addView(arrow);
            } else {
                // Below the anchor the arrow goes first, above the content, pointing up at the
                // anchor.
                container.addView(arrow, 0);
            }
        }

        // A size of 0 or less falls back to WRAP_CONTENT.
        popupWindow = new PopupWindow(container,
                builder.width > 0 ? builder.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                builder.height > 0 ? builder.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(builder.focusable);
        // Being outside-touchable lets the interceptor receive ACTION_OUTSIDE for taps beyond the
        // bubble.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> {
            boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE;
            // Any press on the bubble counts as inside. With inside dismissal on, views in a
            // custom layout therefore never receive that press.
            boolean inside = event.getAction() == MotionEvent.ACTION_DOWN;
            // Returning true consumes the event that closed the tooltip.
            if ((outside && builder.dismissOnOutsideTouch) || (inside && builder.dismissOnInsideTouch)) {
                dismiss();
                return true;
            }
            // Outside touches are kept from the window, which would otherwise dismiss itself.
            return outside;
        });
        // Runs however the window closes, whether through dismiss() or by the system, so the
        // overlay and animation always close with it.
        popupWindow.setOnDismissListener(() -> {
            dismissed = true;
            if (overlayWindow != null) overlayWindow.dismiss();
            if (animator != null) animator.cancel();
        });
    }

    /**
     * Shows the tooltip once the anchor is attached to its window.
     */
    public void show() {
        // Posted to the anchor so the code runs once the anchor is attached and has a size, which
        // the position maths needs.
        builder.anchorView.post(() -> {
            if (dismissed) return;
            View anchor = builder.anchorView;
            // The overlay is added before the bubble window, so the bubble is added on top of it.
            if (!builder.ignoreOverlay) {
                overlayWindow = new PopupWindow(new OverlayView(builder.context),
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The overlay is touchable only when modal. A non-modal overlay lets touches fall
                // through to the screen. A modal one hands them to OverlayView's listener, which
                // consumes them all.
                overlayWindow.setTouchable(builder.modal);
                // Placed at 0,0 over the anchor's whole window.
                overlayWindow.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, 0, 0);
            }
            // Measured with no limits to get its natural size, because the popup has not been laid
            // out yet.
            container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Centres the bubble on the anchor. An anchor 200px wide and a bubble 120px wide give
            // x 40. A bubble wider than its anchor gets a negative x and overhangs both sides.
            int x = (anchor.getWidth() - container.getMeasuredWidth()) / 2;
            // showAsDropDown starts at the anchor's bottom edge, so for TOP the bubble is lifted
            // by the anchor's height plus its own. Heights of 48px and 80px give -128, which puts
            // the bubble's bottom on the anchor's top.
            int y = builder.gravity == Gravity.TOP ? -(anchor.getHeight() + container.getMeasuredHeight()) : 0;
            popupWindow.showAsDropDown(anchor, x, y);
            if (builder.animated) {
                // Bounces between -padding and +padding, 800ms each way, reversing until the
                // dismiss listener cancels it. The default 4dp at density 2.0 gives a 16px swing.
                animator = ObjectAnimator.ofFloat(container, "translationY", -builder.animationPadding, builder.animationPadding);
                animator.setDuration(800);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.start();
            }
        });
    }

    public boolean isShowing() {
        // Returns false until the posted show() code has run, even right after show() is called.
        return popupWindow.isShowing();
    }

    public void dismiss() {
        // The flag is set before closing so a show() that has not yet run stays hidden. The
        // dismiss listener then closes the overlay and animation.
        dismissed = true;
        popupWindow.dismiss();
    }

    public View findViewById(int id) {
        // Searches the content view. With the default TextView, only that view's own id matches.
        return contentView.findViewById(id);
    }

    /**
     * Covers the screen in the overlay colour except for the anchor's rectangle.
     */
    private class OverlayView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Reused on every draw and reset each time.
         */
        private final Path path = new Path();

        OverlayView(Context context) {
            super(context);
            int color = builder.overlayWindowBackgroundColor;
            // An opaque colour is dimmed to 60% so the screen stays visible under it.
            if (Color.alpha(color) == 255) color = (color & 0x00FFFFFF) | 0x99000000;
            // A transparent overlay draws nothing but still exists, so a modal one still blocks
            // touches.
            paint.setColor(builder.transparentOverlay ? Color.TRANSPARENT : color);
            // Even-odd fill leaves unfilled the area covered by both rectangles, which turns the
            // anchor's rectangle into the hole.
            path.setFillType(Path.FillType.EVEN_ODD);
            setOnTouchListener((v, event) -> {
                // Only reached when the overlay window is touchable, that is, when the tooltip is
                // modal.
                if (event.getAction() == MotionEvent.ACTION_DOWN && builder.dismissOnOutsideTouch) {
                    dismiss();
                }
                // Consumes every touch so nothing passes through to the screen below.
                return true;
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int[] own = new int[2], anchor = new int[2];
            getLocationOnScreen(own);
            builder.anchorView.getLocationOnScreen(anchor);
            // Screen positions are converted into the overlay's own coordinates. An anchor at
            // screen y 300, an overlay starting at y 60 and an offset of 8 give a top of 232.
            float left = anchor[0] - own[0] - builder.overlayOffset;
            float top = anchor[1] - own[1] - builder.overlayOffset;
            path.reset();
            // The outer rectangle covers the whole overlay. The inner one is the anchor grown by
            // the offset on every side, so 2 x offset wider and taller.
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRect(left, top, left + builder.anchorView.getWidth() + 2 * builder.overlayOffset,
                    top + builder.anchorView.getHeight() + 2 * builder.overlayOffset, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {

        private final Context context;
        private View anchorView;
        private CharSequence text;
        private int contentLayout, textViewId;
        /**
         * Only Gravity.TOP changes placement. BOTTOM and any other value drop the bubble below the
         * anchor.
         */
        private int gravity = Gravity.BOTTOM;
        private boolean showArrow = true;
        private int arrowDrawable = R.drawable.views_tooltip_arrow;
        private boolean animated;
        /**
         * 4dp converted to pixels with the system density.
         */
        private float animationPadding = SimpleTooltipUtils.pxFromDp(4);
        /**
         * All off by default. The overlay is then shown and lets touches through, and the bubble
         * window takes no focus.
         */
        private boolean modal, ignoreOverlay, focusable;
        /**
         * On by default, so the overlay draws clear unless this is turned off.
         */
        private boolean transparentOverlay = true;
        private int overlayWindowBackgroundColor = Color.BLACK;
        /**
         * The number of pixels the undimmed hole extends past the anchor on each side. A value of
         * 0 matches the anchor exactly.
         */
        private float overlayOffset;
        private float cornerRadius;
        /**
         * Both on by default, so a tap anywhere closes the tooltip.
         */
        private boolean dismissOnOutsideTouch = true, dismissOnInsideTouch = true;
        private int width, height;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Required, because show() posts to this view and the overlay draws around it. A null
         * anchor throws there.
         */
        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * The resource is resolved at once with the builder's context.
         */
        public Builder text(int textRes) {
            this.text = context.getString(textRes);
            return this;
        }

        /**
         * The bubble's own layout, and the id of the TextView in it that gets the text.
         */
        public Builder contentView(int contentLayout, int textViewId) {
            this.contentLayout = contentLayout;
            this.textViewId = textViewId;
            return this;
        }

        /**
         * Gravity.TOP puts the bubble above the anchor; any other value below it.
         */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        /**
         * The arrow always points at the anchor, so the direction given is not used.
         */
        public Builder arrowDirection(int arrowDirection) {
            return this;
        }

        /**
         * A drawable that points up; it is turned to face the anchor.
         */
        public Builder arrowDrawable(int arrowDrawable) {
            this.arrowDrawable = arrowDrawable;
            return this;
        }

        /**
         * Moves the bubble up and down by the animation padding while it shows.
         */
        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder animationPadding(float animationPadding) {
            this.animationPadding = animationPadding;
            return this;
        }

        /**
         * Has effect only while the overlay is in use. The modal overlay then takes every touch
         * outside the bubble.
         */
        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        /**
         * With no overlay, the modal setting, the overlay colour and the offset do nothing.
         */
        public Builder ignoreOverlay(boolean ignoreOverlay) {
            this.ignoreOverlay = ignoreOverlay;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        /**
         * Visible only when transparentOverlay is false.
         */
        public Builder overlayWindowBackgroundColor(int overlayWindowBackgroundColor) {
            this.overlayWindowBackgroundColor = overlayWindowBackgroundColor;
            return this;
        }

        /**
         * The undimmed area around the anchor is always a rectangle, so the shape given is not
         * used.
         */
        public Builder highlightShape(int highlightShape) {
            return this;
        }

        public Builder overlayOffset(float overlayOffset) {
            this.overlayOffset = overlayOffset;
            return this;
        }

        public Builder cornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * Passed to the bubble window. A focusable window receives key input.
         */
        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /**
         * Applies both to ACTION_OUTSIDE on the bubble window and to presses on a modal overlay.
         */
        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        /**
         * Width of the tooltip window in pixels; 0 fits the content.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * Height of the tooltip window in pixels. A value of 0 or less fits the content.
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Each call builds a separate tooltip from the same settings. Nothing shows until show()
         * is called.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
