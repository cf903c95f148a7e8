/*
 * Login view contract on top of the base view: it takes the login result as text, hides the
 * illegal layout and toggles loading.
 */
package com.velravik.video.account.view;

import com.velravik.video.base.mvp.IBaseView;

/**
 * 登陆视图接口
 * 
 */
public interface ILoginView extends IBaseView{
    /**
     *  通知登陆结果
     */
    public void notifyloginResult(String result);

    public void hideIllegalLayout();

    public void showloading();

    public void hideloading();
}
