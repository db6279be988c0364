/*
 * A dialog fragment lists either flight numbers or airport codes, chosen by a mode argument, with
 * a text field that narrows the list as the user types. After the views are bound, initDialogData
 * picks the data set, builds the adapter and subscribes a debounced text-change stream. That
 * stream filters the fixed source list into a new list and hands it to the adapter on the main
 * thread. Row taps are forwarded to the listener given through setOnChooseListener.
 */
package com.talronor.cupclub.onboard.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.talronor.cupclub.R;
import com.talronor.cupclub.onboard.OnBoardDialogMode;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.android.schedulers.AndroidSchedulers;

@EFragment(R.layout.dialog_airport)
public class AirportSetDialog extends DialogFragment {

    /**
     * The arguments Bundle key under which the OnBoardDialogMode value is stored.
     */
    public static final String AIRPORT_KEY = "dialogMode";

    @ViewById(R.id.dialog_airport_recycler)
    RecyclerView airportRecyclerList;

    @ViewById(R.id.dialog_airport_input)
    EditText searchInput;

    private AirportAdapter adapter;
    private AirportAdapter.OnAirportItemChosen listener;

    @AfterViews
    void initDialogData() {
        // LUFTHANSA mode shows flight numbers. Every other mode, including the DEPARTURE fallback,
        // shows airport codes.
        switch (getDialogMode()) {
            case LUFTHANSA:
                List<String> luItems = weNeedSomeLufthansaFlightData();
                prepareList(luItems);
                setSearchInputListener(luItems);
                break;
            default:
                List<String> items = weNeedSomeAirportData();
                prepareList(items);
                setSearchInputListener(items);
        }

    }

    /**
     * Falls back to DEPARTURE when there are no arguments or no value under the key. A stored
     * value must be an OnBoardDialogMode, or the cast throws ClassCastException.
     */
    private OnBoardDialogMode getDialogMode() {
        return getArguments() != null && getArguments().getSerializable(AIRPORT_KEY) != null
                ? (OnBoardDialogMode)getArguments().getSerializable(AIRPORT_KEY)
                : OnBoardDialogMode.DEPARTURE;
    }

    private void prepareList(List<String> items) {
        // The lambda reads the listener field on each tap, not when the adapter is built.
        // setOnChooseListener therefore only has to run before the first tap.
        adapter = new AirportAdapter(items, item -> listener.onChosen(item));
        airportRecyclerList.setAdapter(adapter);
        airportRecyclerList.setHasFixedSize(false);
        airportRecyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        airportRecyclerList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

    }

    /**
     * debounce passes on only text that has stayed unchanged for 300 ms. It emits on RxJava's
     * computation scheduler, so the map runs off the main thread, and observeOn moves the adapter
     * update back onto it.
     */
    private void setSearchInputListener(List<String> items) {
        RxTextView.textChanges(searchInput)
                .debounce(300, TimeUnit.MILLISECONDS)
                .map(it -> {
                    List<String> newList = new ArrayList<>();
                    for (String listItem : items) {
                        // Only the query is upper-cased, so matching is a case-sensitive substring
                        // test against the stored entries. For example, "kr" becomes "KR" and
                        // matches both "KRK" rows. Empty text matches every item, because
                        // contains("") is true.
                        if (listItem.contains(it.toString().toUpperCase()))
                            newList.add(listItem);
                    }

                    return newList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> filterList(o));
    }

    public void setOnChooseListener(AirportAdapter.OnAirportItemChosen listener) {
        this.listener = listener;
    }

    /**
     * The null check covers a call made before prepareList has created the adapter.
     */
    final void filterList(List<String> newList) {
        if (adapter != null)
            adapter.filterItem(newList);
    }

    /**
     * Each of the twelve codes is added twice, giving 24 rows. A filter match keeps both copies.
     */
    private List<String> weNeedSomeAirportData() {
        List<String> items = new ArrayList<>();
        items.add("KRK");
        items.add("WAW");
        items.add("PAA");
        items.add("ASA");
        items.add("TYR");
        items.add("AZS");
        items.add("JHG");
        items.add("UTR");
        items.add("QWE");
        items.add("BGF");
        items.add("KJU");
        items.add("POL");
        items.add("KRK");
        items.add("WAW");
        items.add("PAA");
        items.add("ASA");
        items.add("TYR");
        items.add("AZS");
        items.add("JHG");
        items.add("UTR");
        items.add("QWE");
        items.add("BGF");
        items.add("KJU");
        items.add("POL");

        return items;
    }

    /**
     * Each entry carries an "LH " prefix with a space, so typing "lh 23" becomes "LH 23" and
     * matches "LH 2342".
     */
    private List<String> weNeedSomeLufthansaFlightData() {
        List<String> items = new ArrayList<>();
        items.add("LH 2342");
        items.add("LH 5574");
        items.add("LH 1234");
        items.add("LH 9874");
        items.add("LH 5422");
        items.add("LH 7777");

        return items;
    }
}
