/*
 * Converts between dp, sp and pixels using the display density of the given context.
 */
package prinomex.android.utils;

import android.content.Context;

public class ConverterUtils {

    public static float dpToPixels(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale;
    }

    public static int pixelsToDp(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest whole dp: 5 px at density 2 is 2.5, which becomes 3.
        return Math.round(px / scale);
    }

    public static float spToPixels(Context context, float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

}
