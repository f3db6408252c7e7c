/*
 * Callback that receives a file path once an operation finishes.
 */
package com.talrinex.controller;

public interface AudioRecorderCallback {

    void onDone(String filePath);

}
