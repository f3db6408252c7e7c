/*
 * Wraps a login response; through Gson's @SerializedName, the JSON key "result" fills loginResult.
 */
package com.talrinex.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginData implements Serializable {

    @SerializedName("result")
    public LoginResult loginResult;

    public LoginResult getLoginResult() {
        return loginResult;
    }
}
