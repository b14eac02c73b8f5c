/*
 * Implemented by the hosting activity; fragments cast getActivity() to it to reach the session and
 * the dialogs.
 */
package com.lannovel.quikrservices.booknow.controller;

public interface IBookNowSessionController {
    BookNowSession getSession();

    void showFragment(String fragmentTag);

    void showLoadingDialog(String title);

    void hideLoadingDialog();

    void showInfoDialog(String title, String desc);
}
