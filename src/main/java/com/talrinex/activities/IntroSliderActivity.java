/*
 * Pages through four tour images in a ViewPager2, with a row of dot indicators and an "n/total"
 * counter. The dots and counter are rebuilt from scratch whenever a page is selected. Next
 * advances one page, or closes the screen on the last page, and Skip and Close both close it at
 * once.
 */
package com.talrinex.activities;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.talrinex.R;
import com.talrinex.adapter.SliderAdapter;

import java.util.Arrays;
import java.util.List;

public class IntroSliderActivity extends AppCompatActivity {

    private ViewPager2 pager;
    private Button btnNext;
    private TextView btnSkip,tvCount;
    private ImageView btnClose;
    private LinearLayout layoutIndicator;

    /**
     * The size of this list sets the page count, the number of dots, the counter's total and the
     * last-page check in Next.
     */
    List<Integer> images = Arrays.asList(
            R.drawable.tour_1,
            R.drawable.tour_2,
            R.drawable.tour_3,
            R.drawable.tour_4
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_slider);

        layoutIndicator = findViewById(R.id.layoutIndicator);
        tvCount = findViewById(R.id.tvCount);
        btnNext = findViewById(R.id.btnNext);
        btnSkip = findViewById(R.id.btnSkip);
        btnClose = findViewById(R.id.btnClose);
        btnSkip.setPaintFlags(btnSkip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // Underline manually

        pager = findViewById(R.id.viewPager);
        pager.setAdapter(new SliderAdapter(images));
        addIndicators(0);
        // Handler() with no looper binds to the main thread here, so the delayed redraw for page 0
        // runs on the UI thread after 99 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateIndicators(0);
            }
        }, 99);

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int pos) {
                updateIndicators(pos);
            }
        });

        btnNext.setOnClickListener(view -> {
            int current = pager.getCurrentItem();
            // With four images the last index is 3. From index 0 to 2 Next moves forward; at index
            // 3 it finishes the activity.
            if (current < images.size() - 1) {
                pager.setCurrentItem(current + 1);
            } else {
                finish();
            }
        });

        btnSkip.setOnClickListener(v -> finish());

        btnClose.setOnClickListener(v -> finish());

    }

    /**
     * Removes the old dots first so repeated calls don't stack them. Sizes and margins are raw
     * pixels, not dp. The counter is 1-based: position 2 shows "3/4".
     */
    private void addIndicators(int position) {
        layoutIndicator.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(this);
            dot.setBackgroundResource(i == position ? R.drawable.active_dot : R.drawable.inactive_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40, 40);

            params.setMargins(7, 0, 7, 0);
            dot.setLayoutParams(params);
            layoutIndicator.addView(dot);
        }
        tvCount.setText((position+1 +"/"+images.size()));
    }

    private void updateIndicators(int position) {
        addIndicators(position);
    }
}
