package com.talrinex.controller;

public interface NumberChangeCallback {
    /**
     * Called with the number as it stands once editing is done.
     */
    void onDone(String currentNumber);
}
