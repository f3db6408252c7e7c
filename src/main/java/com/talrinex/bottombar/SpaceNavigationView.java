/*
 * Builds a bottom bar entirely in code. The constructor places a 56 dp CentreButton in the middle
 * and two LinearLayouts that fill the space before and after it, and addSpaceItem refills both
 * containers from the item list on each call. Taps on items and on the centre button go through
 * selectItem, which keeps currentSelectedItem, recolours every view through updateSelection and
 * reports to the SpaceOnClickListener. Badges are TextViews inside each item view; their count is
 * kept in the view's tag so that shouldShowFullBadgeText can rewrite them later. Calls that take
 * an index, such as badges and changeCurrentItem, need the items to be added first.
 */
package com.talrinex.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrinex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom bar with a CentreButton in the middle and the added items split around it: the first half
 * of the items to its left, the rest to its right. Items are numbered in the order they were added;
 * the centre button is index -1. One index is selected at a time and drawn in the active colour;
 * the first item is selected until another is chosen or restored.
 */
public class SpaceNavigationView extends RelativeLayout {

    /**
     * Bundle key for the selected index, used only by onSaveInstanceState and
     * initWithSaveInstanceState.
     */
    private static final String CURRENT_ITEM = "SpaceNavigationView.currentItem";

    private final List<SpaceItem> spaceItems = new ArrayList<>();
    /**
     * Item views are kept in item order, so position i here is item index i whichever side it sits
     * on. Badges and colouring look views up by this index.
     */
    private final List<View> itemViews = new ArrayList<>();
    private final LinearLayout leftContent, rightContent;
    private final CentreButton centreButton;
    private final int activeColor, inActiveColor;
    private SpaceOnClickListener spaceOnClickListener;
    /**
     * Off by default: the centre button still calls onCentreButtonClick but does not become the
     * selected index.
     */
    private boolean centreButtonSelectable = false;
    private boolean shouldShowFullBadgeText = false;
    /**
     * -1 means the centre button; any other value is an index into spaceItems and itemViews.
     */
    private int currentSelectedItem = 0;

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activeColor = ContextCompat.getColor(context, R.color.views_active);
        inActiveColor = ContextCompat.getColor(context, R.color.views_inactive);
        setBackgroundColor(Color.WHITE);
        // 56 dp in pixels; for example, at density 2.0 the centre button is 112 px square.
        int size = (int) (56 * getResources().getDisplayMetrics().density);

        centreButton = new CentreButton(context);
        // A generated id is needed so the side containers can be placed against the button with
        // START_OF and END_OF.
        centreButton.setId(View.generateViewId());
        centreButton.setImageResource(R.drawable.views_centre_button);
        LayoutParams centreParams = new LayoutParams(size, size);
        centreParams.addRule(CENTER_IN_PARENT);
        // Order of calls: the listener hears onCentreButtonClick first, then, when the button is
        // selectable, onItemClick(-1, "") or onItemReselected(-1, "") from selectItem.
        centreButton.setOnClickListener(v -> {
            if (spaceOnClickListener != null) {
                spaceOnClickListener.onCentreButtonClick();
            }
            if (centreButtonSelectable) {
                selectItem(-1);
            }
        });

        leftContent = new LinearLayout(context);
        // The MATCH_PARENT width is cut back by the START_OF rule, so the left container runs from
        // the parent's start edge to the button; the right one mirrors it.
        LayoutParams leftParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(START_OF, centreButton.getId());
        rightContent = new LinearLayout(context);
        LayoutParams rightParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(END_OF, centreButton.getId());

        // The button is added last, so it is drawn above both containers.
        addView(leftContent, leftParams);
        addView(rightContent, rightParams);
        addView(centreButton, centreParams);
        // No item views exist yet, so this call only colours the centre button inactive.
        updateSelection();
    }

    /**
     * Restores the selected index that onSaveInstanceState wrote; a null bundle keeps the default.
     */
    public void initWithSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only the field changes here, so call this before addSpaceItem, whose relayout then
            // colours the restored index.
            currentSelectedItem = savedInstanceState.getInt(CURRENT_ITEM, currentSelectedItem);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_ITEM, currentSelectedItem);
    }

    public void setCentreButtonSelectable(boolean centreButtonSelectable) {
        this.centreButtonSelectable = centreButtonSelectable;
    }

    public void setSpaceOnClickListener(SpaceOnClickListener spaceOnClickListener) {
        this.spaceOnClickListener = spaceOnClickListener;
    }

    /**
     * Adds an item and lays all items out again, the first half left of the centre button.
     */
    public void addSpaceItem(SpaceItem spaceItem) {
        // Every call inflates all item views again, so badge text and tags set earlier are gone
        // and showBadgeAtIndex must be called after the last item is added.
        spaceItems.add(spaceItem);
        leftContent.removeAllViews();
        rightContent.removeAllViews();
        itemViews.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < spaceItems.size(); i++) {
            final int index = i;
            // The split point is size / 2 with integer division. With 4 items, indices 0 and 1 go
            // left and 2 and 3 go right; with 3 items only index 0 goes left, so the odd item
            // lands on the right.
            LinearLayout parent = i < spaceItems.size() / 2 ? leftContent : rightContent;
            View itemView = inflater.inflate(R.layout.views_space_item, parent, false);
            ((ImageView) itemView.findViewById(R.id.views_space_icon)).setImageResource(spaceItems.get(i).getItemIcon());
            ((TextView) itemView.findViewById(R.id.views_space_text)).setText(spaceItems.get(i).getItemName());
            itemView.setOnClickListener(v -> selectItem(index));
            parent.addView(itemView);
            itemViews.add(itemView);
        }
        updateSelection();
    }

    /**
     * Selects the item at index (-1 for the centre button) as a tap on it would.
     */
    public void changeCurrentItem(int index) {
        selectItem(index);
    }

    /**
     * A tap on the selected index reports a reselection; any other index becomes the selected one
     * and is reported as a click.
     */
    private void selectItem(int index) {
        // The centre button has no SpaceItem, so its name is reported as an empty string. An index
        // outside -1 to size-1 throws here, before any state changes.
        String name = index == -1 ? "" : spaceItems.get(index).getItemName();
        // A reselection leaves both the state and the colours untouched.
        if (index == currentSelectedItem) {
            if (spaceOnClickListener != null) {
                spaceOnClickListener.onItemReselected(index, name);
            }
            return;
        }
        // The state is updated and the views recoloured before the listener runs, so a listener
        // that reads the bar sees the new selection.
        currentSelectedItem = index;
        updateSelection();
        if (spaceOnClickListener != null) {
            spaceOnClickListener.onItemClick(index, name);
        }
    }

    private void updateSelection() {
        for (int i = 0; i < itemViews.size(); i++) {
            // When currentSelectedItem is -1 no item matches, so every item turns inactive while
            // the centre button below turns active.
            int color = i == currentSelectedItem ? activeColor : inActiveColor;
            itemViews.get(i).setSelected(i == currentSelectedItem);
            ((ImageView) itemViews.get(i).findViewById(R.id.views_space_icon)).setColorFilter(color);
            ((TextView) itemViews.get(i).findViewById(R.id.views_space_text)).setTextColor(color);
        }
        centreButton.setSelected(currentSelectedItem == -1);
        centreButton.setColorFilter(currentSelectedItem == -1 ? activeColor : inActiveColor);
    }

    /**
     * Shows count on the item's badge, on a circle of the given colour. Counts above 9 show as
     * "9+" unless shouldShowFullBadgeText(true) was set.
     */
    public void showBadgeAtIndex(int index, int count, int color) {
        // Takes an item index and throws IndexOutOfBoundsException for an index with no view,
        // including -1 for the centre button.
        TextView badge = itemViews.get(index).findViewById(R.id.views_space_badge);
        // A new oval drawable is made on each call, so the colours of different badges never share
        // state.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        badge.setBackground(background);
        // The count is kept on the view so badgeText can be worked out again when the full-text
        // setting changes.
        badge.setTag(count);
        badge.setText(badgeText(count));
        badge.setVisibility(View.VISIBLE);
    }

    public void hideBadgeAtIndex(int index) {
        // Hiding keeps the tag, so a later shouldShowFullBadgeText call still rewrites the hidden
        // badge's text.
        itemViews.get(index).findViewById(R.id.views_space_badge).setVisibility(View.GONE);
    }

    /**
     * Also rewrites the badges already shown.
     */
    public void shouldShowFullBadgeText(boolean shouldShowFullBadgeText) {
        this.shouldShowFullBadgeText = shouldShowFullBadgeText;
        for (View itemView : itemViews) {
            TextView badge = itemView.findViewById(R.id.views_space_badge);
            // Badges that were never shown have no tag and are skipped.
            if (badge.getTag() != null) {
                badge.setText(badgeText((Integer) badge.getTag()));
            }
        }
    }

    private String badgeText(int count) {
        // Example: 12 gives "9+" by default and "12" with full text on; 9 always gives "9".
        return count > 9 && !shouldShowFullBadgeText ? "9+" : String.valueOf(count);
    }
}
