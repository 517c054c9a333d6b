/*
 * Sets every constructor to matrix scaling so the matrix computed when the frame changes, not a
 * built-in scale type, decides placement; content taller than the view is clipped at the bottom.
 */
package prinomex.android.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTopCrop extends ImageView {

    public ImageViewTopCrop(Context context) {
        super(context);

        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTopCrop(Context context, AttributeSet attrs) {
        super(context, attrs);

        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTopCrop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setScaleType(ScaleType.MATRIX);
    }

    // Scales the drawable to the view width, anchored at the top-left corner
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Matrix matrix = super.getDrawable() == null ? null : getImageMatrix();
        if (matrix == null)
            return super.setFrame(l, t, r, b);

        float scale;
        // Width ratio, e.g. a 1080 px wide view with a 540 px wide drawable gives 2.0, applied to
        // both axes to keep the aspect ratio.
        scale = ((float) (r - l)) / getDrawable().getIntrinsicWidth();

        matrix.setScale(scale, scale, 0, 0);
        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }
}
