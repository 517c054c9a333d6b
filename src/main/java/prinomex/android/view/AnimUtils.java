/*
 * Rotates a view half a turn about its own center in 250 ms: up goes 0 to 180 degrees, down 180 to
 * 360, so alternating calls flip an arrow.
 */
package prinomex.android.view;

import android.view.View;
import android.view.animation.RotateAnimation;

public class AnimUtils {

    public static void animationRotateArrowUp(View image) {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(250);
        // Keeps the final angle once the animation ends; otherwise the view snaps back to its
        // start.
        rotateAnimation.setFillAfter(true);
        image.setAnimation(rotateAnimation);
        image.startAnimation(rotateAnimation);
    }

    public static void animationRotateArrowDown(View image) {
        RotateAnimation rotateAnimation = new RotateAnimation(180, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(250);
        rotateAnimation.setFillAfter(true);
        image.setAnimation(rotateAnimation);
        image.startAnimation(rotateAnimation);
    }
}
