/*
 * Drives a story-style progress row with a main-thread Handler and one repeating Runnable.
 * start(index) records the segment's duration and start time and posts tick. tick redraws that
 * segment until its time is up and then calls next, which fills it and either starts the following
 * one or marks the row complete. current, startTime, duration and isPaused are shared by all of
 * these. setStoriesCount or setStoriesCountWithDuration must run before startStories, since it
 * indexes the segments they build.
 */
package com.talrinex.storyProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.talrinex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of segments, one per story card, filled one after another. Each segment fills in its own
 * duration (setStoriesCountWithDuration, in ms) or in the common story duration. When a segment
 * fills, the next one starts and onNext is called; when the last one fills, onComplete is called.
 */
public class StoriesProgressView extends LinearLayout {

    private final List<Segment> segments = new ArrayList<>();
    /**
     * Per-segment durations in ms, or null to use storyDuration for every segment.
     */
    private int[] storyDurations;
    private long storyDuration = 3000L;
    /**
     * Index of the running segment; -1 before startStories and after destroy, and the public
     * controls do nothing while it is -1.
     */
    private int current = -1;
    /**
     * Set once the last segment has filled; start clears it.
     */
    private boolean isComplete;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * duration is the running segment's length, startTime is the uptime its fill counts from, and
     * pausedElapsed holds the time already filled while paused.
     */
    private long duration, startTime, pausedElapsed;
    private boolean isPaused;

    /**
     * Fills the running segment by the time gone since it started, and moves on once that reaches
     * its duration. Timed by the clock, not by an animator, so it keeps its pace when the device's
     * animations are turned off.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            if (elapsed >= duration) {
                next();
                return;
            }
            // Fraction of the width to fill; for example, 1500 of 3000 ms gives 0.5.
            segments.get(current).setProgress(elapsed / (float) duration);
            // Re-posts about once per 60 Hz frame, but sooner near the end so the segment finishes
            // on time: at 2990 of 3000 ms it waits only 10 ms.
            handler.postDelayed(this, Math.min(16, duration - elapsed));
        }
    };
    private StoriesListener storiesListener;

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int storiesCount) {
        // Cancels any pending tick first, so no old tick indexes into the segments cleared below.
        destroy();
        removeAllViews();
        segments.clear();
        // Plain counts fall back to storyDuration; setStoriesCountWithDuration sets its array
        // again after this call.
        storyDurations = null;
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < storiesCount; i++) {
            Segment segment = new Segment(getContext());
            // Zero width with weight 1 splits the row evenly, with a 2 dp gap on each side of
            // every segment.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(gap, 0, gap, 0);
            addView(segment, params);
            segments.add(segment);
        }
    }

    /**
     * One segment per duration, each filling in its own number of milliseconds.
     */
    public void setStoriesCountWithDuration(int[] storiesDuration) {
        setStoriesCount(storiesDuration.length);
        // Set only after setStoriesCount, which clears the array.
        storyDurations = storiesDuration;
    }

    public void setStoryDuration(long duration) {
        // Only segments started after this call use the new duration.
        storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        this.storiesListener = storiesListener;
    }

    /**
     * Shows the segments before from as full and starts segment from.
     */
    public void startStories(int from) {
        // Cancels any running tick, so two ticks never run at once.
        stop();
        for (int i = 0; i < segments.size(); i++) {
            segments.get(i).setProgress(i < from ? 1f : 0f);
        }
        start(from);
    }

    /**
     * Ends the running segment at once and moves on as if it had filled.
     */
    public void skip() {
        if (isComplete || current < 0) return;
        // Removes the pending tick so next runs once, here, and not again when that tick fires.
        stop();
        next();
    }

    /**
     * Empties the running segment and starts the one before it, calling onPrev; on the first
     * segment it only starts that segment again.
     */
    public void reverse() {
        if (current < 0) return;
        stop();
        // Both this segment and the previous one are emptied, because the previous one was shown
        // full.
        segments.get(current).setProgress(0f);
        if (current == 0) {
            start(0);
            return;
        }
        segments.get(current - 1).setProgress(0f);
        start(current - 1);
        if (storiesListener != null) storiesListener.onPrev();
    }

    public void pause() {
        if (current < 0 || isComplete || isPaused) return;
        isPaused = true;
        // Keeps how long the segment had filled, for example 1200 of 3000 ms.
        pausedElapsed = SystemClock.uptimeMillis() - startTime;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (!isPaused) return;
        isPaused = false;
        // Shifts the start back by the filled time so the segment carries on where it was: 1200 ms
        // already filled resumes at 40%.
        startTime = SystemClock.uptimeMillis() - pausedElapsed;
        handler.post(tick);
    }

    /**
     * Stops the segments for good: nothing runs or calls back until startStories.
     */
    public void destroy() {
        // With current at -1, skip, reverse and pause return early until startStories.
        stop();
        current = -1;
    }

    /**
     * Stops the running segment without any callback.
     */
    private void stop() {
        handler.removeCallbacks(tick);
        // Clears isPaused so a later resume does not restart a stopped segment.
        isPaused = false;
    }

    private void start(int index) {
        current = index;
        isComplete = false;
        isPaused = false;
        // Each start re-reads the duration, so per-segment durations take effect segment by
        // segment.
        duration = storyDurations != null ? storyDurations[index] : storyDuration;
        startTime = SystemClock.uptimeMillis();
        handler.post(tick);
    }

    /**
     * The current segment is done: start the next one and call onNext, or call onComplete after
     * the last.
     */
    private void next() {
        // Snaps the bar to full, since the last tick may have drawn it just short of the end.
        segments.get(current).setProgress(1f);
        if (current + 1 < segments.size()) {
            // The next segment is already running when onNext is called.
            start(current + 1);
            if (storiesListener != null) storiesListener.onNext();
        } else {
            // isComplete makes skip and pause do nothing until a new start.
            isComplete = true;
            if (storiesListener != null) storiesListener.onComplete();
        }
    }

    /**
     * One bar: a light track with the filled part drawn over it from the left.
     */
    private static class Segment extends View {

        private final Paint trackPaint = new Paint();
        private final Paint progressPaint = new Paint();
        /**
         * Filled fraction of the width, from 0 to 1.
         */
        private float progress;

        Segment(Context context) {
            super(context);
            trackPaint.setColor(ContextCompat.getColor(context, R.color.views_story_track));
            progressPaint.setColor(ContextCompat.getColor(context, R.color.views_story_progress));
        }

        void setProgress(float progress) {
            this.progress = progress;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
            canvas.drawRect(0, 0, getWidth() * progress, getHeight(), progressPaint);
        }
    }
}
