/*
 * Looks up each @BindView field of BaseVideoActivity by id in a source view and assigns it, then
 * clears them all on unbind. The constructor requires every id to be present with the expected
 * type. unbind nulls the fields and the stored target, so calling unbind a second time throws.
 */
package com.velravik.video.device.videotype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.velravik.video.tv.R;

public class BaseVideoActivity_ViewBinding<T extends BaseVideoActivity> implements Unbinder {
  /**
   * Kept until unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * Utils.findRequiredViewAsType throws if an id is missing or the view has the wrong type, and
   * names the field in its message using the description string.
   */
  @UiThread
  public BaseVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
    target.captureThumb = Utils.findRequiredViewAsType(source, R.id.capture_view, "field 'captureThumb'", ImageView.class);
    target.deviceThumb = Utils.findRequiredViewAsType(source, R.id.device_thumb, "field 'deviceThumb'", ImageView.class);
    target.topMenuLayout = Utils.findRequiredViewAsType(source, R.id.top_menu_layout, "field 'topMenuLayout'", RelativeLayout.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", LinearLayout.class);
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.time_record, "field 'recordTime'", TextView.class);
    target.offLineView = Utils.findRequiredViewAsType(source, R.id.offline_layout, "field 'offLineView'", RelativeLayout.class);
    target.exceptionLogo = Utils.findRequiredViewAsType(source, R.id.record_tip_logo, "field 'exceptionLogo'", ImageView.class);
    target.exceptionReason1 = Utils.findRequiredViewAsType(source, R.id.record_tip, "field 'exceptionReason1'", TextView.class);
    target.exceptionReason2 = Utils.findRequiredViewAsType(source, R.id.record_tip_1, "field 'exceptionReason2'", TextView.class);
    target.videoType = Utils.findRequiredViewAsType(source, R.id.live_type, "field 'videoType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splayer = null;
    target.captureThumb = null;
    target.deviceThumb = null;
    target.topMenuLayout = null;
    target.recordLayout = null;
    target.recordTime = null;
    target.offLineView = null;
    target.exceptionLogo = null;
    target.exceptionReason1 = null;
    target.exceptionReason2 = null;
    target.videoType = null;

    // Clearing the target is what makes the next unbind throw IllegalStateException.
    this.target = null;
  }
}
