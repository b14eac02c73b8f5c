package com.lannovel.quikrservices.booknow.controller;

/**
 * What the book-now steps ask of the activity that hosts them.
 */
public interface IBookNowSessionController {
    BookNowSession getSession();

    void showFragment(String fragmentTag);

    void showLoadingDialog(String title);

    void hideLoadingDialog();

    void showInfoDialog(String title, String desc);
}
