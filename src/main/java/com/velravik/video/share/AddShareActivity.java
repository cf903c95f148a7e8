/*
 * Screen for sharing a device with another account. The user types an account, and a tap on the
 * share button hands it to the presenter together with the accounts the device is already shared
 * with. The presenter answers through the view callbacks below: most just show a toast, while
 * onUserIsNewSharer goes on to ask the presenter to share the device. The device id and the
 * current sharers arrive as intent extras written by startActivity and read back when the screen
 * is created.
 */
package com.velravik.video.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.share.model.FriendInfo;
import com.velravik.video.share.presenter.AddSharePresenter;
import com.velravik.video.share.presenter.AddSharerPresenterImpl;
import com.velravik.video.share.view.AddSharerViewInterface;
import com.velravik.video.tv.R;

import java.util.ArrayList;
import java.util.List;

public class AddShareActivity extends BaseActivity implements AddSharerViewInterface {
    public static final String INTENT_ACTION_SCAN_TYPE = "scan_type";
    /**
     * Accounts the device is already shared with; may be null when the caller passes none.
     */
    private ArrayList<FriendInfo> mOldSharers;
    private String mDeviceId;
    private AddSharePresenter addSharePresenter;
    @BindView(R.id.edt_share_acc)
    EditText edtShareAcc;
    @BindView(R.id.btn_share)
    Button btnShare;

    /**
     * The extra keys written here must match those read in initAddUser; the sharer list travels as
     * a Serializable ArrayList.
     */
    public static void startActivity(Context context, String deviceId, @Nullable ArrayList<FriendInfo> oldSharers) {
        Intent i = new Intent(context, AddShareActivity.class);
        i.putExtra("Old_Sharers", oldSharers);
        i.putExtra("device_id", deviceId);
        context.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_share);
        // Binding must follow setContentView so the bound views exist, and must come before any
        // click can reach onClickShare.
        ButterKnife.bind(this);
        initAddUser();
    }

    private void initAddUser() {
        mOldSharers = (ArrayList<FriendInfo>) getIntent().getSerializableExtra("Old_Sharers");
        mDeviceId = getIntent().getStringExtra("device_id");
        // The presenter keeps only a weak reference to this activity.
        addSharePresenter = new AddSharerPresenterImpl(this);

    }

    @OnClick(R.id.btn_share)
    void onClickShare() {
        checkUser(edtShareAcc.getText().toString());
    }

    private void checkUser(String userAccount) {
        // Reduces the sharer records to account names for the presenter's duplicate check; a null
        // list gives an empty one, so any typed account passes that check.
        List<String> oldSharerAccounts = new ArrayList<>();
        if (mOldSharers != null) {
            for (FriendInfo item : mOldSharers) {
                oldSharerAccounts.add(item.getAccount());
            }
        }
        addSharePresenter.checkUser(userAccount, oldSharerAccounts);
    }


    @Override
    public void onShowUserNotExisted(String userAccount) {
        Toast.makeText(this, R.string.user_not_exist, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowUserIsYourself(String userAccount) {
        Toast.makeText(this, R.string.not_share_for_yourself, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserIsYourSharer(String userAccount) {
        Toast.makeText(this, R.string.already_share, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserIsNewSharer(String userAccount) {
        // Second step of the flow: the share request is sent only once the account is found and is
        // neither the user nor an existing sharer.
        addSharePresenter.shareDevice(mDeviceId, userAccount);
    }

    @Override
    public void onShareDevSuccess(String message) {
        // Both success and failure text are built by the presenter, so these callbacks only
        // display it.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShareDevFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
