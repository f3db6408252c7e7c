/*
 * Opens full-screen dialogs that show a single image loaded through GlideApp, with a progress
 * placeholder until it arrives. openImages and openZoomImage inflate the same layout into a
 * TouchImageView. openZoomableImage uses a ZoomImageView layout with an extra bar holding the
 * selected crop's icon, a close button and an underlined action that opens a local file in another
 * app. Each dialog is shown first and then stretched to match its parent.
 */
package com.talrinex.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.download.ZoomImageView;
import com.talrinex.utilities.TouchImageView;

import java.io.File;
import java.util.List;

public class ImageZoomDialog {

    @SuppressLint("SetTextI18n")
    public static void openImages(Activity activity, String imagePath, final List<String> advisoryImageArray) {
        final Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.bottom_show_images);
        dialog.show();

        // Copying the current attributes first means only width and height change, and the theme's
        // other window settings are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        RoundedImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TouchImageView mTouchView = dialog.findViewById(R.id.ivTouch);
        // The request is bound to the image view's context, so Glide ties its lifetime to the
        // screen that owns that context.
        GlideApp.with(mTouchView.getContext()).load(imagePath).placeholder(Functions.imageProgressLoader(activity)).into(mTouchView);
    }

    @SuppressLint("SetTextI18n")
    public static void openZoomImage(Activity activity, String imagePath) {
        final Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.bottom_show_images);
        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        RoundedImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TouchImageView mTouchView = dialog.findViewById(R.id.ivTouch);
        // Loads the same way as openImages, into the same layout.
        GlideApp.with(mTouchView.getContext()).load(imagePath).placeholder(Functions.imageProgressLoader(activity))
                .into(mTouchView);
    }

    public static void openZoomableImage(Activity activity, String imagePath, File finalImagePath) {
        final Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.bottom_zoom_image);
        dialog.show();

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        RoundedImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ZoomImageView mTouchView = dialog.findViewById(R.id.ivTouch);
        GlideApp.with(mTouchView.getContext()).load(imagePath).placeholder(Functions.imageProgressLoader(activity))
                .into(mTouchView);

        ImageView snackIcon = dialog.findViewById(R.id.snack_icon);
        // Puts the currently selected crop's icon in the bar.
        Functions.setSelectedCrop(TalriNex.getSelectedCrop(), snackIcon);

        ImageView cancelSnackbar = dialog.findViewById(R.id.snack_cancel);
        cancelSnackbar.setOnClickListener(view -> {
            dialog.dismiss();
        });

        TextView actionSnackbar = dialog.findViewById(R.id.snack_action);
        actionSnackbar.setPaintFlags(actionSnackbar.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        actionSnackbar.setOnClickListener(view -> {
            // The authority is the package name plus .fileprovider, and it must match a
            // FileProvider declared for the app, or getUriForFile throws; finalImagePath must also
            // lie under one of that provider's configured paths.
            Uri uriFilePath = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", finalImagePath);

            Intent viewImage = new Intent(Intent.ACTION_VIEW);
            viewImage.setDataAndType(uriFilePath, "image/*");
            // The read grant lets the receiving viewer open the content URI. resolveActivity skips
            // the launch when no app can view images, which avoids ActivityNotFoundException, and
            // the dialog closes in either case.
            viewImage.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (viewImage.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(viewImage);
            }
            dialog.dismiss();
        });
    }

}
