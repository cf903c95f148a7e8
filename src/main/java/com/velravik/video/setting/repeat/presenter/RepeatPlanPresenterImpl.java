/*
 * Builds the five repeat-option titles from string resources and hands them to the view in a
 * single synchronous call. It takes resources from the application object, so the presenter needs
 * no activity context.
 */
package com.velravik.video.setting.repeat.presenter;

import android.content.res.Resources;

import app.VelravikApplication;

import com.velravik.video.setting.repeat.RepeatPlanView;
import com.velravik.video.tv.R;

import java.util.ArrayList;
import java.util.List;

public class RepeatPlanPresenterImpl implements RepeatPlanPresenter {
    private final RepeatPlanView view;

    public RepeatPlanPresenterImpl(RepeatPlanView view) {
        this.view = view;
    }

    @Override
    public void loadList() {
        Resources res = VelravikApplication.get().getResources();
        // A mutable list: the without-once screen removes the first row.
        List<String> titles = new ArrayList<>();
        titles.add(res.getString(R.string.once));
        titles.add(res.getString(R.string.everyday));
        titles.add(res.getString(R.string.workday));
        titles.add(res.getString(R.string.weekend));
        titles.add(res.getString(R.string.custom));
        view.onGetPlanList(titles);
    }
}
