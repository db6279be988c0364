/*
 * Hosts the on-board screen as two child fragments, a checking panel in the top container and a
 * map in the bottom one. Both are placed after the views are bound, in one transaction, so they
 * appear together.
 */
package com.talronor.cupclub.onboard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.talronor.cupclub.R;
import com.talronor.cupclub.onboard.checking.OnBoardCheckingFragment;
import com.talronor.cupclub.onboard.checking.OnBoardCheckingFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_on_board_main)
public class OnBoardMainFragment extends Fragment {

    @ViewById(R.id.on_board_bottom_container)
    FrameLayout bottomContainer;

    @ViewById(R.id.on_board_top_container)
    FrameLayout topContainer;

    @AfterViews
    public void startFragment() {
        // The underscore subclasses are instantiated because they carry the annotation-driven view
        // binding and layout.
        OnBoardCheckingFragment onBoardCheckingFragment = new OnBoardCheckingFragment_();
        OnBoardMapFragment onBoardMapFragment = new OnBoardMapFragment_();
        // This fragment's child manager owns both children, as their containers sit in its layout,
        // so they are restored with it and go when it goes.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace clears whatever already sits in each container, so running this again after view
        // recreation swaps the children rather than stacking duplicates.
        transaction.replace(R.id.on_board_top_container, onBoardCheckingFragment);
        transaction.replace(R.id.on_board_bottom_container, onBoardMapFragment);
        // commit is asynchronous; the children attach on a later main-thread pass, not before this
        // method returns.
        transaction.commit();
    }

}
