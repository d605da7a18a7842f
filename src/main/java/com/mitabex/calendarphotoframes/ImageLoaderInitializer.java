/*
 * Constructing one initializes the process-wide ImageLoader singleton with the library's default
 * configuration for the given context.
 */
package com.mitabex.calendarphotoframes;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderInitializer {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ImageLoaderInitializer(Context context) {
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }
}
