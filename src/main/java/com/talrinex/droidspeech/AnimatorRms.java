/*
 * Wraps each RecognitionBarView in its own AnimatorBarRms and forwards every call, whether start,
 * stop, animate or an RMS update, to all of them in list order, so the whole set of bars is driven
 * as one.
 */
package com.talrinex.droidspeech;

import java.util.ArrayList;
import java.util.List;

/**
 * This class managing animation of array of <code>AnimatorBarRms</code>.
 */
public class AnimatorRms implements OnBarParamsAnimListener {
    private final List<AnimatorBarRms> barAnimators;

    /**
     * Public constructor of this class.
     *
     * @param bars array of <code>RecognitionBarView</code> views.
     */
    public AnimatorRms(final List<RecognitionBarView> bars) {
        // Animators are made once here, one per bar in the given order; bars added to the caller's
        // list later get none.
        this.barAnimators = new ArrayList<>();
        for (RecognitionBarView bar : bars) {
            barAnimators.add(new AnimatorBarRms(bar));
        }
    }

    @Override
    public void animate() {
        for (AnimatorBarRms listener : barAnimators) {
            listener.animate();
        }
    }

    public void onRmsChanged(final float rms) {
        for (AnimatorBarRms listener : barAnimators) {
            listener.onRmsChanged(rms);
        }
    }

    @Override
    public void start() {
        for (AnimatorBarRms listener : barAnimators) {
            listener.start();
        }
    }

    @Override
    public void stop() {
        for (AnimatorBarRms listener : barAnimators) {
            listener.stop();
        }
    }
}
