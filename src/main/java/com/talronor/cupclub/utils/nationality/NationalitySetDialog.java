package com.talronor.cupclub.utils.nationality;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.talronor.cupclub.R;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Searchable list of countries. The caller sets a listener, which gets the chosen one and closes
 * the dialog itself.
 */
@EFragment(R.layout.dialog_nationality)
public class NationalitySetDialog extends DialogFragment {

    public static final String TAG = NationalitySetDialog.class.getSimpleName();

    @ViewById(R.id.dialog_nationality_recycler)
    RecyclerView nationalityRecycler;

    @ViewById(R.id.dialog_nationality_input)
    EditText searchInput;

    private NationalityAdapter adapter;
    private OnChooseListener listener;

    public interface OnChooseListener {
        void onChosen(Nationality nationality);
    }

    @AfterViews
    void initList() {
        // The listener field is read on each click, so it may be set after the views exist.
        adapter = new NationalityAdapter(nationality -> listener.onChosen(nationality));
        nationalityRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        nationalityRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        nationalityRecycler.setAdapter(adapter);

        // debounce moves emissions off the main thread, so they come back to it before the
        // adapter is touched.
        RxTextView.textChanges(searchInput)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> adapter.filterResults(text.toString()));
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }
}
