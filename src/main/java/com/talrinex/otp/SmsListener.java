/*
 * Callback contract that hands over a received message's text.
 */
package com.talrinex.otp;

public interface SmsListener {
    public void messageReceived(String messageText);
}
