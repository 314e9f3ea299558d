/*
 * Shows a CircleProgressView while Glide loads into an ImageView and hides it when the load
 * succeeds or fails. It also removes the ProgressInterceptor listener stored under url, so url
 * must be the same key that was used with addListener.
 */
package com.melnomex.seekfunbook.util.test;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

public class ProgressImageTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {

    private CircleProgressView progressView;
    private String url;

    public ProgressImageTarget(ImageView target, CircleProgressView progressView, String url) {
        super(target);
        this.progressView = progressView;
        this.url = url;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super GlideDrawable> animation) {
        super.onResourceReady(resource, animation);
        int intrinsicWidth = resource.getIntrinsicWidth();
        int intrinsicHeight = resource.getIntrinsicHeight();
        Log.e("xxxx", intrinsicHeight+"onResourceReady: " + intrinsicWidth);
        progressView.setVisibility(View.GONE);
        // Removing the listener on both success and failure keeps the static map from holding it
        // after the load ends.
        ProgressInterceptor.removeListener(url);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        progressView.setVisibility(View.GONE);
        ProgressInterceptor.removeListener(url);
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        progressView.setVisibility(View.VISIBLE);
        // Starts at 1 so something shows before the first onProgress call, which only fires once
        // the percentage changes from 0.
        progressView.setProgress(1);
    }
}
