package com.bramerel.oppaidoll.makeup.ui;

/**
 * Contract every screen implements so a presenter can report text back and so the screen can
 * create and drop its own presenter.
 */
public interface BaseView {

    void showMessage(String message);

    void initPresenter();

    void releasePresenter();
}
