package com.lannovel.quikrservices.booknow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.quikrservices.booknow.model.ViewRateCard;

import java.util.ArrayList;

/**
 * A row for each rate card. A selected card shows its rates, and a tap on a card shows or hides
 * them.
 */
public class BookNowRateCategoryAdapter extends ArrayAdapter<ViewRateCard> {

    public BookNowRateCategoryAdapter(Context context, ArrayList<ViewRateCard> rateCards) {
        super(context, 0, rateCards);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_rate_card, parent, false);
        }
        final ViewRateCard card = getItem(position);
        ((TextView) convertView.findViewById(R.id.rate_card_name)).setText(card.name);
        TextView rates = (TextView) convertView.findViewById(R.id.rate_card_rates);
        rates.setText(TextUtils.join("\n", card.rates));
        rates.setVisibility(card.selected ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card.setSelected(!card.selected);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
