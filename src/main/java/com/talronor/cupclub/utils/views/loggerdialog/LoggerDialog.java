package com.talronor.cupclub.utils.views.loggerdialog;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.TextView;

import com.talronor.cupclub.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the messages of the shared Logger, one a line, and appends new ones while it is shown.
 * Call init before showing it.
 */
@EFragment(R.layout.dialog_logger)
public class LoggerDialog extends DialogFragment implements Logger.Listener {

    public static final String TAG = LoggerDialog.class.getSimpleName();

    @ViewById(R.id.logger_dialog_text)
    TextView logTextView;

    private Logger logger;

    public void init(Context context) {
        logger = Logger_.getInstance_(context);
    }

    @AfterViews
    void showMessages() {
        logTextView.setText(TextUtils.join("\n", logger.getMessages()));
        logger.setListener(this);
    }

    /**
     * Posted to the UI thread, as messages may be added from any thread.
     */
    @UiThread
    @Override
    public void onMessageAdded(String message) {
        // The view is gone if the dialog closed before the post ran.
        if (logTextView != null) {
            logTextView.append("\n" + message);
        }
    }

    @Override
    public void onDestroyView() {
        logger.setListener(null);
        super.onDestroyView();
    }
}
