/*
 * Shows sprite bitmaps in a grid and tells an ItemClickListener which sprite was tapped, its
 * category and its position. setItems copies the given list into the adapter's own list and
 * records the category that clicks will report. Cells reuse the item_oppa layout.
 */
package com.bramerel.oppaidoll.makeup.ui.sticker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bramerel.oppaidoll.makeup.R;
import com.bramerel.oppaidoll.makeup.model.Sprite;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter {
    private ItemAdapter.ItemClickListener listener;
    private String category;
    /**
     * This is the adapter's own list, filled by copying in setItems, so later changes to the
     * caller's list do not reach the grid.
     */
    private ArrayList<Sprite> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemAdapter.ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ItemAdapter.ItemHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_oppa, parent, false);
        return new ItemAdapter.ItemHolder(view);
    }

    public void bindHolder(ItemAdapter.ItemHolder holder, final int position) {
        final Sprite sprite = items.get(position);
        holder.bind(sprite);
        // A new listener replaces the old one on every bind, so a recycled cell reports the sprite
        // it shows now, with the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must have been called before the first tap.
                listener.onItemClick(sprite, category, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<Sprite> items, String category) {
        // category is set before the null check, so a null list keeps the current sprites, which
        // then report this new category.
        this.category = category;
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            // The whole grid is refreshed rather than single items.
            notifyDataSetChanged();
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imageView = itemView.findViewById(R.id.img_icon);
        }

        public void bind(Sprite sprite) {
            // The sprite already holds its bitmap, so nothing is loaded asynchronously here.
            imageView.setImageBitmap(sprite.getBitmap());
        }
    }

    public void setListener(ItemAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(Sprite sprite, String category, int position);
    }
}
