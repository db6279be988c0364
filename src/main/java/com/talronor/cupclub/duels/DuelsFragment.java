/*
 * Duels statistics screen. Once its views are bound, it measures the display, derives the text
 * scale and margins from the height, adds a splash image, and then starts the presenter. The
 * presenter calls back the View methods, and each one adds a new child to the root RelativeLayout.
 * Children are therefore drawn above the splash in the order the presenter calls them. Every
 * CanvasDraw layer is sized from the screen width and height, not from the layout size. The
 * presenter is attached in onViewCreated and detached in onDestroyView.
 */
package com.talronor.cupclub.duels;

import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fragment_duels)
public class DuelsFragment extends Fragment implements DuelsContract.View {
    public static final String TAG = DuelsFragment.class.getSimpleName();

    @StringRes(R.string.won)
    String wonText;
    @StringRes(R.string.lost)
    String lostText;
    @ColorRes(R.color.duels_text)
    int textColor;
    @ColorRes(R.color.black_30_transparent)
    int textShadow;

    @Bean
    DuelsPresenter presenter;

    @ViewById(R.id.duel_fragment_layout)
    RelativeLayout view;
    @ViewById(R.id.duels_error_layout)
    RelativeLayout errorLayout;

    /**
     * baseSize is 5% of the screen height and serves as the margin unit; correction is the text
     * scale from prepareTextCorrection.
     */
    int baseSize;
    float correction;
    int width, height;

    @AfterViews
    public void startPresenter() {
    }

    @AfterViews
    public void getScreenDimensions() {
        // Uses the full display size; 1080x1920 gives baseSize 96 and correction 1.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        Log.d(TAG, "getScreenDimensions: width: " + width + ", height: " + height);
        baseSize = (int) (height * 0.05f);
        correction = prepareTextCorrection(height);
        loadImage();
        // Called last, because the callbacks use width, height, baseSize and correction, and the
        // splash image has to be underneath the layers they add.
        presenter.init();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView(this);
        super.onDestroyView();
    }

    private void loadImage() {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.duels_splash);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so every later layer draws on top of it.
        view.addView(imageView);
    }

    @Override
    public void prepareBackgroundCanvas() {
        CanvasDraw cd = new CanvasDraw(getActivity(), width, height, DrawMode.BACKGROUND);
        view.addView(cd);
    }

    @Override
    public void prepareLineCanvas() {
        CanvasDraw cd = new CanvasDraw(getActivity(), width, height, DrawMode.LINE);
        view.addView(cd);
    }

    @Override
    public void prepareProgressCanvas(int winPercent) {
        CanvasDraw cd = new CanvasDraw(getActivity(), width, height, DrawMode.PROGRESS);
        cd.setProgressValues(winPercent);
        view.addView(cd);
    }

    @Override
    public void loadWinText(String valueText) {

        TextView textView = new TextView(getActivity());
        textView.setText(getStringData(wonText, valueText, correction), TextView.BufferType.SPANNABLE);
        textView.setTextColor(textColor);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(Gravity.START);
        textView.setShadowLayer(20, 5, 5, textShadow);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the text at the top-left, with baseSize on the left and 2*baseSize on top: 96 and
        // 192 for a height of 1920.
        layoutParams.setMargins(baseSize, baseSize * 2, 0, 0);
        textView.setLayoutParams(layoutParams);
        view.addView(textView);
    }

    @Override
    public void loadLoseText(String valueText) {

        TextView textView = new TextView(getActivity());
        textView.setText(getStringData(lostText, valueText, correction), TextView.BufferType.SPANNABLE);
        textView.setTextColor(textColor);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(Gravity.END);
        textView.setShadowLayer(20, 5, 5, textShadow);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the text in the bottom-end corner, 2*baseSize from the end and from the bottom.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.setMargins(0, 0, baseSize * 2, baseSize * 2);
        textView.setLayoutParams(layoutParams);
        view.addView(textView);
    }

    @Override
    public void noDataMessage() {
        Log.d(TAG, "noDataMessage()");
        // The presenter calls this instead of the chart methods when both counts are zero.
        errorLayout.setVisibility(View.VISIBLE);
    }

    private CharSequence getStringData(String type, String percent, float correction) {
        // Chooses the layout by comparing type with the won string, ignoring case. A win puts the
        // upper-cased label above the percent; anything else puts the percent above the label.
        // Sizes are multiples of correction: 3.5 and 7 for a win, 5 and 2.5 otherwise. With
        // correction 0.7 the win sizes come to 2.45x and 4.9x.
        if (type.equalsIgnoreCase(wonText)) {
            return TextUtils.concat(getSpannableString(type.toUpperCase(), 3.5f * correction), "\n", getSpannableString(percent, 7 * correction));
        } else {
            return TextUtils.concat(getSpannableString(percent, 5 * correction), "\n", getSpannableString(type.toUpperCase(), 2.5f * correction));
        }
    }

    private SpannableString getSpannableString(String text, float size) {
        SpannableString ss = new SpannableString(text);
        // The span covers the whole string and scales it relative to the TextView's default size.
        ss.setSpan(new RelativeSizeSpan(size), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private float prepareTextCorrection(int height) {
        float correction;
        // Bands by pixel height: below 600 gives 0.5, 600 to 999 gives 0.7, and 1000 or more gives
        // 1.
        if (height < 600) {
            correction = 0.5f;
        } else if (height < 1000) {
            correction = 0.7f;
        } else {
            correction = 1f;
        }
        return correction;
    }
}
