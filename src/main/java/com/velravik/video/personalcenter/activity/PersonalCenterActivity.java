/*
 * Shows the signed-in account with its nickname and portrait, and lets the user change the
 * password, the nickname and the portrait. User info is fetched again on every onResume and on
 * every return from a started activity. The result arrives through notifyGetUserInfoState, which
 * fills the labels and loads the image. Password and nickname edits go to their own presenters,
 * whose outcomes come back as state strings through the IModifyPwdView and ISetAliasView
 * callbacks. ButterKnife fills the annotated fields and click handlers in onCreate.
 */
package com.velravik.video.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.personalcenter.presenter.PersonalPresenterImpl;
import com.velravik.video.personalcenter.presenter.modifypwd.ModifyPwdPresenterImpl;
import com.velravik.video.personalcenter.presenter.setalias.SetAliasPresenterImpl;
import com.velravik.video.personalcenter.view.IModifyPwdView;
import com.velravik.video.personalcenter.view.IPersonalView;
import com.velravik.video.personalcenter.view.ISetAliasView;
import com.velravik.video.tv.R;
import com.velravik.video.util.ToastUtil;

/**
 * 个人中心页面
 */
public class PersonalCenterActivity extends BaseActivity implements IPersonalView
        , IModifyPwdView, ISetAliasView {
    private static final int TYPE_NICKNAME = 1;
    /**
     * Request code passed when starting SetPortraitActivity. onActivityResult does not check it.
     */
    protected static final int REQUEST_CODE_SET_PORTRAIT = 9;
    private String username;
    private RelativeLayout titleBar;
    @BindView(R.id.img_portrait)
    ImageView imgPortrait;
    @BindView(R.id.tv_acc)
    TextView tvAccValue;
    @BindView(R.id.tv_nickname)
    TextView tvNickNameValue;
    @BindView(R.id.edt_newpwd)
    EditText edtNewPwd;
    @BindView(R.id.edt_nickname)
    EditText edtNickname;
    private PersonalPresenterImpl personalPresenter;
    private ModifyPwdPresenterImpl modifyPwdPresenter;
    private SetAliasPresenterImpl setAliasPresenter;
    /**
     * Null until the first user-info response arrives, then the image URL from the latest
     * response.
     */
    private String portraitUrl;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PersonalCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Binding must come after setContentView, because it looks views up in the inflated
        // layout.
        ButterKnife.bind(this);
        personalPresenter = new PersonalPresenterImpl(this);
        modifyPwdPresenter = new ModifyPwdPresenterImpl(this);
        setAliasPresenter = new SetAliasPresenterImpl(this);
        initviews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume keeps the labels current after returning from other screens.
        personalPresenter.getUserInfo(VelravikApplication.get().getUsername());
    }

    private void initviews() {
        //标题
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        TextView title = (TextView) titleBar.findViewById(R.id.tv_titlebar_title);
        title.setText(R.string.personalcenter);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitle() {
        finish();
    }

    @OnClick(R.id.btn_set_portrait)
    void setPortrait() {
        Intent intent = new Intent(this, SetPortraitActivity.class);
        // The extra is added only after a user-info response has supplied a URL.
        if (portraitUrl != null) {
            intent.putExtra("portraitUrl", portraitUrl);
        }
        startActivityForResult(intent, REQUEST_CODE_SET_PORTRAIT);
    }

    @OnClick(R.id.btn_reset_pwd)
    void setpassword() {
        // Whatever is typed is passed on unchanged, including an empty string. No check happens in
        // this activity.
        modifyPwdPresenter.modifyPwd(edtNewPwd.getText().toString());
    }

    @OnClick(R.id.btn_set_nickname)
    void setNickname() {
        setAliasPresenter.setAlias(edtNickname.getText().toString());
    }

    @Override
    public void notifyGetUserInfoState(String nickName, String imgUrl) {
        tvAccValue.setText(VelravikApplication.get().getUsername());
        tvNickNameValue.setText(nickName);
        // Glide loads the bitmap asynchronously and sets it only when ready. portraitUrl is stored
        // at once, whether or not the load succeeds.
        Glide.with(this).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imgPortrait.setImageBitmap(resource);
            }
        });
        portraitUrl = imgUrl;
    }

    @Override
    public void showloading() {
        // Delegates to the loading indicator provided by BaseActivity.
        loading();
    }

    @Override
    public void hideloading() {
        cancelLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes no matter what requestCode or resultCode is, so even a cancelled portrait
        // change triggers a new user-info request.
        personalPresenter.getUserInfo(VelravikApplication.get().getUsername());
        Log.e("PERSON", "on activity result refresh");
    }

    @Override
    public void notifyModifyPwdState(String State) {
        // Only the exact string "SUCCESS" counts as success. Any other value is shown to the user
        // as the message text itself.
        if (State.equals("SUCCESS"))
            Toast.makeText(getApplicationContext(), getString(R.string.change_pwd_success), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(getApplicationContext(), State, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifySetAliasState(String State) {
        if (State.equals("SUCCESS")) {
            ToastUtil.showToast(getApplicationContext(), R.string.set_alias_success);
            // On success the label is copied from the edit field as it reads now, without fetching
            // user info again.
            tvNickNameValue.setText(edtNickname.getText().toString());
        } else
            Toast.makeText(getApplicationContext(), State, Toast.LENGTH_SHORT).show();
    }
}
