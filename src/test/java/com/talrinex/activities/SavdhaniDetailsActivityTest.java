package com.talrinex.activities;

import static com.talrinex.fragments.PhasalDetailFragmentTest.idle;
import static com.talrinex.fragments.PhasalDetailFragmentTest.points;
import static com.talrinex.fragments.PhasalDetailFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrinex.R;
import com.talrinex.RegisteredUser;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J8 from a notification: LaunchActivity routes type=keyword to SavdhaniDetailsActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class SavdhaniDetailsActivityTest {

    @Test
    public void aKeywordNotificationOpensTheKeywordAndSendsTheAnswer() throws Exception {
        RegisteredUser.make("Lucknow", "Uttar Pradesh");
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("type", "keyword").putExtra("id", "201").putExtra("title", "भूरा फुदका").putExtra("message", "सावधान");
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, notification).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(SavdhaniDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity keyword = Robolectric.buildActivity(SavdhaniDetailsActivity.class, next).setup().get();
        idle(1500);
        View screen = keyword.getWindow().getDecorView();

        assertEquals("भूरा फुदका", text(screen, R.id.txtTitle));
        assertEquals("प्रति पौधा 10 से अधिक कीट दिखें तो उपाय करें।", text(screen, R.id.rvSuzav, 0, R.id.tvManage));
        screen.findViewById(R.id.relAdvise).performClick();
        idle(300);
        assertEquals("खेत में लगातार पानी भरा न रखें।", text(screen, R.id.rvGeneralAdvise, 0, R.id.tvManage));

        int before = points();
        screen.findViewById(R.id.tvHa).performClick();
        idle(1000);
        assertEquals(View.GONE, screen.findViewById(R.id.cardFeedback).getVisibility());
        assertEquals(before + 5, points());
    }
}
