/*
 * Callback that receives a single text result through onDone.
 */
package com.talrinex.controller;

public interface cropHealthByCropCallback {
    void onDone(String text);
}
