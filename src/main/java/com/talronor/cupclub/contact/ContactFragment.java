/*
 * Lets the user send a free-text message through the contact provider. A click validates the
 * trimmed text, checks connectivity, reads the first stored profile's email from Realm and
 * subscribes to the provider's request. The response or error callback then reports the outcome.
 * Feedback goes through MainActivity when the fragment is attached to one; otherwise it uses
 * toasts, and in that case the toolbar gradient is hidden.
 */
package com.talronor.cupclub.contact;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.talronor.cupclub.Config;
import com.talronor.cupclub.MainActivity;
import com.talronor.cupclub.R;
import com.talronor.cupclub.data.realm.objects.RealmProfile;
import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.talronor.cupclub.utils.NetworkStateBroadcastReceiver;
import com.talronor.proxyapi.data.request.ContactMsg;

import io.realm.Realm;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import retrofit2.Response;

@EFragment(R.layout.fragment_contact)
public class ContactFragment extends Fragment {

    private static final String TAG = ContactFragment.class.getSimpleName();

    /**
     * Set in onAttach only when the host is a MainActivity. Null means the fragment runs in
     * another host, such as the standalone contact activity.
     */
    private MainActivity mainActivity;

    @ViewById(R.id.fragment_contact_message)
    EditText messageHolder;

    @ViewById(R.id.fragment_contact_send_button)
    Button sendButton;

    @ViewById(R.id.fragment_contact_toolbar_background)
    View toolbarGradient;

    @Bean(ContactProviderImpl.class)
    ContactProvider contactProvider;

    @StringRes(R.string.error_common)
    String errorMsg;

    @StringRes(R.string.error_no_internet_connection)
    String noInternet;

    @StringRes(R.string.message_not_sent)
    String msgNotSent;

    @StringRes(R.string.message_sent)
    String msgSent;

    /**
     * onAttach runs before the views are created, so mainActivity is already decided when this
     * runs.
     */
    @AfterViews
    void hideGradient() {
        if (mainActivity == null) {
            toolbarGradient.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    /**
     * Sends the typed message, or shows an error if it is empty.
     */

    @Click(R.id.fragment_contact_send_button)
    void onSendButtonClicked() {
        // The emptiness check uses the trimmed text that is sent, so whitespace-only input counts
        // as empty.
        if (!messageHolder.getText().toString().trim().isEmpty()) {
            sendMessage();
        } else {
            showMessage(R.string.error_empty_field);
        }
    }

    /**
     * Each branch closes the Realm instance it opened. The email is copied into the ContactMsg
     * before close, while the profile object is still valid. The request itself finishes later, in
     * the subscription callbacks.
     */
    private void sendMessage() {
        final Realm realm = Realm.getDefaultInstance();
        RealmProfile profile = realm.where(RealmProfile.class).findFirst();
        String message = messageHolder.getText().toString().trim();

        if (!NetworkStateBroadcastReceiver.isConnAvailable(getContext())) {
            showMessage(noInternet);
            realm.close();
        } else {
            if (profile != null && profile.getEmail() != null) {
                contactProvider.sendMessage(new ContactMsg(Config.MSG_SUBJECT, message, profile.getEmail()))
                        .subscribe(
                                response -> handleResponse(response),
                                throwable -> handleError(throwable)
                        );
            } else if (BuildFlavorHelper.onlyDebugMode()) {
                // Only debug builds fall back to a placeholder address when no profile email
                // exists. Other builds report the send as failed.
                Log.w(TAG, "sendMessage: Warning! Profile in realm is empty! Fake email is set.");
                contactProvider.sendMessage(new ContactMsg(Config.MSG_SUBJECT, message, "tempemail@mail.example"))
                        .subscribe(
                                response -> handleResponse(response),
                                throwable -> handleError(throwable)
                        );
            } else {
                Log.w(TAG, "sendMessage: Warning! Profile in realm is empty!");
                showErrorMessage();
            }
            realm.close();
        }
    }

    /**
     * Clears the field only on an HTTP success code, so after a failure the user can retry without
     * retyping.
     */
    final void handleResponse(Response<Void> response) {
        Log.d(TAG, "handleResponse: Code: " + response.code());
        Log.d(TAG, "handleResponse: Message: " + response.message());
        if (response.isSuccessful()) {
            showMessage(msgSent);
            messageHolder.getText().clear();
        } else {
            showErrorMessage();
        }
    }

    /**
     * Routes text to MainActivity when one is attached, otherwise shows a short toast.
     */
    private void showMessage(String msg) {
        if (mainActivity != null) {
            mainActivity.showMessage(msg);
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same routing as the String overload, but passes a string resource id instead of text.
     */
    private void showMessage(int msg) {
        if (mainActivity != null) {
            mainActivity.showMessage(msg);
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Network and other failures from the request end here and show the same combined error as an
     * unsuccessful response.
     */
    final void handleError(Throwable throwable) {
        Log.e(TAG, "handleError: " + throwable.getMessage(), throwable);
        showErrorMessage();
    }

    /**
     * Joins the not-sent and common error strings with a single space.
     */
    private void showErrorMessage() {
        String msg = msgNotSent + " " + errorMsg;
        showMessage(msg);
    }
}
