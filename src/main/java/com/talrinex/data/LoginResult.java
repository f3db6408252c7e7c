/*
 * Carries otp and user_id as private Strings with getters only, so both stay null unless set by
 * reflection, as Gson does.
 */
package com.talrinex.data;

import java.io.Serializable;

public class LoginResult implements Serializable {
    private String otp;
    private String user_id;

    public String getOtp() {
        return otp;
    }

    public String getUser_id() {
        return user_id;
    }
}
