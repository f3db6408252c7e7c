/*
 * Drives one RecognitionBarView through the OnBarParamsAnimListener cycle: start enables steps,
 * onRmsChanged feeds voice levels, animate runs once per frame and stop resets the bar to zero.
 */
package com.talrinex.droidspeech;

/**
 * Moves one bar with the voice level. Each rms value sets a target level; every animation step
 * brings the bar halfway to its target, and the target sinks a little each step, so the bar jumps
 * with the voice and settles in the pauses.
 */
public class AnimatorBarRms implements OnBarParamsAnimListener {

    /** The range of SpeechRecognizer rms values (dB) that maps onto the bar's height. */
    private static final float RMS_MIN = -2f;
    private static final float RMS_MAX = 10f;
    private static final float DECAY = 0.9f;

    private final RecognitionBarView bar;
    private boolean isPlaying = false;
    private float target = 0f;

    public AnimatorBarRms(RecognitionBarView bar) {
        this.bar = bar;
    }

    @Override
    public void start() {
        isPlaying = true;
    }

    @Override
    public void stop() {
        isPlaying = false;
        target = 0f;
        bar.setLevel(0f);
    }

    public void onRmsChanged(float rms) {
        // Maps rms linearly onto 0..1 and clamps it: -2 dB gives 0, 4 dB gives 0.5, and 10 dB or
        // more gives 1. A louder value raises the target, while a quieter one leaves it to decay.
        float level = Math.min(1f, Math.max(0f, (rms - RMS_MIN) / (RMS_MAX - RMS_MIN)));
        target = Math.max(target, level);
    }

    @Override
    public void animate() {
        if (!isPlaying) {
            return;
        }
        // From level 0 with target 0.5, one step gives 0.25 and the target decays to 0.45; the
        // next step gives 0.25 + 0.10 = 0.35.
        bar.setLevel(bar.getLevel() + (target - bar.getLevel()) / 2);
        target *= DECAY;
    }
}
