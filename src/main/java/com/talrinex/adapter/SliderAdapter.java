/*
 * Feeds ViewPager2 one page per entry of a list of drawable resource ids. onCreateViewHolder
 * builds a bare full-size ImageView in code, with no layout file, and onBindViewHolder sets the id
 * at that position on it.
 */
package com.talrinex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One full-page image per drawable id, for the intro tour's ViewPager2.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.ViewHolder> {
    /**
     * The caller's list is held by reference, not copied, so getItemCount follows its size; three
     * ids give three pages and an empty list gives none.
     */
    List<Integer> images;

    public SliderAdapter(List<Integer> images) {
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewPager2 needs pages that fill it.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(images.get(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
