/*
 * Lets the user choose a new portrait from the camera or the gallery. Each source is started for a
 * result under its own request code. onActivityResult turns the reply into a Bitmap. savePortrait
 * then writes it as a JPEG in app-private storage and uploads that file path through the account
 * service. On success the screen closes with RESULT_OK. BaseActivity's loading indicator shows for
 * the length of the upload.
 */
package com.velravik.video.personalcenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.v5.userinfo.UserSetInfoResult;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.tv.R;
import com.velravik.video.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Takes a photo or picks a picture, keeps it as the portrait file and saves it on the platform.
 */
public class SetPortraitActivity extends BaseActivity {
    /**
     * The request codes tell the two replies apart in onActivityResult; they only need to differ
     * from each other.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_CHOOSE_PICTURE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_portrait);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(R.string.set_portrait);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitle() {
        finish();
    }

    @OnClick(R.id.tv_take_photo)
    void takePhoto() {
        // No EXTRA_OUTPUT is given, so the camera app returns a small Bitmap in the "data" extra,
        // which is what onActivityResult reads.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    @OnClick(R.id.tv_album)
    void choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Limits the pick to images of any format.
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CHOOSE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and replies without an Intent are ignored, and the current portrait
        // stays as it is.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_TAKE_PHOTO && data.getExtras() != null) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_CHOOSE_PICTURE && data.getData() != null) {
            // try-with-resources closes the stream even when decoding throws. decodeStream returns
            // null for data it cannot read, which the null check below turns into no action.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A failed read or decode leaves bitmap null, so nothing is written or uploaded.
        if (bitmap != null) {
            savePortrait(bitmap);
        }
    }

    private void savePortrait(Bitmap bitmap) {
        // The millisecond timestamp gives each save a new file name, so an earlier portrait file
        // is not overwritten.
        File file = new File(getFilesDir(), "portrait_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality 90 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.showToast(this, e.getMessage());
            // Returns before loading() is called, so no indicator is left showing when the file
            // could not be written.
            return;
        }
        loading();
        // The leading 1 is passed as given. Results arrive on the main thread, so the callbacks
        // can update the UI and finish the activity.
        Velravik.get().getAccountServiceV5().setPortrait(1, file.getAbsolutePath()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserSetInfoResult>() {
            @Override
            public void call(UserSetInfoResult result) {
                cancelLoading();
                ToastUtil.showToast(getApplicationContext(), R.string.success);
                // Tells the screen that started this one for a result that the portrait changed.
                setResult(RESULT_OK);
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                cancelLoading();
                // String.valueOf turns a null error message into the text "null" rather than
                // passing null to the toast.
                ToastUtil.showToast(getApplicationContext(), String.valueOf(throwable.getMessage()));
            }
        });
    }
}
