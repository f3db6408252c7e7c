/*
 * Builds a six-slice wheel, lays it out at 400 by 400 and spins it to two targets in turn, the
 * second spin starting where the first stopped. For each spin, a second start while the wheel
 * turns must change nothing. The listener must report the target exactly once after 2.5 seconds of
 * main-looper time. The drawn wheel must show the target's colour under the pointer.
 */
package com.talrinex.spinWheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuckyWheelViewTest {

    /**
     * One distinct colour per slice, so a pixel's colour identifies the slice.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    @Test
    public void stopsWithTheTargetUnderThePointerAndReportsItAtTheEnd() {
        LuckyWheelView wheel = new LuckyWheelView(RuntimeEnvironment.getApplication(), null);
        List<LuckyItem> items = new ArrayList<>();
        for (int color : COLORS) {
            LuckyItem item = new LuckyItem();
            item.setColor(color);
            items.add(item);
        }
        List<Integer> selected = new ArrayList<>();
        wheel.setData(items);
        wheel.setRound(1);
        wheel.setLuckyRoundItemSelectedListener(selected::add);
        // An exact 400-pixel measure and layout give the wheel the size that drawing and the pixel
        // check depend on.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 400, 400);

        for (int target : new int[]{1, 4}) {
            // Counts earlier reports so each spin's report is read on its own; before the second
            // spin this is 1.
            int reported = selected.size();
            wheel.startLuckyWheelWithTargetIndex(target);
            // A second start while it turns is ignored, and the end comes only as time passes.
            wheel.startLuckyWheelWithTargetIndex(0);
            assertEquals(reported, selected.size());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            assertEquals(List.of(target), selected.subList(reported, selected.size()));

            Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            // Draws the stopped wheel into a bitmap the size of the view.
            wheel.draw(new Canvas(bitmap));
            // Just below the pointer's tip, at the top of the wheel.
            assertEquals(COLORS[target], bitmap.getPixel(200, 30));
        }
    }
}
