/*
 * A compound input field, an edit text with an error line under it, that takes its hint, input
 * type, start icon and icon padding from XML attributes and reports when editing ends. The
 * attribute constructor only stores these values, because the child views are bound later by
 * EditTextLayout_, which then calls initViews to apply them along with any text set earlier.
 * Losing focus and the keyboard's done action both call the EditFinishListener, and setError
 * switches the error text, the end-side icon and the background between the valid and invalid
 * looks.
 */
package com.talronor.cupclub.utils.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.ErrorHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.edit_text_layout)
public class EditTextLayout extends LinearLayout {

    @ViewById(R.id.edit_text_layout_et)
    EditText editText;

    @ViewById(R.id.edit_text_layout_error)
    TextView errorTV;

    private EditFinishListener editFinishListener;
    private String hint;
    private String text;
    private Drawable startDrawable;
    // -1 while no input type is given, so the field keeps the edit text's own.
    private int inputType = -1;
    private float drawablePadding;

    @AfterViews
    void initViews() {
        if (!TextUtils.isEmpty(hint))
            editText.setHint(hint);
        if (inputType != -1)
            editText.setInputType(inputType);
        editText.setText(text);
        // Leaving the field counts as finishing the edit, so a listener can validate on a focus
        // change as well as on the done key.
        editText.setOnFocusChangeListener((v, hasF) -> {
            if (!hasF && editFinishListener != null) {
                editFinishListener.editFinishAction();
            }
        });

        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (editFinishListener != null)
                    editFinishListener.editFinishAction();
            }
            // Returning false also leaves the action to the default handling, so the keyboard
            // still responds to done.
            return false;
        });

        if (startDrawable != null) {
            Configuration config = getResources().getConfiguration();
            // Place the start drawable on the left or right depending on the layout direction
            if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                editText.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, null, null);
            } else {
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, startDrawable, null);
            }
        }

        // Only the attribute constructor uses -1 when no padding is given; the other constructors
        // leave the field at 0, which passes this check and applies a padding of 0.
        if (drawablePadding >= 0f) {
            editText.setCompoundDrawablePadding((int) drawablePadding);
        }
    }

    public EditTextLayout(Context context) {
        super(context);
    }

    public EditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read here because the child views don't exist yet; initViews applies them
        // once the views are bound.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextLayout);
        startDrawable = a.getDrawable(R.styleable.EditTextLayout_startDrawable);
        hint = a.getString(R.styleable.EditTextLayout_hint);
        inputType = a.getInt(R.styleable.EditTextLayout_inputType, -1);
        drawablePadding = a.getDimension(R.styleable.EditTextLayout_drawablePadding, -1);
        a.recycle();
    }

    public EditTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getString() {
        // Returns null until the child views are bound.
        return editText != null ? editText.getText().toString() : null;
    }

    public void setText(String s) {
        // The text is kept so that initViews can apply text set before the views were bound.
        text = s;
        if (editText != null)
            editText.setText(text);
    }

    public void setTextColor(int color) {
        // Unlike setText, this setter and the next two need the child views to be bound already.
        editText.setTextColor(color);
    }

    public void setTextHintColor(int color) {
        editText.setHintTextColor(color);
    }

    public void setEditTextBackgroundDrawable(Drawable d)
    {
        editText.setBackground(d);
    }

    public void setText(@StringRes int resS) {
        text = getContext().getString(resS);
        if (editText != null)
            editText.setText(resS);
    }

    public void setError(String err) {
        // A null or empty message means the input is valid: the error line is hidden and the ok
        // icon is shown.
        if (TextUtils.isEmpty(err)) {
            errorTV.setVisibility(GONE);
            setCorrectionDrawable(R.drawable.ok_icon);
            editText.setBackgroundResource(R.drawable.edit_text_rectangle);
        } else {
            errorTV.setText(err);
            errorTV.setVisibility(VISIBLE);
            setCorrectionDrawable(R.drawable.wrong_icon);
            editText.setBackgroundResource(R.drawable.edit_text_rectangle_error);
        }
    }
    /**
     * Sets both sides at once, so the start drawable stays on the start side and the icon goes on
     * the end side, with left and right swapped in a right-to-left layout.
     */
    private void setCorrectionDrawable(@DrawableRes int res) {
        Configuration config = getResources().getConfiguration();
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            editText.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, drawable, null);
        } else {
            editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, startDrawable, null);
        }
    }

    public void setOnEditFinishListener(EditFinishListener listener) {
        editFinishListener = listener;
    }

    public interface EditFinishListener {
        void editFinishAction();
    }

    public void showValResult(int valResult) {
        ErrorHelper.showValidationResult(getContext(), this, valResult);
    }
}
