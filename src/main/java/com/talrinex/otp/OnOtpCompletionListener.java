/*
 * Callback that receives the completed one-time-password string once entry is done.
 */
package com.talrinex.otp;

public interface OnOtpCompletionListener {
     void onOtpCompleted(String otp);
}
