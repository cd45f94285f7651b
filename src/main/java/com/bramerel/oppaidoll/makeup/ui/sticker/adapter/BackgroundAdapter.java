/*
 * Shows background images from the app's assets in a grid, with one item_oppa cell per file name
 * in its list. Glide loads each name from the bg asset folder into the cell's image view. The list
 * starts empty, so the grid shows no cells until it holds names.
 */
package com.bramerel.oppaidoll.makeup.ui.sticker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bramerel.oppaidoll.makeup.R;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter {
    private ArrayList<String> backgrounds = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns OppaHolder.
        bindHolder((OppaHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OppaHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_oppa, parent, false);
        return new OppaHolder(view);
    }

    public void bindHolder(OppaHolder holder, int position) {
        holder.loadBackground(backgrounds.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    public class OppaHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public OppaHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // img_icon comes from item_oppa, the same cell layout ItemAdapter uses.
            imageView = itemView.findViewById(R.id.img_icon);
        }

        public void loadBackground(String url) {
            // Glide ties the request to the cell's context and sets the image when the load
            // finishes.
            Glide.with(itemView.getContext())
                    .load("file:///android_asset/bg/"+url)
                    .into(imageView);
        }
    }
}
