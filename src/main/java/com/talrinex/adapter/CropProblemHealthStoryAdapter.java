/*
 * Reuses the base grid but sends the tapped key to the CropHealthFragment instead of casting the
 * activity, so no particular host activity is needed.
 */
package com.talrinex.adapter;

import com.talrinex.data.ProblemRelatedData;
import com.talrinex.fragments.CropHealthFragment;

import java.util.List;

/**
 * The crop-health story's problem grid: a tapped option goes to the story's ask-expert step.
 */
public class CropProblemHealthStoryAdapter extends CropProblemAdapter {
    CropHealthFragment cropHealthFragment;

    public CropProblemHealthStoryAdapter(CropHealthFragment cropHealthFragment, List<ProblemRelatedData> listdata, String selectedKey) {
        super(cropHealthFragment.getActivity(), listdata, selectedKey);
        this.cropHealthFragment = cropHealthFragment;
    }

    /**
     * Replaces the base hook's cast to PostQuestionActivity.
     */
    @Override
    void onSelected(String key) {
        cropHealthFragment.getSelectedProblem(key);
    }
}
