/*
 * Shows the on/off choice for message push and keeps its two check images in step with the push
 * status service. On every resume the presenter is asked for the current status and answers
 * through onGetPushStatus, which shows one image and hides the other. Tapping either layout sends
 * the new status and switches the images at once, without waiting for the reply. The outcome of
 * that change comes back through onSetPushStatus as a toast. The presenter is created in onCreate,
 * so onResume and the click handlers depend on onCreate having run first.
 */
package com.velravik.video.setting.msgswitch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.msgswitch.presenter.MessagePushPresenterImpl;
import com.velravik.video.setting.msgswitch.view.MessagePushView;
import com.velravik.video.tv.R;
import com.velravik.video.util.ToastUtil;

public class MessagePushActivity extends BaseActivity implements MessagePushView{

  /**
   * Starts the screen with a plain intent that carries no extras, so the screen needs no
   * arguments.
   */
  public static void startActivity(Context context){
    Intent intent = new Intent(context,MessagePushActivity.class);
    context.startActivity(intent);
  }
  @BindView(R.id.img_titlebar_left)
  ImageView imgTitleBack;
  @BindView(R.id.tv_titlebar_title)
  TextView tvTitle;
  //open选中状态图标按钮
  @BindView(R.id.img_openselect)
  ImageView imgOpen;
  //open未选中状态图标按钮
  @BindView(R.id.img_offselect)
  ImageView imgOff;
  /**
   * Holds this activity as its view and calls back into it on the main thread.
   */
  private MessagePushPresenterImpl messagePushPresenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message_push);
    ButterKnife.bind(this);

    tvTitle.setText(R.string.message);

    messagePushPresenter = new MessagePushPresenterImpl(this);


  }

  @Override
  protected void onResume() {
    super.onResume();
    // Querying on each resume, not only in onCreate, re-reads the status whenever the user comes
    // back to this screen.
    messagePushPresenter.getMsgPushStatus();
  }

  @Override
  public void onGetPushStatus(PushStatus pushStatus) {
      // Only CLOSE shows the off image; any other value, null included, shows the open image.
      if(pushStatus == PushStatus.CLOSE){
        imgOpen.setVisibility(View.INVISIBLE);
        imgOff.setVisibility(View.VISIBLE);
      }else {
        imgOpen.setVisibility(View.VISIBLE);
        imgOff.setVisibility(View.INVISIBLE);
      }
  }

  @Override
  public void onSetPushStatus(String isSuccess) {
    // "success" is the fixed text the presenter sends on success. A failure without a message shows
    // the network error; any other text is shown as the toast.
    if("success".equals(isSuccess)){
      ToastUtil.showToast(getApplicationContext(), R.string.set_success);
    }else if(isSuccess == null){
      ToastUtil.showToast(getApplicationContext(), R.string.network_error0);
    }else {
      ToastUtil.showToast(getApplicationContext(),isSuccess);
    }

  }

  @OnClick(R.id.img_titlebar_left)
  void onClickTitleBack(){
    finish();
  }

  @OnClick(R.id.openLayout)
  void onClickOpen(){
    messagePushPresenter.setMsgPushStatus(PushStatus.OPEN);
    // The images change before the service replies and are only re-read from the service on the
    // next resume.
    imgOpen.setVisibility(View.VISIBLE);
    imgOff.setVisibility(View.INVISIBLE);
  }
  @OnClick(R.id.offLayout)
  void onClickOff(){
    messagePushPresenter.setMsgPushStatus(PushStatus.CLOSE);
    imgOpen.setVisibility(View.INVISIBLE);
    imgOff.setVisibility(View.VISIBLE);

  }
}
