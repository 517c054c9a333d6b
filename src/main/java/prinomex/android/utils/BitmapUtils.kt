/*
 * Turns a drawable resource into a new ARGB_8888 bitmap of the drawable's intrinsic size, for
 * callers that need a Bitmap rather than a Drawable.
 */
package prinomex.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object BitmapUtils {

    /**
     * Draws the drawable at its intrinsic size into a new bitmap. Returns null when the drawable
     * cannot be loaded or has no intrinsic size.
     */
    fun getBitmapFromVectorDrawable(context: Context, @DrawableRes drawableId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
        // createBitmap throws on a zero or negative size. A drawable without an intrinsic size,
        // which reports -1, therefore returns null here instead.
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null

        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
