/*
 * Loads system messages, turns SDK message objects into SystemMessage rows for the view, and sends
 * the user's answer to a device share invitation. loadSystemMessage fetches a page and runs each
 * entry through sdkMsg2AppMsg, which returns null for messages it cannot render. It then sorts the
 * rest, sends a read mark for the first one and hands the list to the view. Only share and payment
 * messages are rendered: share text is built by joining names and resource fragments with spaces,
 * and payment text comes from formatted resource strings. Every callback reaches the view on the
 * main thread through a weak reference.
 */
package com.velravik.video.message.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import app.VelravikApplication;

import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.message.system.SystemMessageService;
import com.velravik.sdk.platform.result.message.v3.HandleDeviceShareResult;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;
import com.velravik.sdk.platform.service.MessageService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.message.model.SystemMessageType;
import com.velravik.video.message.view.SystemMessageViewInterface;
import com.velravik.video.tv.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SystemMessagePresenterImpl implements SystemMessagePresenterInterface {


	private Context mContext;
	/**
	 * Weak so a finished screen is not kept alive. Each callback checks it and skips the view if
	 * it has been cleared.
	 */
	private WeakReference<SystemMessageViewInterface> mViewInterface;

	public SystemMessagePresenterImpl(Context context, SystemMessageViewInterface messageViewInterface){
		mContext = context;
		mViewInterface = new WeakReference<>(messageViewInterface);
	}

	@Override
	public void loadSystemMessage(long begin,int count){

		// begin and count go straight to the service. The mapping below runs after delivery
		// switches to the main thread, so sdkMsg2AppMsg's resource lookups happen there.
		SystemMessageService.getService().getSysMsgListV5(20,begin,count)
				.observeOn(AndroidSchedulers.mainThread())
				.map(new Func1<GetSysMsgListResultV5, List<SystemMessage>>() {
					@Override
					public List<SystemMessage> call(GetSysMsgListResultV5 sdkSystemMessageResult) {
						List<SystemMessage> systemMessages = new ArrayList<SystemMessage>();
						// A null result or a null message list gives an empty list, which still
						// reaches the view.
						if (sdkSystemMessageResult != null) {
							if (sdkSystemMessageResult.messages() != null) {
								for (SdkBaseSysMsg sdkSystemMsg : sdkSystemMessageResult.messages()) {
									SystemMessage systemMessage = sdkMsg2AppMsg(sdkSystemMsg);
									// Null means sdkMsg2AppMsg has no rendering for that message,
									// so it is skipped rather than shown blank.
									if (systemMessage != null) {
										systemMessages.add(systemMessage);
									}
								}
							}
						}
						// SystemMessage's own ordering decides which entry lands at index 0, and
						// that entry is the one marked read next.
						Collections.sort(systemMessages);
						return systemMessages;
					}
				}).subscribe(new Action1<List<SystemMessage>>() {
			@Override
			public void call(List<SystemMessage> systemMessages) {
				// Only the first message's id is sent. An empty or null list makes no read call.
				if(systemMessages != null && systemMessages.size() > 0){
					setSysMsgRead(systemMessages.get(0).getId());
				}
				if(mViewInterface.get() != null){
					mViewInterface.get().onLoadSystemMessage(systemMessages);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				// Errors are logged, and the view is told (a platform error's description, else the network
				// error text), so that a refresh spinner stops.
				Log.e("SysMsg",String.valueOf(throwable.getMessage()));
				if(mViewInterface.get() != null){
					mViewInterface.get().onHandleFailed(throwable instanceof PlatformApiError
							? ((PlatformApiError)throwable).getErrorDescription() : VelravikApplication.get().getString(R.string.network_error0));
				}
			}
		});

	}
	
	
	/**
	 * Both the result and any error are ignored, so a failed read mark shows nothing and is not
	 * retried.
	 */
	public void setSysMsgRead(String msgId){
		SystemMessageService.getService().setSysMsgReadV5(23,msgId)
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<SetSysMsgReadResultV5>() {
			@Override
			public void call(SetSysMsgReadResultV5 setSysMsgReadResultV5) {
				
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				
			}
		});
	}

	/**
	 * accept maps to AGREE, anything else to REFUSE. On failure the view gets a PlatformApiError's
	 * description, or the network error text for any other error.
	 */
	public void handleSharedDevice(String deviceId, String msgId, boolean accept) {
		// On success the view gets onHandleSuccess with no payload; nothing in this presenter
		// reloads the list afterwards.
		MessageService.getService().handleDeviceShare(21,
				deviceId,
				msgId,
				accept ? HandleShareType.AGREE : HandleShareType.REFUSE)
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HandleDeviceShareResult>() {
			@Override
			public void call(HandleDeviceShareResult handleDeviceShareResult) {
				if(mViewInterface.get() != null){
					mViewInterface.get().onHandleSuccess();
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				if(mViewInterface.get() != null){
					mViewInterface.get().onHandleFailed(throwable instanceof PlatformApiError
							? ((PlatformApiError)throwable).getErrorDescription() : VelravikApplication.get().getString(R.string.network_error0));
				}
			}
		});
	}



	/**
	 * Returns null for any message it cannot render, so callers must check; messageContent does.
	 * Id and creation time are set before any type check.
	 */
	public static SystemMessage sdkMsg2AppMsg(SdkBaseSysMsg sdkMsg) {
		Resources res = VelravikApplication.get().getResources();
		SystemMessage systemMessage = new SystemMessage();
		systemMessage.setId(sdkMsg.msgId);
		systemMessage.setUtcTime(sdkMsg.createTime);
		if (sdkMsg instanceof SdkShareSysMsg) {
			SdkShareSysMsg shareSysMsg = (SdkShareSysMsg) sdkMsg;
			systemMessage.setDeviceId(shareSysMsg.deviceId);
			systemMessage.setTitle(res.getString(R.string.system_message_device_sharing));
			String sender = shareSysMsg.senderName;
			String receiverName = shareSysMsg.receiverName;
			String deviceAlias = shareSysMsg.deviceName;
			// Stays empty if an owner-share message has a null status or a status not matched
			// below. Such a message is returned with blank content and no state set here.
			String content = "";

			ShareActionType action = shareSysMsg.shareType;
			if (action == ShareActionType.OWN_SHARE_DEVICE) {//设备主人分享设备给我
				systemMessage.setMessageType(SystemMessageType.OTHER_SHARE_DEVICE_TO_ME);
				if (shareSysMsg.status != null) {
					switch (shareSysMsg.status) {
						case UNHANDLED://对方发起共享，未处理
							// Only an unhandled invitation turns on the agree/reject controls. For
							// sender S and device D the text is S, the share fragment, D, then the
							// to-me fragment, joined by spaces.
							content = sender + " " + res.getString(R.string.system_message_share) + " " + deviceAlias + " " + res.getString(R.string.system_message_to_me);
							systemMessage.setShowAgreeReject(true);
							break;
						case AGREED://自己接受共享
							content = res.getString(R.string.system_message_i_agree) + " " + sender + " " + res.getString(R.string.system_message_shared) + " " + deviceAlias;
							systemMessage.setShowAgreeReject(false);
							systemMessage.setState(res.getString(R.string.system_message_accepted));
							break;
						case REFUSED://自己拒绝共享
							content = res.getString(R.string.system_message_i_reject) + " " + sender + " " + res.getString(R.string.system_message_shared) + " " + deviceAlias;
							systemMessage.setShowAgreeReject(false);
							systemMessage.setState(res.getString(R.string.system_message_rejected));
							break;
						case TIMEOUT://对方发起共享，但已过期
							// Reuses the unhandled wording, appends the expired fragment and keeps
							// the controls hidden.
							content = sender + " " + res.getString(R.string.system_message_share) + " " + deviceAlias + " " + res.getString(R.string.system_message_to_me) + " " + res.getString(R.string.system_message_expired);
							systemMessage.setShowAgreeReject(false);
							systemMessage.setState(res.getString(R.string.system_message_invalid));
							break;
					}
				}
			} else if (action == ShareActionType.OWNER_CANNEL_SHARE) {//对方取消分享
				systemMessage.setMessageType(SystemMessageType.OTHER_CANCEL_SHARE_TO_ME);
				content = sender + " " + res.getString(R.string.system_message_cancel_share) + " " + deviceAlias + " " + res.getString(R.string.system_message_to_me);
				systemMessage.setShowAgreeReject(false);
				systemMessage.setState(res.getString(R.string.system_message_canceled));
			} else if (action == ShareActionType.RECIEVER_ACCEPT) {//对方接受共享
				systemMessage.setMessageType(SystemMessageType.OTHER_ACCEPT_MY_SHARE);
				content = sender + " " + res.getString(R.string.system_message_agree_share) + " " + deviceAlias;
				systemMessage.setShowAgreeReject(false);
				systemMessage.setState(res.getString(R.string.system_message_accepted));
			} else if (action == ShareActionType.RECIEVER_REFUSE) {//对方拒绝共享
				systemMessage.setMessageType(SystemMessageType.OTHER_REJECT_MY_SHARE);
				content = sender + " " + res.getString(R.string.system_message_reject_share) + " " + deviceAlias;
				systemMessage.setShowAgreeReject(false);
				systemMessage.setState(res.getString(R.string.system_message_rejected));
			} else if (action == ShareActionType.SHARER_CANNEL_SHARE) {//共享者删除共享
				systemMessage.setMessageType(SystemMessageType.OTHER_ACCEPT_THEN_CANCEL);
				content = sender + " " + res.getString(R.string.system_message_delete_share) + " " + deviceAlias;
				systemMessage.setShowAgreeReject(false);
				systemMessage.setState(res.getString(R.string.system_message_canceled));
			} else {
				// A share action other than the five handled ones drops the whole message.
				return null;
			}
			systemMessage.setContent(content);


		} else if (sdkMsg instanceof SdkPaySysMsg) {
			SdkPaySysMsg paySysMsg = (SdkPaySysMsg) sdkMsg;
			String content;
			systemMessage.setShowAgreeReject(false);
			// Payment messages never offer agree/reject and carry no state label.
			systemMessage.setState(null);
			if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_PAY_SUCCESS) {
				systemMessage.setTitle(res.getString(R.string.system_message_pay_subscribe_complete_title));
				// A trial size above zero picks the with-trial format, which takes five arguments.
				// For example, trailTimeSize 7 passes 7 and the trial unit between the service
				// name and the pay day. Zero or less uses the three-argument format.
				if (paySysMsg.trailTimeSize > 0) {
					content = res.getString(R.string.system_message_pay_subscribe_successfully_with_trial,
							paySysMsg.deviceName,
							paySysMsg.serviceName,
							paySysMsg.trailTimeSize, paySysMsg.trailTimeUnit, paySysMsg.payDay);
				} else {
					content = res.getString(R.string.system_message_pay_subscribe_successfully_without_trial,
							paySysMsg.deviceName,
							paySysMsg.serviceName, paySysMsg.payDay);
				}

			} else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_CANCEL_SUCCESS) {
				systemMessage.setTitle(res.getString(R.string.system_message_pay_subscribe_cancel_title));
				content = res.getString(R.string.system_message_pay_subscribe_cancel_successfully,
						paySysMsg.deviceName,
						paySysMsg.serviceName);
			} else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_ARREARS) {
				systemMessage.setTitle(res.getString(R.string.system_message_pay_subscribe_arrears_title));
				content = res.getString(R.string.system_message_pay_subscribe_arrears,
						paySysMsg.deviceName,
						paySysMsg.serviceName);
			} else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_CHARGE_SUCCESS) {
				systemMessage.setTitle(res.getString(R.string.system_message_pay_subscribe_charge_title));
				content = res.getString(R.string.system_message_pay_subscribe_charge_successfully,
						paySysMsg.deviceName,
						paySysMsg.serviceName,
						paySysMsg.money);
			} else {
				// Any other payment subtype returns null.
				return null;
			}
			systemMessage.setContent(content);

		} else {
			// Message classes other than share and payment are not rendered.
			return null;
		}
		return systemMessage;
	}

	/**
	 * Gives the same content text the list would show, or an empty string when the message cannot
	 * be rendered.
	 */
	public static String messageContent(SdkBaseSysMsg sdkMsg) {
		SystemMessage sm = sdkMsg2AppMsg(sdkMsg);
		return sm != null ? sm.getContent() : "";
	}


}
