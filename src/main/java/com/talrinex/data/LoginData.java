package com.talrinex.data;

import f.e.e.e0.b;

import java.io.Serializable;

/**
 * Wraps a single LoginResult. It has no setter, and the field stays null until assigned.
 */
public class LoginData implements Serializable {

    @b("result")
    public LoginResult loginResult;

    public LoginResult getLoginResult() {
        return loginResult;
    }
}
