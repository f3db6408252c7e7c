package com.talrinex.controller;

public interface NumberChangeCallback {
    /**
     * Called with "1" once the new number is verified, or "0" when the sheet is closed.
     */
    void onDone(String currentNumber);
}
