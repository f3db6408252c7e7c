package com.talrinex.otp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OtpViewTest {

    @Test
    public void completesOnceWithTheFourDigitsEntered() {
        OtpView otpView = new OtpView(RuntimeEnvironment.getApplication());
        List<String> completed = new ArrayList<>();
        otpView.setOtpCompletionListener(completed::add);
        for (String digit : new String[]{"1", "2", "3", "4", "5"}) {
            otpView.getText().append(digit);
        }
        assertEquals(List.of("1234"), completed);
        assertEquals("1234", otpView.getText().toString());

        otpView.getText().clear();
        otpView.setText("9876");
        assertEquals(List.of("1234", "9876"), completed);
    }
}
