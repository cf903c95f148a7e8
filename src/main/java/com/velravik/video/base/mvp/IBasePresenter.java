/*
 * Marker type for presenters; it declares no methods.
 */
package com.velravik.video.base.mvp;

public interface IBasePresenter {
}
