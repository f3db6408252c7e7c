/*
 * Shows the options with no tick, because the selected key is empty. A tap closes the sheet and
 * starts PostQuestionActivity with keyword_id "0", type "2" and the chosen key.
 */
package com.talrinex.adapter;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.data.ProblemRelatedData;

import java.util.List;

/**
 * The community tab's problem grid: a tapped option opens the photo question for that problem,
 * with the extras the community tab's own photo button sends, and closes the sheet.
 */
public class CropProblemPostQuesAdapter extends CropProblemAdapter {
    BottomSheetDialog bottomSheetDialog;

    public CropProblemPostQuesAdapter(Activity activity, List<ProblemRelatedData> listdata, BottomSheetDialog bottomSheetDialog) {
        super(activity, listdata, "");
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    void onSelected(String key) {
        // The sheet is dismissed before the new screen starts, so it is already closed when the
        // user comes back.
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(activity, PostQuestionActivity.class);
        intent.putExtra("keyword_id", "0");
        intent.putExtra("type", "2");
        intent.putExtra("problem_related", key);
        activity.startActivity(intent);
    }
}
