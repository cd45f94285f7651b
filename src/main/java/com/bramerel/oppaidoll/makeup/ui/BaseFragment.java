package com.bramerel.oppaidoll.makeup.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.bramerel.oppaidoll.makeup.ui.sticker.adapter.ColorAdapter;
import com.bramerel.oppaidoll.makeup.ui.sticker.adapter.ItemAdapter;

/**
 * The host activity must implement both ItemAdapter.ItemClickListener and
 * ColorAdapter.ColorListener, or the casts in onCreateView throw ClassCastException.
 */
public abstract class BaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseView {
    protected BaseActivity activity;
    private Unbinder unbinder;
    public ItemAdapter.ItemClickListener stickerListener;
    public ColorAdapter.ColorListener colorListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both listeners are the host activity itself, so fragment clicks are handled there.
        stickerListener = (ItemAdapter.ItemClickListener) getActivity();
        colorListener = (ColorAdapter.ColorListener) getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs once the views are bound: the presenter is attached first, then data, views,
        // listeners and loading, in that order.
        initPresenter();
        initData();
        initViews();
        setListeners();
        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is set only when the host is a BaseActivity; showMessage depends on it.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    public abstract int getLayoutId();

    public abstract Unbinder bindViews(View view);

    public abstract void initData();

    public abstract void initViews();

    public abstract void setListeners();

    public abstract void loadData();

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroy() {
        // The presenter is released in onDestroy, before the views are unbound.
        releasePresenter();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(String text) {
        activity.showMessage(text);
    }

}
