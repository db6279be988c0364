package com.talronor.cupclub.dialog.success;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.views.DialogRoundedCorners;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

/**
 * Title-less dialog with rounded corners; onExitClick dismisses it. Closing it by its exit button
 * or a back press tells the dismiss listener.
 */
@EFragment(R.layout.pending_screen_dialog)
public class PendingScreenDialog extends DialogFragment {


    private static final String TAG = PendingScreenDialog.class.getSimpleName();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog pendingDialog = super.onCreateDialog(savedInstanceState);

        // Must come before any content is set on the dialog. The dialog returned by super has none
        // yet, so the title bar can still be removed here.
        pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return pendingDialog;
    }

    @AfterViews
    public void afterViews() {
        // Runs once the layout is bound, so the window adjustment applies to the inflated content.
        DialogRoundedCorners.fixDialogWindow(this);
    }

    public static PendingScreenDialog newInstance() {
        return PendingScreenDialog_.builder().build();
    }

    @Click(2131689987)
    public void onExitClick() {
        dismiss();
        notifyDismissListener();
    }

    /**
     * A back press cancels the dialog. A dismiss by the caller itself, before it shows a result,
     * does not reach the listener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        notifyDismissListener();
    }

    private void notifyDismissListener() {
        if (dismissListener != null) {
            dismissListener.onPendingDismiss();
        }
    }


    private DismissListener dismissListener;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onPendingDismiss();
    }

}
