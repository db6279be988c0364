// Small replacement for the one support-library class that advrecyclerview 0.10.2 calls and the
// support libraries 28 no longer have (dropped in 26): its item animators clear a view's
// interpolator before each animation (puzzle tiles). Only that member.
package android.support.v4.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorCompatHelper {

    private AnimatorCompatHelper() {
    }

    /**
     * Gives the view's property animator the default interpolator again.
     */
    public static void clearInterpolator(View view) {
        view.animate().setInterpolator(new ValueAnimator().getInterpolator());
    }
}
