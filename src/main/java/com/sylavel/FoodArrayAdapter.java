/*
 * Builds one list row per Food, showing its name and its friendly label tinted with that label's
 * background and text colors from Food. MainActivity creates a new adapter over a fresh array
 * after each search, so an adapter's contents never change after construction.
 */
package com.sylavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The Adapter for Foods and Labels shown in the list view after a search.
 */
public class FoodArrayAdapter extends ArrayAdapter<Food> {

    private final Context context;
    /**
     * The same array handed to the superclass; getView reads items from it by position.
     */
    private final Food[] values;

    public FoodArrayAdapter(Context context, Food[] values) {
        super(context, R.layout.food_line, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Food item = values[position];

        // Inflating the layout for the item.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a new row on every call and ignores convertView; attachToRoot is false because
        // the list view attaches the returned row itself.
        View rowView = inflater.inflate(R.layout.food_line, parent, false);

        // Resolve the name.
        TextView nameView = rowView.findViewById(R.id.name);
        nameView.setText(item.getName());

        // Resolve the label.
        TextView labelView = rowView.findViewById(R.id.label);
        labelView.setText(item.getFriendlyLabel());
        // Both color maps hold an entry for every Label, so these lookups never return null, which
        // would fail when unboxed to int.
        labelView.setBackgroundColor(Food.BACKGROUND_COLOR_MAP.get(item.getLabel()));
        labelView.setTextColor(Food.TEXT_COLOR_MAP.get(item.getLabel()));

        return rowView;
    }

}
