/*
 * Exercises the bottom bar with four items and a selectable centre button. Taps and programmatic
 * changes are recorded in order through the click listener, and the selection is saved to a Bundle
 * and restored into a fresh bar.
 */
package com.talrinex.bottombar;

import static com.talrinex.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpaceNavigationViewTest {

    /**
     * Listener events in order, each joining kind, index and name, e.g. "click 2c" for a tap on
     * item 2 named "c".
     */
    private final List<String> calls = new ArrayList<>();

    /** The bar at the foot of a screen, 56 dp high as Home lays it out. */
    private SpaceNavigationView newView(Bundle savedState) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SpaceNavigationView view = new SpaceNavigationView(screen, null);
        view.setCentreButtonSelectable(true);
        view.initWithSaveInstanceState(savedState);
        for (String name : new String[]{"a", "b", "c", "d"}) {
            view.addSpaceItem(new SpaceItem(name, android.R.drawable.star_on));
        }
        view.setSpaceOnClickListener(new SpaceOnClickListener() {
            public void onCentreButtonClick() { calls.add("centre"); }
            public void onItemClick(int itemIndex, String itemName) { calls.add("click " + itemIndex + itemName); }
            public void onItemReselected(int itemIndex, String itemName) { calls.add("again " + itemIndex + itemName); }
        });
        // A fixed height of 56 dp in pixels, e.g. 168 px at density 3.0, gives the bar a real size
        // to lay out in.
        screen.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * screen.getResources().getDisplayMetrics().density)));
        return view;
    }

    /** Item i of 4: the first two sit left of the centre button, the last two right of it. */
    private View item(SpaceNavigationView view, int i) {
        // Worked example: i = 3 picks the right group (child 1) and its child 3 % 2 = 1, the
        // second one.
        return ((ViewGroup) view.getChildAt(i < 2 ? 0 : 1)).getChildAt(i % 2);
    }

    @Test
    public void tapsReportTheirIndexAndMoveTheSelection() {
        SpaceNavigationView view = newView(null);
        tap(item(view, 2));
        tap(item(view, 2));
        // Child 2 is the centre button; the expected list shows it reports the centre event and
        // then an item click with index -1.
        tap(view.getChildAt(2));
        view.changeCurrentItem(1);
        // The second tap on the same item 2 is reported as a reselection, not a click.
        assertEquals(List.of("click 2c", "again 2c", "centre", "click -1", "click 1b"), calls);
        assertTrue(item(view, 1).isSelected() && !item(view, 2).isSelected() && !view.getChildAt(2).isSelected());

        Bundle state = new Bundle();
        // The Bundle written here feeds the new bar below, which must start with item 1 selected,
        // so changing to item 1 again counts as a reselection.
        view.onSaveInstanceState(state);
        calls.clear();
        SpaceNavigationView restored = newView(state);
        assertTrue(item(restored, 1).isSelected());
        restored.changeCurrentItem(1);
        assertEquals(List.of("again 1b"), calls);
    }
}
