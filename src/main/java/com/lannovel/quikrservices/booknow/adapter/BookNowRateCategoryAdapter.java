/*
 * Lists rate cards in two-line rows: the name on top and, below it, the rates joined one per line.
 * The rates are shown only for cards marked selected, and tapping a row toggles that mark.
 */
package com.lannovel.quikrservices.booknow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannovel.quikrservices.booknow.model.ViewRateCard;

import java.util.ArrayList;

public class BookNowRateCategoryAdapter extends ArrayAdapter<ViewRateCard> {

    public BookNowRateCategoryAdapter(Context context, ArrayList<ViewRateCard> rateCards) {
        // Resource id 0 is never inflated, because getView supplies its own layout.
        super(context, 0, rateCards);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are rebound in full, including a new click listener bound to this
        // position's card.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        final ViewRateCard card = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(card.name);
        TextView rates = convertView.findViewById(android.R.id.text2);
        rates.setText(TextUtils.join("\n", card.rates));
        rates.setVisibility(card.selected ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the card object, so it survives row recycling; redrawing all
                // rows expands or collapses its rates.
                card.setSelected(!card.selected);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
