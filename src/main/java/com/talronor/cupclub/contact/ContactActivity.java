/*
 * Hosts the contact form outside the main activity: once the layout is set, it places a new
 * generated contact fragment into the placeholder view, tagged with its class name. Because this
 * activity is not a MainActivity, that fragment hides its toolbar gradient and reports results
 * with toasts.
 */
package com.talronor.cupclub.contact;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.talronor.cupclub.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_contact)
public class ContactActivity extends AppCompatActivity {

    @AfterViews
    public void instantiateFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String fragmentName = ContactFragment_.class.getName();
        Fragment selectedFragment = Fragment.instantiate(this, fragmentName);

        fragmentManager.beginTransaction()
                .replace(R.id.activity_contact_placeholder, selectedFragment, ContactFragment_.class.getName())
                .commitAllowingStateLoss();
    }
}
