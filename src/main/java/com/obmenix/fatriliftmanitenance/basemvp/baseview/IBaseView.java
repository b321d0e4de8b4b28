/*
 * Callbacks a presenter uses to drive loading and error display.
 */
package com.obmenix.fatriliftmanitenance.basemvp.baseview;

public interface IBaseView {
    void showLoading(String msg);
    void hideLoading();
    void showError(String msg);
}
