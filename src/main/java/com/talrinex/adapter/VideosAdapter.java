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
import com.talrinex.activities.TalriNex;
import com.talrinex.data.VideoData;
import com.talrinex.fragments.PhasalFragment;

import d.a0.a.a;

import f.b.a.c_2;
import f.b.a.o.o.k_2;
import f.b.a.s.h_2;
import f.c.a.f_2;
import f.c.a.n_2;
import f.c.a.r.d_2;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import m.c.b;

/**
 * One page per VideoData. Each page holds a player showing the video's thumbnail, plus a playable
 * source when the item has a URL.
 */
public class VideosAdapter extends a {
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
		// instantiateItem returns the page view itself as the key object, so an identity check
		// matches them.
		return view == o;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without a parent, so the layout params on the XML root are not applied. The
		// view is added to the container at the end.
		View view = LayoutInflater.from(container.getContext()).inflate(R.layout.row_item_multiple_videos, null);
		RelativeLayout relThumbnail = (RelativeLayout) view.findViewById(R.id.relThumbnailImageItems);
		RoundedImageView imgThumbnail = (RoundedImageView) view.findViewById(R.id.imgThumbnail);
		ImageView imgPlay = (ImageView) view.findViewById(R.id.imgPlayVideo);
		JZVideoPlayerStandard mPlayer = (JZVideoPlayerStandard) view.findViewById(R.id.mPlayerView);
		imgThumbnail.setVisibility(View.INVISIBLE);

		// The image name is the page index, so page 0 requests 0.jpg and page 3 requests 3.jpg for
		// that video id.
		String thumbnailImage = "https://img.youtube.com/vi/" + videoList.get(position).getVideoId() + "/" + position + ".jpg";
		Log.v("img_url", thumbnailImage);
		c_2.j(mPlayer.getContext()).load_4(thumbnailImage).
				apply(new h_2().centerCrop().diskCacheStrategy(k_2.a_4)).into(mPlayer.Q);
		mPlayer.setVisibility(View.VISIBLE);
		mPlayer.S.setVisibility(View.GONE);
		mPlayer.T.setVisibility(View.GONE);
		mPlayer.W.setVisibility(View.GONE);
		mPlayer.R.setVisibility(View.GONE);
		mPlayer.T.setVisibility(View.GONE);
		mPlayer.g.setImageResource(R.mipmap.play);

		TalriNex.getInstance();
		f_2 proxy = TalriNex.getProxy(mPlayer.getContext());
		// A null or empty URL skips player setup, but the page is still added.
		if (!TextUtils.isEmpty(videoList.get(position).getUrl())) {
			String url = videoList.get(position).getUrl();
			Objects.requireNonNull(proxy);
			Objects.requireNonNull(url, "Url can't be null!");
			// play the cached file if there is one, otherwise stream through the local proxy
			if (new File(proxy.g.a, proxy.g.b.a(url)).exists()) {
				File cacheFile = new File(proxy.g.a, proxy.g.b.a(url));
				try {
					if (false) {
						throw (IOException) null;
					}
					// mark the cached file as recently used
					d_2 diskUsage = (d_2) proxy.g.c;
					diskUsage.a.submit(diskUsage.new a(cacheFile));
				} catch (IOException e) {
					f_2.i.c("Error touching file " + cacheFile, e);
				}
				url = Uri.fromFile(cacheFile).toString();
			} else if (proxy.c()) {
				b logger = n_2.a;
				String encodedUrl;
				try {
					// Every Java platform must support UTF-8. Encoding turns "/" into %2F and ":"
					// into %3A, so the whole remote URL becomes one path segment.
					encodedUrl = URLEncoder.encode(url, "utf-8");
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException("Error encoding url", e);
				}
				// Locale.US keeps the port digits ASCII whatever the device locale. If neither
				// branch applies, the remote URL is used unchanged.
				url = String.format(Locale.US, "http://%s:%d/%s", "127.0.0.1", proxy.e, encodedUrl);
			}
			LinkedHashMap map = new LinkedHashMap<>();
			map.put("URL_KEY_DEFAULT", url);
			mPlayer.y(map, 0, 1, "");
		}
		container.addView(view);
		return view;
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// POSITION_NONE: pages are always recreated
		return -2;
	}
}
