/*
 * ViewPager adapter with one page per VideoData. Each page holds a JZVideoPlayerStandard whose
 * thumbnail Glide loads and whose source goes through TalriNex's HttpProxyCacheServer.
 * instantiateItem inflates a page, adds it to the container and returns the view itself as the
 * page key. isViewFromObject matches that key by identity, and destroyItem removes it.
 * getItemPosition makes the pager rebuild every page on each notifyDataSetChanged.
 */
package com.talrinex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.jzvd.JZVideoPlayerStandard;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.VideoData;
import com.talrinex.fragments.PhasalFragment;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class VideosAdapter extends PagerAdapter {
	public PhasalFragment context;
	public List<VideoData> videoList;
	public SharedPreferences sharedPreferences;

	public VideosAdapter(PhasalFragment context, List<VideoData> videoList) {
		this.context = context;
		this.videoList = videoList;
		sharedPreferences = TalriNex.talriNex.getApplicationContext().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);

	}

	@Override
	public int getCount() {
		return videoList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page is inflated without a parent, so the root's layout attributes from XML are not
		// applied. The pager gives the view its own layout params when it is added below.
		View view = LayoutInflater.from(container.getContext()).inflate(R.layout.row_item_multiple_videos, null);
		RelativeLayout relThumbnail = (RelativeLayout) view.findViewById(R.id.relThumbnailImageItems);
		RoundedImageView imgThumbnail = (RoundedImageView) view.findViewById(R.id.imgThumbnail);
		ImageView imgPlay = (ImageView) view.findViewById(R.id.imgPlayVideo);
		JZVideoPlayerStandard mPlayer = (JZVideoPlayerStandard) view.findViewById(R.id.mPlayerView);
		// The separate thumbnail view is hidden; the player's own thumbImageView shows the preview
		// instead.
		imgThumbnail.setVisibility(View.INVISIBLE);

		// The image URL is built from the video id plus the page position as the file name. The
		// page at position 1 therefore requests 1.jpg for its video id.
		String thumbnailImage = "https://img.youtube.com/vi/" + videoList.get(position).getVideoId() + "/" + position + ".jpg";
		Log.v("img_url", thumbnailImage);
		// DiskCacheStrategy.ALL keeps both the source image and the cropped result on disk, so
		// revisiting a page can load from disk instead of the network.
		Glide.with(mPlayer.getContext()).load(thumbnailImage).
				apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mPlayer.thumbImageView);
		mPlayer.setVisibility(View.VISIBLE);
		// These calls hide the player's battery, clarity and back-button widgets, leaving only the
		// thumbnail and the play button set below.
		mPlayer.batteryTimeLayout.setVisibility(View.GONE);
		mPlayer.batteryLevel.setVisibility(View.GONE);
		mPlayer.clarity.setVisibility(View.GONE);
		mPlayer.tinyBackImageView.setVisibility(View.GONE);
		mPlayer.batteryLevel.setVisibility(View.GONE);
		mPlayer.startButton.setImageResource(R.mipmap.play);

		TalriNex.getInstance();
		HttpProxyCacheServer proxy = TalriNex.getProxy(mPlayer.getContext());
		// TextUtils.isEmpty is true for both null and "". A video without a URL therefore gets no
		// source, and its page shows only the thumbnail and play button.
		if (!TextUtils.isEmpty(videoList.get(position).getUrl())) {
			String url = videoList.get(position).getUrl();
			// play the cached file if there is one, otherwise stream through the local proxy
			url = proxy.getProxyUrl(url);
			// The proxied URL goes into a one-entry map, held in a one-element array, which is the
			// data-source form this setUp call takes; the 0 selects that first map.
			LinkedHashMap map = new LinkedHashMap<>();
			map.put("URL_KEY_DEFAULT", url);
			mPlayer.setUp(new Object[]{map}, 0, 1, "");
		}
		// The view must be added to the container before it is returned, because the pager uses
		// the returned object to find the page's view.
		container.addView(view);
		return view;
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// POSITION_NONE: pages are always recreated
		return -2;
	}
}
