/*
 * Shows a list of strings in a RecyclerView, one inflated airport_item row per string, and passes
 * the text of a tapped row to an OnAirportItemChosen callback. filterItem swaps in a whole new
 * list and redraws every row.
 */
package com.talronor.cupclub.onboard.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talronor.cupclub.R;

import java.util.List;

public class AirportAdapter extends RecyclerView.Adapter<AirportAdapter.AirportViewHolder> {

    private List<String> items;
    private OnAirportItemChosen listener;

    /**
     * Notified with the text of a clicked list item.
     *
     */
    public interface  OnAirportItemChosen {

        void onChosen(String item);
    }

    AirportAdapter(List<String> items, OnAirportItemChosen listener) {
        this.listener = listener;
        this.items = items;


    }

    @Override
    public AirportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.airport_item, parent, false);
        return new AirportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AirportViewHolder holder, int position) {
        holder.nameText.setText(items.get(position));
        // The click lambda reads items at click time, using the position from the most recent
        // bind. filterItem's notifyDataSetChanged rebinds the visible rows, so each captured
        // position refers to the current list.
        holder.itemView.setOnClickListener(v -> listener.onChosen(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the given list reference as is. notifyDataSetChanged computes no per-item diff, so
     * every row is redrawn.
     */
    void filterItem(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class AirportViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        AirportViewHolder(View itemView) {
            super(itemView);
            // The cast requires the row layout's dialog_airport_name_item view to be a TextView.
            nameText = (TextView) itemView.findViewById(R.id.dialog_airport_name_item);
        }
    }
}
