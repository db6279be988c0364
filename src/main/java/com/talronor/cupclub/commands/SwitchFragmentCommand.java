/*
 * Replaces the fragment in a container view with a newly instantiated fragment, tagged with its
 * class name, and can also set the action bar title. execute does the replacement only when both
 * the fragment manager and the name are non-null. It then sets the title separately whenever a
 * non-zero title resource was given. The title step casts the activity to AppCompatActivity, so
 * callers that pass a title must supply one.
 */
package com.talronor.cupclub.commands;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.AnyRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.talronor.cupclub.R;

public class SwitchFragmentCommand implements Command {

    private static final String TAG = SwitchFragmentCommand.class.getSimpleName();

    private String fragmentName;
    private Bundle bundle;
    @StringRes
    private int fragmentTitleRes;
    private FragmentManager fragmentManager;
    @AnyRes
    private int placeholderResource;
    private Activity activity;

    /**
     * Leaves fragmentTitleRes at 0, which makes execute skip the title update.
     */
    public SwitchFragmentCommand(String fragmentName, Bundle bundle, FragmentManager fragmentManager, @AnyRes int placeholderResource, Activity activity) {
        this.fragmentName = fragmentName;
        this.bundle = bundle;
        this.fragmentManager = fragmentManager;
        this.placeholderResource = placeholderResource;
        this.activity = activity;
    }

    public SwitchFragmentCommand(String fragmentName, Bundle bundle, @StringRes int fragmentTitleRes, FragmentManager fragmentManager, @AnyRes int placeholderResource, Activity activity) {
        this.fragmentName = fragmentName;
        this.bundle = bundle;
        this.fragmentTitleRes = fragmentTitleRes;
        this.fragmentManager = fragmentManager;
        this.placeholderResource = placeholderResource;
        this.activity = activity;
    }

    @Override
    public void execute() {
        Fragment selectedFragment;
        if (fragmentManager != null && fragmentName != null) {
            if (fragmentManager.findFragmentByTag(fragmentName) != null) {
                selectedFragment = Fragment.instantiate(activity, fragmentName);
            } else {
                selectedFragment = Fragment.instantiate(activity, fragmentName);
            }
            if (bundle != null) {
                selectedFragment.setArguments(bundle);
            }
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state, instead of throwing. The fragment class name doubles as the tag that
            // findFragmentByTag looks up.
            fragmentManager.beginTransaction()
                    .replace(placeholderResource, selectedFragment, fragmentName)
                    .commitAllowingStateLoss();

            Log.d(TAG, "current fragment name: " + fragmentName);
        }

        if (fragmentTitleRes != 0) {
            setTitle(fragmentTitleRes);
        }
    }

    private void setTitle(int titleRes) {
        AppCompatActivity appCompactActivity = (AppCompatActivity) activity;
        if (appCompactActivity.getSupportActionBar() != null) {
            Log.d(TAG, "setTitle: Title: " + activity.getString(titleRes));
            // The dashboard title resource yields an empty title; any other resource is shown as
            // its string text.
            appCompactActivity.getSupportActionBar().setTitle(titleRes == R.string.navigation_drawer_dashboard ? "" : activity.getString(titleRes));
        }
    }
}
