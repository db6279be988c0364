/*
 * Hosts the first-run steps. Once its views are bound it attaches itself to the presenter and
 * starts it. It then shows each fragment the presenter hands over, toggles the loading indicator,
 * and finishes when told to. The presenter decides the order of steps; the activity only renders
 * them and clears the presenter's reference to it in onDestroy.
 */
package com.talronor.cupclub.starter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.talronor.cupclub.utils.views.LoadingIndicatorView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@EActivity(R.layout.starter_activity)
public class StarterActivity extends AppCompatActivity implements StarterActivityContract.StarterView{

    public static final String TAG = StarterActivity.class.getSimpleName();

    @Bean(StarterPresenter.class)
    StarterActivityContract.StarterPresenter presenter;

    @ViewById(R.id.starter_activity_loader)
    LoadingIndicatorView loadingIndicatorView;

    @AfterViews
    void initViews() {
        // attach must come first, since init calls straight back into the view to show the first
        // fragment or end the activity.
        presenter.attach(this);
        presenter.init();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply its custom fonts to views
        // inflated here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void showError(int errorStringRes) {
    }

    @UiThread
    @Override
    public void showLoader(boolean shouldShow) {
        // @UiThread lets the presenter call this from any thread; GONE also removes the indicator
        // from layout.
        loadingIndicatorView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFragment(Fragment fragment) {
        // replace swaps out the previous step in the container. commitAllowingStateLoss lets the
        // swap go through even after the activity's state has been saved, and such a swap may not
        // survive a restore.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.starter_activity_container, fragment, fragment.getTag())
                .commitAllowingStateLoss();
    }

    @Override
    public void endStarterActivity() {
        Log.d(TAG, "endStarterActivity: ");
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every way out, endStarterActivity included, goes through this override, so closing
        // always uses these slide animations.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing unless BuildFlavorHelper.onlyDebugMode() is true, so outside that mode
        // the steps can't be left with the back key.
        if(BuildFlavorHelper.onlyDebugMode()) {
            super.onBackPressed();
        }
    }

    /**
     * Clears the presenter's view reference when the activity is destroyed. While it is only
     * stopped, a step that ends still switches the step or ends the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.detach();
    }
}
