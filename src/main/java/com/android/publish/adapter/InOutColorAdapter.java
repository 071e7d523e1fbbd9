/*
 * Feeds a list of strings to an AdapterView through the platform BaseAdapter. Each row is inflated
 * from publish_int_out_item, and its textView shows one string.
 */
package com.android.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.publish.R;

import java.util.List;

public class InOutColorAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * May be null; getCount and getItem treat null as an empty list.
     */
    private List<String> data;

    public InOutColorAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Only replaces the list reference, so notifyDataSetChanged must follow before the widget
     * redraws with the new strings.
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the slot, not the string in it.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reads data without a null check and relies on getCount having returned 0 when data is
        // null, so no row is requested then.
        View itemView = inflater.inflate(R.layout.publish_int_out_item, parent, false);
        TextView textView = itemView.findViewById(R.id.textView);
        textView.setText(data.get(position));
        return itemView;
    }
}
