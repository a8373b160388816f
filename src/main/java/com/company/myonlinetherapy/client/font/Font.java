/*
 * Loads bundled typefaces from the app's assets through static helpers; the private constructor
 * keeps the class from being instantiated. Every call builds a new Typeface with no caching, so
 * callers that reuse a font should keep the result.
 */
package com.company.myonlinetherapy.client.font;

import android.content.Context;
import android.graphics.Typeface;

public class Font {

    private Font() {
    }

    public static Typeface metropolisRegular(Context context) {
        // Typeface.createFromAsset throws a RuntimeException when the asset path does not exist in
        // the APK.
        return Typeface.createFromAsset(context.getResources().getAssets(),
                "fonts/montserrat_regular.ttf");
    }

    public static Typeface metropolisMedium(Context context) {
        return Typeface.createFromAsset(context.getResources().getAssets(),
                "fonts/montserrat_medium.ttf");
    }

    public static Typeface metropolisSemiBold(Context context) {
        return Typeface.createFromAsset(context.getResources().getAssets(),
                "fonts/montserrat_semibold.ttf");
    }

    public static Typeface metropolisBold(Context context) {
        return Typeface.createFromAsset(context.getResources().getAssets(),
                "fonts/montserrat_bold.ttf");
    }

    public static Typeface galaMedium(Context context) {
        return Typeface.createFromAsset(context.getResources().getAssets(),
                "fonts/gala_medium.otf");
    }

    public static Typeface galaBold(Context context) {
        return Typeface.createFromAsset(context.getResources().getAssets(),
                "fonts/gala_bold.otf");
    }
}
