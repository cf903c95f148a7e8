/*
 * Connects the push status service to the message push view. Each method subscribes to a service
 * observable, passing 1 as the first argument. It moves delivery to the Android main thread and
 * hands the result to the matching view callback. A read that fails calls no callback. A change
 * reports the fixed text "success" on success, or the throwable's message on failure.
 */
package com.velravik.video.setting.msgswitch.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.result.push.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.push.SetMsgPushStatusResult;
import com.velravik.video.setting.msgswitch.view.MessagePushView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MessagePushPresenterImpl implements MessagePushPresenter {
  private MessagePushView messagePushView;

  public MessagePushPresenterImpl(MessagePushView messagePushView) {
    this.messagePushView = messagePushView;
  }

  @Override
  public void getMsgPushStatus() {
      // observeOn the main thread is needed because onGetPushStatus changes widget visibility.
      Velravik.get().getPushStatusService().getMsgPushStatus(1)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<GetMsgPushStatusResult>() {
            @Override
            public void call(GetMsgPushStatusResult getMsgPushStatusResult) {
              messagePushView.onGetPushStatus(getMsgPushStatusResult.getPushStatus());
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
          });
  }

  @Override
  public void setMsgPushStatus(PushStatus pushStatus) {
    Velravik.get().getPushStatusService().setMsgPushStatus(1,pushStatus).
        observeOn(AndroidSchedulers.mainThread()).
        subscribe(new Action1<SetMsgPushStatusResult>() {
          @Override
          public void call(SetMsgPushStatusResult setMsgPushStatusResult) {
            // The activity compares against this exact text to choose the success toast.
            messagePushView.onSetPushStatus("success");
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            // getMessage() can be null, and the activity turns a null into the network error
            // toast.
            messagePushView.onSetPushStatus(throwable.getMessage());
          }
        });
  }
}
