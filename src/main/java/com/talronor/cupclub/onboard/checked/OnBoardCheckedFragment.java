/*
 * Shows the fragment_on_board_checked layout as a static screen; its after-views hook does
 * nothing.
 */
package com.talronor.cupclub.onboard.checked;

import android.support.v4.app.Fragment;

import com.talronor.cupclub.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment (R.layout.fragment_on_board_checked)
public class OnBoardCheckedFragment extends Fragment {

	@AfterViews
	public void startFragment() {
	}

}
