package com.talrinex.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrinex.R;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.data.SavdhaniDataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules of the screens' adapters. */
@RunWith(RobolectricTestRunner.class)
public class ScreensAdaptersTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void theHintIsShownSelectedButNotOffered() {
        SpinnerHintArrayAdapter adapter = new SpinnerHintArrayAdapter(activity, R.layout.spinner_item_list, new ArrayList<>(List.of("Bihar", "Odisha")));
        adapter.add("Select state");
        assertEquals(2, adapter.getCount());
        assertEquals("Select state", adapter.getItem(adapter.getCount()));
    }

    @Test
    public void aTappedCommunityProblemOpensTheQuestionForIt() {
        List<ProblemRelatedData> options = List.of(new ProblemRelatedData("1", "Pest"), new ProblemRelatedData("2", "Disease"));
        CropProblemPostQuesAdapter adapter = new CropProblemPostQuesAdapter(activity, options, new BottomSheetDialog(activity));
        CropProblemAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("problem_related"));
        assertEquals("2", next.getStringExtra("type"));
    }

    @Test
    public void onlyHighRiskCardsCarryTheTag() {
        List<SavdhaniDataList> cards = new ArrayList<>();
        for (String type : new String[]{"1", "0"}) {
            SavdhaniDataList card = new SavdhaniDataList();
            card.setType(type);
            card.setName("Fall armyworm");
            card.setBitmap("101.jpg");
            cards.add(card);
        }
        HighRiskSavdhaniAdapter adapter = new HighRiskSavdhaniAdapter(activity, cards, "");
        HighRiskSavdhaniAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.tvHighRisk.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.tvHighRisk.getVisibility());
    }
}
