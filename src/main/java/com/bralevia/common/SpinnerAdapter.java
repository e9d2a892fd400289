/*
 * Adapter that shows Subject names as spinner rows. It inflates spinner_list_view and keeps each
 * row's label in a SpinnerViewHolder stored as the view tag, so recycled rows skip the
 * findViewById lookup.
 */
package com.bralevia.common;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<Subject> subjects;
    private Typeface typeface;

    public SpinnerAdapter(Context context, List<Subject> subjects, Typeface typeface) {
        this.layoutInflater = LayoutInflater.from(context);
        this.subjects = subjects;
        this.typeface = typeface;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, not the Subject's id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SpinnerViewHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.spinner_list_view, parent, false);
            holder = new SpinnerViewHolder();
            holder.label = (TextView) view.findViewById(R.id.textViewMenu);
            // The typeface is applied only when a row is first inflated; recycled rows already
            // have it.
            holder.label.setTypeface(typeface);
            view.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) view.getTag();
        }
        // Concatenating with "" renders a null name as the text "null".
        holder.label.setText("" + subjects.get(position).getName());

        return view;

    }
}
