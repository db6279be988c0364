/*
 * Shows one profile detail screen, chosen by the fully qualified fragment class name passed in the
 * FRAGMENT_NAME extra. After views are bound, setFragment sets up the toolbar and then
 * setInitialFragment matches that name against known fragment classes, picks the title and tint
 * colour, and puts the fragment into the container. Back presses and the toolbar up arrow both go
 * through onBackPressed, which first asks an edit-profile fragment to save. actionBar is assigned
 * only by initToolbar, and setInitialFragment uses it, so toolbar setup must come first.
 */
package com.talronor.cupclub.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import com.talronor.cupclub.R;
import com.talronor.cupclub.categories.CategoriesChooseFragment_;
import com.talronor.cupclub.duels.DuelsFragment_;
import com.talronor.cupclub.friends.FriendsFragment_;
import com.talronor.cupclub.rewards.RewardsFragment_;
import com.talronor.cupclub.successstory.SuccessStoryFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@EActivity(R.layout.activity_profile_details)
public class ProfileDetailsActivity extends AppCompatActivity {

    public static final String FRAGMENT_NAME = "fragmentName";
    public static final String TAG = ProfileDetailsActivity.class.getSimpleName();

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @Extra(FRAGMENT_NAME)
    String fragmentName;
    public ActionBar actionBar;

    /**
     * Callers pass a fragment class name, such as EditProfileFragment_.class.getName().
     * FLAG_ACTIVITY_REORDER_TO_FRONT moves an existing instance of this activity in the task to
     * the front instead of starting a new one.
     */
    public static Intent createIntent(Context context, String fragmentName) {
        // Targets the AndroidAnnotations subclass, which reads the extra into fragmentName and
        // runs the @AfterViews method.
        Intent intent = new Intent(context, ProfileDetailsActivity_.class);
        intent.putExtra(FRAGMENT_NAME, fragmentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    @AfterViews
    public void setFragment() {
        // Order matters here: initToolbar assigns actionBar, and setInitialFragment calls methods
        // on it.
        initToolbar();
        setInitialFragment();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so views inflated here get its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void initToolbar() {
        // actionBar is assigned only inside this branch.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Fails fast if no support action bar was installed, so the calls below cannot hit
            // null.
            if (getSupportActionBar() == null) throw new AssertionError("could not assert toolbar");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            actionBar = getSupportActionBar();
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        // The fragment currently shown in R.id.container, the same container switchFragment
        // replaces.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Also matches EditProfileFragment_, since it is a subclass; leaving the edit screen saves
        // first and then performs the normal back action.
        if (fragment instanceof EditProfileFragment) {
            Log.d(TAG, "onBackPressed: ");
            ((EditProfileFragment) fragment).onSaveBusinessClick();
            super.onBackPressed();
        } else super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar up arrow is routed to onBackPressed, so it triggers the same save, and
            // returns true to consume the event.
            case android.R.id.home:
                result = true;
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Replaces the container content without adding to the back stack, so back leaves the
     * activity. A null fragment closes the activity instead.
     */
    public void switchFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment);
            ft.commit();
        } else {
            finish();
        }
    }

    /**
     * Title and back arrow start azure. Duels and edit profile switch to white, categories to
     * green, and friends, rewards and success story keep azure.
     */
    public void setInitialFragment() {
        Fragment fragment = null;
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.azure));
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.azure), android.graphics.PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(drawable);
        // Names compared here are the class names of the underscored fragment classes, as built by
        // ProfileFragment. A name matching none of them leaves fragment null, so only the styled
        // toolbar is shown.
        if (fragmentName.equals(FriendsFragment_.class.getName())) {
            fragment = new FriendsFragment_();
            actionBar.setTitle(getString(R.string.profile_friends_label));

        } else if (fragmentName.equals(RewardsFragment_.class.getName())) {
            fragment = new RewardsFragment_();
            actionBar.setTitle(getString(R.string.profile_rewards_label));

        } else if (fragmentName.equals(DuelsFragment_.class.getName())) {
            fragment = new DuelsFragment_();
            actionBar.setTitle(getString(R.string.profile_duels_label));
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);

        } else if (fragmentName.equals(CategoriesChooseFragment_.class.getName())) {
            // Passes this activity's simple class name to the categories fragment as the
            // CALLING_ACTIVITY argument.
            fragment = CategoriesChooseFragment_.builder().arg("CALLING_ACTIVITY", TAG).build();
            actionBar.setTitle(getString(R.string.profile_categories_label));
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.green_main));
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.green_main), android.graphics.PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);

        } else if (fragmentName.equals(EditProfileFragment_.class.getName())) {
            fragment = new EditProfileFragment_();
            // setHomeAsUpIndicator is not called again here; the indicator set at the top is this
            // same drawable object, now re-tinted white.
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
            actionBar.setTitle(getString(R.string.edit_profile_title));

        } else if (fragmentName.equals(SuccessStoryFragment_.class.getName())) {
            fragment = new SuccessStoryFragment_();
            actionBar.setTitle(getString(R.string.profile_success_story_label));
        }


        if (fragment != null) {
            switchFragment(fragment);
        }
    }
}
