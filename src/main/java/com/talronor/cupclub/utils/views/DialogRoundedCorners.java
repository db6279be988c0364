/*
 * Sizes a dialog fragment's content relative to the visible area of its activity window, and drops
 * the dialog's title and window background. The overloads that take fractions do the same work for
 * the framework and the support DialogFragment, and the short forms only choose default fractions.
 * The fragment's dialog, activity and view are all used, so calls belong after the view is
 * created.
 */
package com.talronor.cupclub.utils.views;

import android.app.DialogFragment;
import android.graphics.Rect;
import android.view.Window;

import com.talronor.cupclub.R;

public class DialogRoundedCorners {

    public static void fixDialogWindow(DialogFragment fragment) {
        fixDialogWindow(fragment, 0.8f, 0.9f);
    }

    public static void fixDialogWindow(android.support.v4.app.DialogFragment fragment) {
        fixDialogWindow(fragment, 0.5f, 0.5f);
    }

    /**
     * Fractions come height first, then width; with a 1080 x 1920 visible frame and 0.8, 0.9, the
     * view's minimum size becomes 972 x 1536.
     */
    public static void fixDialogWindow(android.support.v4.app.DialogFragment fragment, float heightPercentage, float widthPercentage) {
        if (fragment.getDialog() != null && fragment.getDialog().getWindow() != null) {
            fragment.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        Rect displayRectangle = new Rect();
        Window window = fragment.getActivity().getWindow();
        // The visible frame leaves out system areas such as the status bar, so the fractions apply
        // to the usable space only.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        fragment.getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        fragment.getView().setMinimumWidth((int) ((displayRectangle.width() * widthPercentage)));
        fragment.getView().setMinimumHeight((int) ((displayRectangle.height() * heightPercentage)));
    }

    public static void fixDialogWindow(DialogFragment fragment, float heightPercentage, float widthPercentage) {
        if (fragment.getDialog() != null && fragment.getDialog().getWindow() != null) {
            fragment.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        Rect displayRectangle = new Rect();
        Window window = fragment.getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        fragment.getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        fragment.getView().setMinimumWidth((int) ((displayRectangle.width() * widthPercentage)));
        fragment.getView().setMinimumHeight((int) ((displayRectangle.height() * heightPercentage)));
    }
}
