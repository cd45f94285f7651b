package com.bramerel.oppaidoll.makeup.ui;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bramerel.oppaidoll.makeup.R;

/**
 * Fixes the order of setup steps in onCreate so subclasses can rely on it in their init hooks.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the flag is already in place when the layout is first
        // attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getLayoutId());
        // The presenter is attached before any init hook runs, so initData, initView and
        // initListener can all use it.
        initPresenter();
        // Binding comes after setContentView because the bound views are looked up in the layout
        // it inflates.
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the views are unbound.
        releasePresenter();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract int getLayoutId();

    public abstract void initListener();

    @Override
    public void showMessage(String text) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        snackbar.show();
    }
}
