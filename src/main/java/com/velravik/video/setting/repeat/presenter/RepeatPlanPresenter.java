package com.velravik.video.setting.repeat.presenter;

public interface RepeatPlanPresenter {
    /**
     * Hands the view the titles once, everyday, workday, weekend, custom, in that order.
     */
    void loadList();
}
