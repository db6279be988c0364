/*
 * Shows an About screen. Once its views are bound, it subscribes to the about provider and fills
 * the title and content views from each About that is emitted. Errors are only logged.
 */
package com.talronor.cupclub.about;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.proxyapi.data.response.About;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Subscription;

@EFragment(R.layout.fragment_about)
public class AboutFragment extends Fragment {

    private static final String TAG = AboutFragment.class.getSimpleName();

    @ViewById(R.id.fragment_about_title)
    TextView title;

    @ViewById(R.id.fragment_about_content)
    TextView content;

    @Bean(AboutProviderImpl.class)
    AboutProvider aboutProvider;

    private Subscription aboutSubscription;

    @AfterViews
    void prepareData() {
        // The subscription is kept so that onDestroyView can cancel it; otherwise a late result
        // could write to TextViews that no longer belong to a live view.
        aboutSubscription = aboutProvider.getAbout()
                .compose(ObservableUtils.applySchedulers())
                .subscribe(
                        about -> setContent(about),
                        throwable -> Log.e(TAG, "About set content fail: ", throwable));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on prepareData having run, since aboutSubscription is assigned only there.
        aboutSubscription.unsubscribe();
    }

    final void setContent(About about) {
        title.setText(about.getTitle());
        content.setText(about.getContent());
    }
}
