/*
 * Wraps one ProgressDialog per activity. The dialog is created on first show and reused after
 * that, with only its message changing.
 */
package com.talrinex.views;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One spinner dialog per screen. It cannot be cancelled by the user, only hidden by the code.
 */
public class ProgressBarDialog {

    private final Activity activity;
    private ProgressDialog progressDialog;

    public ProgressBarDialog(Activity activity) {
        this.activity = activity;
    }

    public void showProgressDialogWithTitle(String message) {
        if (progressDialog == null) {
            // The dialog is built lazily with the activity as its context. Each instance therefore
            // belongs to one screen.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // setCancelable(false) means neither back nor an outside tap closes it. Only
            // hideProgressDialogWithTitle does.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgressDialogWithTitle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // The isShowing check makes hiding harmless when the dialog was never created or is
            // already gone.
            progressDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }
}
