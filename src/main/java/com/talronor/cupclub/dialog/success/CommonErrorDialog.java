/*
 * Shows one error message in a rounded-corner dialog. The message arrives as a fragment argument
 * through newInstance, so it lives in the argument bundle. The exit button only dismisses the
 * dialog, while skip and retry are forwarded to a listener the caller sets.
 */
package com.talronor.cupclub.dialog.success;

import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.views.DialogRoundedCorners;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_error)
public class CommonErrorDialog extends DialogFragment {

    public static final String TAG = CommonErrorDialog.class.getSimpleName();

    @FragmentArg
    String textToDisplay;

    @ViewById(R.id.dialog_error_text)
    TextView errorTextView;

    @AfterViews
    public void afterViews() {
        DialogRoundedCorners.fixDialogWindow(this);
        // Runs after view binding, so errorTextView is already set here.
        errorTextView.setText(textToDisplay);
    }

    public static CommonErrorDialog newInstance(String textToDisplay) {
        return CommonErrorDialog_.builder().textToDisplay(textToDisplay).build();
    }

    @Click(2131689987)
    public void onExitClick() {
        dismiss();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Click(R.id.dialog_sync_error_skip)
    void skip() {
        listener.onSkip();
    }

    @Click(R.id.dialog_sync_error_retry)
    void retry() {
        listener.onRetry();
    }

    public interface Listener {

        void onSkip();

        void onRetry();
    }

}
