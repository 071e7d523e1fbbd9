/*
 * Supplies the views of a Picture9Group image grid: three columns, at most nine pictures and 10 dp
 * gaps in both directions. It builds one add tile and, for each path, a Glide-loaded picture tile
 * with a close button. Clicks go to the base class's listener when one is set, and picture clicks
 * report the tile's current index within the group.
 */
package com.android.publish.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.belvotra.library.widget.pic9.AbsPic9Adapter;
import cn.com.belvotra.library.widget.pic9.Picture9Group;

import com.android.publish.R;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;

public class Pic9Adapter extends AbsPic9Adapter {

    public Pic9Adapter(Context context) {
        super(context);
    }

    @Override
    public int getSpaceH() {
        // dp2px converts 10 dp to pixels for the device's screen density.
        return SizeUtils.dp2px(10);
    }

    @Override
    public int getSpaceV() {
        return SizeUtils.dp2px(10);
    }

    @Override
    public View getAddView(Picture9Group parent) {
        View itemView = inflater.inflate(R.layout.publish_pic_9_add, parent, false);
        // The null check lets the grid be shown before a listener is set; taps then do nothing.
        itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClick(v);
                }
        });
        return itemView;
    }

    @Override
    public View getItemView(Picture9Group parent,String path) {
        View itemView = inflater.inflate(R.layout.publish_pic_9_item, parent, false);

        ImageView pic_9_item_img = itemView.findViewById(R.id.pic_9_item_img);
        ImageView pic_9_item_close = itemView.findViewById(R.id.pic_9_item_close);

        Glide.with(context).load(path).into(pic_9_item_img);
        pic_9_item_img.setOnClickListener(v -> {
                // The index is looked up at click time, not captured when the tile is built, so it
                // follows the tile after earlier tiles are removed. It is the tile's position
                // among all of the group's children.
                int index = parent.indexOfChild(itemView);
                if (listener != null) {
                    listener.onItemClick(v,index);
                }
        });

        // Reports the same live index; removing the picture is left to the listener's
        // onCloseClick.
        pic_9_item_close.setOnClickListener(v -> {
                int index = parent.indexOfChild(itemView);
                if (listener != null) {
                    listener.onCloseClick(v,index);
                }
        });
        return itemView;
    }

    @Override
    public int getColumn() {
        return 3;
    }

    @Override
    public int getMaxCount() {
        // Together with three columns, a full grid is three rows of three.
        return 9;
    }
}
