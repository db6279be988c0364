/*
 * Shows a two-step password-reset screen driven by a presenter: first a prompt for an email
 * address, then a confirmation that a reset email was sent. The activity checks the typed address
 * through the presenter, which stores it only when it is valid. Each button click is passed on to
 * the presenter, which either switches the screen to the confirmation or asks the view to close.
 * The presenter must be attached before its start call so that it can draw the prompt.
 */
package com.talronor.cupclub.forgotpassword;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.views.EditTextLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@EActivity(R.layout.activity_forgot_pass)
public class ForgotPasswordActivity extends AppCompatActivity implements ForgotPasswordContract.View {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.forgot_password_image)
    ImageView image;
    @ViewById(R.id.forgot_password_title)
    TextView title;
    @ViewById(R.id.forgot_password_description)
    TextView description;
    @ViewById(R.id.forgot_password_email_et)
    EditTextLayout email_et;
    @ViewById(R.id.forgot_password_action_btn)
    TextView action_btn;

    @Extra
    String initEmail;

    @Bean(ForgotPasswordPresenter.class)
    ForgotPasswordContract.Presenter presenter;

    /**
     * The view is attached before start because start draws the prompt only when a view is
     * attached. The email field is then prefilled from the launching extra and checked again
     * whenever editing finishes.
     */
    @AfterViews
    void start() {
        presenter.attachView(this);
        presenter.start();

        email_et.setText(initEmail);
        email_et.setOnEditFinishListener(() -> {
            if (email_et != null)
                email_et.showValResult(presenter.validateEmail(email_et.getString()));
        });
    }

    @AfterViews
    void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setTitle(R.string.change_password);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Validation runs first so the presenter acts on the current text. With a valid address the
     * first click shows the confirmation and the next click closes the screen. With an invalid one
     * the stored address is cleared and the click does nothing.
     */
    @Click(R.id.forgot_password_action_btn)
    void performAction() {
        if (email_et != null)
            email_et.showValResult(presenter.validateEmail(email_et.getString()));

        presenter.performAction();
    }

    @Override
    public void showEmailPrompt() {
        image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.password_image));
        title.setText(R.string.forgot_your_password_question);
        description.setText(R.string.enter_email_to_reset_pass);
        email_et.setVisibility(View.VISIBLE);
        action_btn.setText(R.string.reset_password);
    }

    @Override
    public void showEmailSentConfirmation(String email) {
        image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.done_password));
        // The address appears in quotes after the localized lead text.
        title.setText(getString(R.string.we_sent_email_to) + "\"" + email + "\"");
        description.setText(R.string.click_secure_link);
        // Hiding the field leaves only the sign-in button, and its next click closes the screen.
        email_et.setVisibility(View.GONE);
        action_btn.setText(R.string.sign_in);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    /**
     * When a presenter is present, back detaches the view and finishes instead of running the
     * default handling.
     */
    @Override
    public void onBackPressed() {
        if (presenter != null)
            close();
        else
            super.onBackPressed();
    }

    @Override
    public void close() {
        presenter.detachView();
        finish();
    }
}
