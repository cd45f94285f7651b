/*
 * Looks up the fragment's three RecyclerViews in the inflated view and assigns them to its fields,
 * then clears them again on unbind. Utils.findRequiredViewAsType fails when an id is absent or has
 * another view type, naming the field in its message.
 */
package com.bramerel.oppaidoll.makeup.ui.sticker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.oppaidoll.makeup.R;

public class IconFragmentSticker_ViewBinding implements Unbinder {
  private IconFragmentSticker target;

  public IconFragmentSticker_ViewBinding(IconFragmentSticker target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewColor = Utils.findRequiredViewAsType(source, R.id.recycler_view_color, "field 'recyclerViewColor'", RecyclerView.class);
    target.recyclerViewBackground = Utils.findRequiredViewAsType(source, R.id.recycler_view_background, "field 'recyclerViewBackground'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IconFragmentSticker target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewColor = null;
    target.recyclerViewBackground = null;
  }
}
