package cn.com.belvotra.library.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import java.util.List;

/**
 * ListView adapter with one EditText per row. What the user types is written straight back into
 * the list at that row's index, so the list always holds the current input.
 */
public class EdittextAdapter extends BaseAdapter {

    private final List<String> list;
    private final Context context;
    private final int layoutId;
    private final int editTextId;

    /**
     * layoutId is the row layout and editTextId the id of the EditText inside it.
     */
    public EdittextAdapter(List<String> list, Context context, int layoutId, int editTextId) {
        this.list = list;
        this.context = context;
        this.layoutId = layoutId;
        this.editTextId = editTextId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EditText editText;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            final EditText rowEditText = convertView.findViewById(editTextId);
            editText = rowEditText;
            // One watcher per row view. It reads the row's current position from the tag, so a
            // recycled view writes to the row it now shows.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Object tag = rowEditText.getTag();
                    if (tag instanceof Integer) {
                        int index = (Integer) tag;
                        if (index < list.size()) {
                            list.set(index, s.toString());
                        }
                    }
                }
            });
        } else {
            // The row's own tag is left alone: the EditText may be the row's root view, and its
            // tag holds the position.
            editText = convertView.findViewById(editTextId);
        }
        // The tag is cleared while the text is replaced, so the watcher does not write this
        // row's text into the row the view showed before.
        editText.setTag(null);
        editText.setText(list.get(position));
        editText.setTag(position);
        return convertView;
    }
}
