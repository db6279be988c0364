/*
 * One sign-up step where the user sees their nickname and picks an avatar. The layout's views are
 * bound into the fields, and the two click handlers and initViews are attached to them. Every
 * action is forwarded to the presenter given through setPresenter, and each is skipped while no
 * presenter is set. Avatar picker changes keep an "n / total" label current and pass the new
 * position to the presenter. The next button asks the presenter to validate the step and shows at
 * most one error.
 */
package com.talronor.cupclub.signup;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.ErrorHelper;
import com.talronor.cupclub.utils.views.avatar.AvatarPicker;
import com.talronor.proxyapi.utils.ValidationHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_signup_avatar)
public class AvatarSignUpFragment extends Fragment {

    @FragmentArg
    String initialNickname;

    @FragmentArg
    int initialAvatar;

    SignUpContract.Presenter presenter;

    @ViewById(R.id.nickname)
    TextView nicknameTV;
    
    @ViewById(R.id.avatar_number)
    TextView avatarNumber;

    @ViewById(R.id.avatar_picker)
    AvatarPicker avatarPicker;

    @Click(R.id.change_username_btn)
    void changeUsername() {
        if (presenter != null)
            presenter.changeUsername();
    }

    @Click(R.id.next_step_btn)
    void validateStep() {
        // Without a presenter there is nothing to validate against, so the click is ignored.
        if (presenter == null)
            return;
        // The presenter returns one ValidationHelper code per checked value. An empty array shows
        // nothing.
        int[] results = presenter.validateAvatarStep(nicknameTV.getText().toString(), avatarPicker.getAvatarPosition());
        // Only the first failed validation is shown
        for (int result : results)
            if (result != ValidationHelper.OK) {
                ErrorHelper.showValidationResult(getActivity(), result);
                return;
            }
    }

    public void setPresenter(SignUpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @AfterViews
    void initViews() {
        nicknameTV.setText(initialNickname);
        // The label is 1-based while positions are 0-based: with initialAvatar 2 and 10 avatars it
        // reads "3 / 10".
        avatarNumber.setText((initialAvatar + 1) + " / " + avatarPicker.getCount());
        avatarPicker.setPosition(initialAvatar);
        // The listener is attached only after the initial position is set, so this method never
        // reports initialAvatar to the presenter. Only later picker changes reach it.
        avatarPicker.setListener(position -> {
            avatarNumber.setText((position + 1) + " / " + avatarPicker.getCount());
            if (presenter != null)
                presenter.setAvatar(position);
        });
    }
}
