/*
 * Exercises the contact form from two hosts: the main screen's drawer, which answers with
 * snackbars, and the standalone contact activity, which answers with toasts. Each host is checked
 * to refuse an empty message, then to send a real one, which the backend stub records with the
 * signed-in email and the configured subject. Each test then checks one failure: a back end that
 * cannot be reached in the main screen, and no network in the contact activity. In both cases the
 * stub's message count stays the same. Setup signs in; teardown stops the main activity if one was
 * built, restores the backend property and resets singletons.
 */
package com.talronor.cupclub.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talronor.backend.BackendStub;
import com.talronor.cupclub.Config;
import com.talronor.cupclub.InfoScreensTest;
import com.talronor.cupclub.MainActivity_;
import com.talronor.cupclub.R;
import com.talronor.cupclub.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private BackendStub backend;
    private ActivityController<MainActivity_> main;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
    }

    @After
    public void tearDown() {
        // Only the drawer test builds the main activity, so the other test leaves this null.
        if (main != null) {
            main.pause().stop().destroy();
        }
        // The drawer test points the property at a dead back end, so the stub's URL is put back
        // before singletons are reset for the next test.
        System.setProperty(Config.BACKEND_PROPERTY, backend.url());
        TestSupport.resetSingletons();
    }

    @Test
    public void fromTheDrawerAMessageIsSentAnEmptyOneRefusedAndADownBackEndReported() {
        main = Robolectric.buildActivity(MainActivity_.class).setup();
        MainActivity_ main = this.main.get();
        InfoScreensTest.openFromDrawer(main, R.string.navigation_drawer_contact);
        // in the main screen the answers come as snackbars
        sendAndSee(main, "Hello from the drawer", text -> InfoScreensTest.shows(main.getWindow().getDecorView(), text));

        // The form is reopened after the property changes so the send goes to the dead back end.
        System.setProperty(Config.BACKEND_PROPERTY, InfoScreensTest.DEAD_BACKEND);
        InfoScreensTest.openFromDrawer(main, R.string.navigation_drawer_contact);
        int sent = backend.messages().size();
        type(main, "Anyone there?");
        TestSupport.waitFor("not sent", () -> InfoScreensTest.shows(main.getWindow().getDecorView(),
                main.getString(R.string.message_not_sent) + " " + main.getString(R.string.error_common)));
        assertEquals(sent, backend.messages().size());
        // On failure the typed text stays in the field; a successful send clears it, as the shared
        // check below asserts.
        assertEquals("Anyone there?", message(main).getText().toString());
    }

    @Test
    public void fromItsOwnActivityAMessageIsSentAnEmptyOneRefusedAndNothingSentOffline() {
        ContactActivity_ contact = Robolectric.buildActivity(ContactActivity_.class).setup().get();
        // elsewhere the answers come as toasts
        sendAndSee(contact, "Hello after a game", text -> text.equals(ShadowToast.getTextOfLatestToast()));

        int sent = backend.messages().size();
        // A null active network makes the device look offline. The toast is then checked right
        // after the click, with no wait, and the stub has received nothing.
        shadowOf((ConnectivityManager) contact.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(contact, "Hello offline");
        assertEquals(contact.getString(R.string.error_no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.messages().size());
    }

    /**
     * The shown predicate hides how each host reports a result, so both hosts share the same
     * empty, then sent, sequence.
     */
    private void sendAndSee(Activity host, String text, Predicate<String> shown) {
        type(host, "");
        // The empty-field refusal shows as soon as the looper idles after the click, so it is
        // checked without a wait.
        assertTrue(shown.test(host.getString(R.string.error_empty_field)));

        int sent = backend.messages().size();
        type(host, text);
        TestSupport.waitFor("sent", () -> shown.test(host.getString(R.string.message_sent)));
        List<JsonObject> messages = backend.messages();
        assertEquals(sent + 1, messages.size());
        // The new message is read at the index equal to the old count, which holds only if the
        // stub appends to its list.
        JsonObject message = messages.get(sent);
        assertEquals(text, message.get("message").getAsString());
        assertEquals(TestSupport.EMAIL, message.get("email").getAsString());
        assertEquals(Config.MSG_SUBJECT, message.get("subject").getAsString());
        assertEquals("", message(host).getText().toString());
    }

    /** Types the text into the form and taps send. */
    private static void type(Activity host, String text) {
        message(host).setText(text);
        host.findViewById(R.id.fragment_contact_send_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static EditText message(Activity host) {
        return host.findViewById(R.id.fragment_contact_message);
    }
}
