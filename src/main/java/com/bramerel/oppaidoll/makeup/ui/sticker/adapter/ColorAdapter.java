/*
 * Shows a grid of color swatches, one for each hex string in a list it shares with its owner, and
 * reports the tapped string to a ColorListener. Each ColorHolder remembers the position it was
 * last bound to, so a click returns the color shown in that slot. Because the list is held by
 * reference, the owner changes its contents and then notifies this adapter.
 */
package com.bramerel.oppaidoll.makeup.ui.sticker.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.oppaidoll.makeup.R;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter {
    private ColorListener listener;
    /**
     * The adapter keeps this reference and neither copies nor edits the list.
     */
    private ArrayList<String> colors;

    public ColorAdapter(ArrayList<String> colors) {
        this.colors = colors;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ColorHolder.
        bindHolder((ColorHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ColorHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color, parent, false);
        return new ColorHolder(view);
    }

    public void bindHolder(ColorHolder holder, int position) {
        holder.bindColor(position);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public void setListener(ColorListener listener) {
        this.listener = listener;
    }

    public interface ColorListener {
        void onColorSelected(String hexColor);
    }

    public class ColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView colorView;
        private int position;

        ColorHolder(View view) {
            super(view);
            // The holder is its own click handler, set once when the cell is created rather than
            // on each bind.
            view.setOnClickListener(this);
            this.colorView = view.findViewById(R.id.iv_color);
        }

        void bindColor(int position) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB; "#FF0000" gives opaque
            // red, and any other text throws IllegalArgumentException.
            colorView.setImageDrawable(new ColorDrawable(Color.parseColor(colors.get(position))));
            // Stored so that onClick reads the color of the slot this holder shows now, even after
            // the holder has been recycled.
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // setListener must have been called before the first tap.
            listener.onColorSelected(colors.get(position));
        }
    }
}
