// Stand-in for PhotoView of PhotoView 2.x (com.github.chrisbanes.photoview, not served): an ImageView
// without zoom that reports a single tap on the shown image with its x, y relative to the image (0..1).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private OnPhotoTapListener photoTapListener;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only single taps are detected here, unlike PhotoView, which also zooms on pinch and
        // double tap.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return reportTap(e.getX(), e.getY());
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private boolean reportTap(float x, float y) {
        Drawable d = getDrawable();
        if (photoTapListener == null || d == null) return false;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        if (rect.isEmpty()) rect.set(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        else getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        // A tap outside the image is dropped here; PhotoView passes it to its outside-photo-tap
        // listener.
        if (!rect.contains(x, y)) return false;
        photoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        performClick();
        return true;
    }
}
