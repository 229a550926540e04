/*
 * Sets an image view's drawable from a resource id, using the context given at construction for
 * resources and theme.
 */
package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts the app's drawables into image views.
 */
public class ImageLoader {

    private final Context mContext;

    public ImageLoader(Context context) {
        mContext = context;
    }

    public void DisplayImage(int resId, ImageView imageView) {
        // Passing the context's theme lets theme attributes used inside the drawable resolve.
        imageView.setImageDrawable(mContext.getResources().getDrawable(resId, mContext.getTheme()));
    }
}
