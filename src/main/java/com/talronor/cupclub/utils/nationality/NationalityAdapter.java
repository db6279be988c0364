/*
 * Shows every distinct country display name from the device's available locales in a RecyclerView,
 * lets the caller narrow it by substring, and hands the tapped row to an OnItemChosen listener as
 * a Nationality. The constructor builds the sorted master list once. filterResults points the
 * shown list tmpCountries either at that list or at a filtered copy, then redraws. Binding turns
 * each shown name back into a country code by scanning the locales again.
 */
package com.talronor.cupclub.utils.nationality;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Scanner;

class NationalityAdapter extends RecyclerView.Adapter<NationalityAdapter.NationalityViewHolder> implements Filterable {
    public static final String TAG = NationalityAdapter.class.getSimpleName();
    private List<String> countries;
    private List<String> tmpCountries;
    private final OnItemChosen listener;

    @Override
    public Filter getFilter() {
        return null;
    }

    NationalityAdapter(OnItemChosen listener) {
        this.listener = listener;
        loadDataSet();
    }

    /**
     * Filtering starts only when the query is longer than two characters; shorter input restores
     * the full list. Example: "ger" keeps names that contain it, ignoring case, while "ge" shows
     * every name. A null filter throws on length().
     */
    void filterResults(String filter) {
        if (filter.length() > 2) {
            tmpCountries = new ArrayList<>();
            for (String s : countries) {
                if (StringUtils.containsStringCaseInsensitive(s, filter))
                    tmpCountries.add(s);
            }
        } else {
            tmpCountries = countries;
        }
        notifyDataSetChanged();
    }

    @Override
    public NationalityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nationality_item, parent, false);
        return new NationalityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NationalityViewHolder holder, int position) {
        holder.countryName.setText(tmpCountries.get(position));
        holder.isoCode.setText(getByCountryName(tmpCountries.get(position)));
        // The click handler reads tmpCountries when the row is tapped, using the position captured
        // at bind time, and builds a new Nationality from that row's name and code.
        holder.itemView.setOnClickListener(view -> listener.onChosen(new Nationality(tmpCountries.get(position), getByCountryName(tmpCountries.get(position)))));
    }

    /**
     * Scans every available locale and returns the country code of the first one whose display
     * country equals the name exactly, or an empty string if none does. Each bind calls it twice.
     */
    private String getByCountryName(String countryName) {
        for (Locale loc : Locale.getAvailableLocales()) {
            if (countryName.equals(loc.getDisplayCountry())) {
                return loc.getCountry();
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return tmpCountries.size();
    }

    private void loadDataSet() {
        Locale[] locale = Locale.getAvailableLocales();
        countries = new ArrayList<>();
        for (Locale loc : locale) {
            String country = loc.getDisplayCountry();
            // Skips locales with no country, names already collected, and regions whose code
            // parses as a base-10 integer; for example "150" is dropped and "DE" is kept.
            if (country.length() > 0 && !countries.contains(country) && isCountry(loc)) {
                try {
                    countries.add(country);
                } catch (MissingResourceException e) {
                    Log.d(TAG, "populateNationalitySpinner: ", e);
                }
            }
        }
        // tmpCountries refers to the same list object, so the sort below also orders what is
        // shown.
        tmpCountries = countries;
        Collections.sort(countries, String.CASE_INSENSITIVE_ORDER);
    }

    private boolean isCountry(Locale loc) {
        return !isInteger(loc.getCountry(), 10);

    }

    /**
     * True only when the trimmed string is a single integer token in the given radix: "12" passes,
     * while "12a" fails and so does "1 2", because a second token remains.
     */
    private static boolean isInteger(String s, int radix) {
        Scanner scanner = new Scanner(s.trim());
        if (!scanner.hasNextInt(radix)) return false;
        scanner.nextInt(radix);
        return !scanner.hasNext();
    }

    class NationalityViewHolder extends RecyclerView.ViewHolder {
        TextView isoCode;
        TextView countryName;

        NationalityViewHolder(View itemView) {
            super(itemView);
            isoCode = (TextView) itemView.findViewById(R.id.nationality_item_iso);
            countryName = (TextView) itemView.findViewById(R.id.nationality_item_country_name);
        }
    }

    interface OnItemChosen {
        void onChosen(Nationality nat);
    }
}
