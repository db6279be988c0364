/*
 * Shows terms-and-conditions entries in a RecyclerView, one row per entry with a title and
 * HTML-rendered content. The owner supplies the list through setDataSet, the framework inflates
 * rows in onCreateViewHolder and fills them in onBindViewHolder, and the view holder keeps both
 * text views so binding does no view lookups.
 */
package com.talronor.cupclub.terms;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.proxyapi.data.response.TermsAndConditions;

import java.util.List;

public class TermsAndConditionsAdapter extends RecyclerView.Adapter<TermsAndConditionsAdapter.TermsAndConditionsViewHolder> {

    List<TermsAndConditions> termsAndConditionsList;

    public TermsAndConditionsAdapter() {
    }

    /**
     * Keeps the caller's list itself and notifies nothing, so call it before the adapter is
     * attached, because getItemCount reads this list.
     */
    public void setDataSet(List<TermsAndConditions> data) {
        termsAndConditionsList = data;
    }

    @Override
    public TermsAndConditionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_terms_and_conditions_item, parent, false);
        return new TermsAndConditionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TermsAndConditionsViewHolder holder, int position) {

        holder.title.setText(termsAndConditionsList.get(position).getTitle());
        // The fromHtml overload that takes a mode flag exists only from API level 24, so older
        // devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Turns each two-character backslash-n sequence into a real newline before parsing,
            // e.g. the characters a, \, n, b become a, newline, b.
            holder.content.setText(Html.fromHtml(termsAndConditionsList.get(position).getContent()
                    .replace("\\n", "\n"), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.content.setText(Html.fromHtml(termsAndConditionsList.get(position).getContent()
                    .replace("\\n", "\n")));
        }
    }

    @Override
    public int getItemCount() {
        return termsAndConditionsList.size();
    }

    public class TermsAndConditionsViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView content;

        public TermsAndConditionsViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.fragment_terms_and_conditions_item_title);
            content = (TextView) itemView.findViewById(R.id.fragment_terms_and_conditions_item_content);
        }
    }
}
