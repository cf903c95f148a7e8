/*
 * Binds FishEyeActivity's view fields to the views in a layout and clears them again. The
 * constructor first lets the base binding handle inherited fields, then looks up each required
 * view by id and casts it, failing if a view is missing or of another type. unbind calls the base
 * unbind, then nulls every field the constructor set. The title id comes from the SDK's R class;
 * every other id comes from the app's tv R class.
 */
package com.velravik.video.device.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.velravik.sdk.R;
import com.velravik.video.device.videotype.BaseVideoActivity_ViewBinding;

/**
 * Generic in T so the binding accepts FishEyeActivity or any subclass as its target.
 */
public class FishEyeActivity_ViewBinding<T extends FishEyeActivity> extends BaseVideoActivity_ViewBinding<T> {
  @UiThread
  public FishEyeActivity_ViewBinding(T target, View source) {
    super(target, source);

    // title is looked up with the SDK's id, unlike every other field below.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.splayer = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.splayer, "field 'splayer'", SPlayer.class);
    target.capture = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.capture, "field 'capture'", Button.class);
    target.record = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.record, "field 'record'", Button.class);
    target.audio = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.audio, "field 'audio'", Button.class);
    target.talk = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.talk, "field 'talk'", Button.class);
    target.cloud = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.cloud, "field 'cloud'", Button.class);
    target.disk = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.disk, "field 'disk'", Button.class);
    // flipGroup is bound to the quality_group id, and flipText below to the flip id, matching the
    // activity's @BindView annotations.
    target.flipGroup = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.quality_group, "field 'flipGroup'", RadioGroup.class);
    target.flip1 = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.flip1, "field 'flip1'", RadioButton.class);
    target.flip2 = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.flip2, "field 'flip2'", RadioButton.class);
    target.flip3 = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.flip3, "field 'flip3'", RadioButton.class);
    target.flip4 = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.flip4, "field 'flip4'", RadioButton.class);
    target.orientationGroup = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.orientation_group, "field 'orientationGroup'", RadioGroup.class);
    target.horizon = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.horizon, "field 'horizon'", RadioButton.class);
    target.vertical = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.vertical, "field 'vertical'", RadioButton.class);
    target.numberPicker = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.num_picker, "field 'numberPicker'", NumberPicker.class);
    target.titleRl = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.title_ly, "field 'titleRl'", RelativeLayout.class);
    target.playerOperate = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.player_operate, "field 'playerOperate'", LinearLayout.class);
    target.playerHistory = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.player_history, "field 'playerHistory'", LinearLayout.class);
    // The dividers are plain View fields, so they are found without a type cast.
    target.divider1 = Utils.findRequiredView(source, com.velravik.video.tv.R.id.divider_1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, com.velravik.video.tv.R.id.divider_2, "field 'divider2'");
    target.flipText = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.flip, "field 'flipText'", TextView.class);
    target.quality = Utils.findRequiredViewAsType(source, com.velravik.video.tv.R.id.quality, "field 'quality'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind, and the fields below are cleared
    // through that local.
    T target = this.target;

    super.unbind();

    // Each field set in the constructor is nulled, so the activity holds no view references after
    // unbinding.
    target.title = null;
    target.splayer = null;
    target.capture = null;
    target.record = null;
    target.audio = null;
    target.talk = null;
    target.cloud = null;
    target.disk = null;
    target.flipGroup = null;
    target.flip1 = null;
    target.flip2 = null;
    target.flip3 = null;
    target.flip4 = null;
    target.orientationGroup = null;
    target.horizon = null;
    target.vertical = null;
    target.numberPicker = null;
    target.titleRl = null;
    target.playerOperate = null;
    target.playerHistory = null;
    target.divider1 = null;
    target.divider2 = null;
    target.flipText = null;
    target.quality = null;
  }
}
