/*
 * Callbacks that send a view down the automatic or manual login path.
 */
package com.velravik.video.account.view;

public interface IAutoLoginView {
    public void autoLogin();

    public void manualLogin();
}
