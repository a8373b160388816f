/*
 * Stand-in for the PhotoView library, written only from how the app uses it: an ImageView that
 * Glide loads into and whose drawable the app reads back with getDrawable().
 *
 * Zoom is kept simple: a double tap zooms in around the tapped point (or back out), and while
 * zoomed a drag pans the image within the view. A new image resets the zoom.
 *
 * Left out: pinch zoom, fling, rotation, scale limits and listeners, and all XML attributes.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float ZOOM_SCALE = 2.5f;

    private GestureDetector gestureDetector;
    private boolean zoomed;
    private float lastRawX;
    private float lastRawY;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoomed) {
                    resetZoom();
                } else {
                    zoomAround(e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Click listeners set by the app still work.
        super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (zoomed) {
                    panBy(event.getRawX() - lastRawX, event.getRawY() - lastRawY);
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Scales about the view's centre and shifts so the point (x, y) stays under the finger.
     */
    private void zoomAround(float x, float y) {
        zoomed = true;
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight() / 2f);
        setScaleX(ZOOM_SCALE);
        setScaleY(ZOOM_SCALE);
        setTranslationX(0f);
        setTranslationY(0f);
        panBy((x - getWidth() / 2f) * (1f - ZOOM_SCALE), (y - getHeight() / 2f) * (1f - ZOOM_SCALE));
    }

    private void panBy(float dx, float dy) {
        float maxX = (ZOOM_SCALE - 1f) * getWidth() / 2f;
        float maxY = (ZOOM_SCALE - 1f) * getHeight() / 2f;
        setTranslationX(clamp(getTranslationX() + dx, maxX));
        setTranslationY(clamp(getTranslationY() + dy, maxY));
    }

    private static float clamp(float value, float limit) {
        return Math.max(-limit, Math.min(limit, value));
    }

    private void resetZoom() {
        zoomed = false;
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0f);
        setTranslationY(0f);
    }
}
