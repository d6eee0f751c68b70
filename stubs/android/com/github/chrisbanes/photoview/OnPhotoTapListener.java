// Stand-in for OnPhotoTapListener of PhotoView 2.x (not served): told of a tap on PhotoView's image.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
