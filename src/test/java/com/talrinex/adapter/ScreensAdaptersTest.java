/*
 * Builds three adapters against a plain AppCompatActivity and binds rows by hand, without a
 * RecyclerView, to check one display rule each. The spinner hint adapter counts all but its last
 * item yet still returns it by index. HighRiskSavdhaniAdapter shows tvHighRisk only for type "1".
 * SavdhaniManagementAdapter spreads a chemical JSON's advisory array over tvManage and llNoteView.
 */
package com.talrinex.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talrinex.R;
import com.talrinex.data.SavdhaniDataList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules of the screens' adapters. */
@RunWith(RobolectricTestRunner.class)
public class ScreensAdaptersTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity as the
     * adapters' context.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void theHintIsShownSelectedButNotOffered() {
        SpinnerHintArrayAdapter adapter = new SpinnerHintArrayAdapter(activity, R.layout.spinner_item_list, new ArrayList<>(List.of("Bihar", "Odisha")));
        adapter.add("Select state");
        assertEquals(2, adapter.getCount());
        // Three items were added but the count is 2; index 2, one past the count, still holds the
        // hint.
        assertEquals("Select state", adapter.getItem(adapter.getCount()));
    }

    @Test
    public void onlyHighRiskCardsCarryTheTag() {
        List<SavdhaniDataList> cards = new ArrayList<>();
        // Type "1" lands at position 0 and "0" at position 1.
        for (String type : new String[]{"1", "0"}) {
            SavdhaniDataList card = new SavdhaniDataList();
            card.setType(type);
            card.setName("Fall armyworm");
            card.setBitmap("101.jpg");
            cards.add(card);
        }
        HighRiskSavdhaniAdapter adapter = new HighRiskSavdhaniAdapter(activity, cards, "");
        HighRiskSavdhaniAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        // The same holder is bound twice, so the second bind must also reset tvHighRisk to GONE
        // after the first made it VISIBLE.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.tvHighRisk.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.tvHighRisk.getVisibility());
    }

    @Test
    public void everyChemicalAdviceOfTheManagementRowIsShown() throws Exception {
        JSONObject chemical = new JSONObject().put("advisory", new JSONArray()
                .put(new JSONObject().put("advisory", "Spray A").put("note", "Mornings").put("chemical_usage", "80 g"))
                .put(new JSONObject().put("advisory", "Spray B").put("note", "If it goes on").put("chemical_usage", "60 ml")));
        // One empty string gives one row; the chemical JSON and "{}" are passed as the two JSON
        // strings.
        SavdhaniManagementAdapter adapter = new SavdhaniManagementAdapter(activity, new ArrayList<>(List.of("")), chemical.toString(), "{}");
        SavdhaniManagementAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Spray A", holder.tvManage.getText().toString());
        // The first advisory fills tvManage, and the second is expected as llNoteView's child at
        // index 1.
        assertEquals("Spray B", ((TextView) holder.llNoteView.getChildAt(1)).getText().toString());
    }
}
