/*
 * Stand-in for the ExpandableLayout library's FastOutSlowInInterpolator, written only from how
 * the app calls it (new FastOutSlowInInterpolator() handed to ExpandableLayout.setInterpolator).
 *
 * It follows the Material "fast out, slow in" curve, the cubic Bezier (0.4, 0) (0.2, 1),
 * computed directly instead of from a lookup table. Nothing else is provided.
 */
package net.cachapa.expandablelayout.util;

import android.view.animation.Interpolator;

public class FastOutSlowInInterpolator implements Interpolator {

    private static final float X1 = 0.4f;
    private static final float Y1 = 0f;
    private static final float X2 = 0.2f;
    private static final float Y2 = 1f;

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        // x(t) rises monotonically on [0, 1], so a bisection finds the t for this input.
        float low = 0f;
        float high = 1f;
        float t = input;
        for (int i = 0; i < 30; i++) {
            t = (low + high) / 2f;
            if (bezier(t, X1, X2) < input) {
                low = t;
            } else {
                high = t;
            }
        }
        return bezier(t, Y1, Y2);
    }

    /**
     * One coordinate of a cubic Bezier from 0 to 1 with control points p1 and p2.
     */
    private static float bezier(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
    }
}
