/*
 * Screen that takes two photos of an identity card, has a server OCR request read them, and lets
 * the user confirm the recognised name and card number before submitting. A tap on either image
 * view builds a fixed file in the app's files directory and a URI for it, asks PermissionManager
 * for the STORAGE and CAMERA groups, and starts the camera with that URI as output. The camera
 * result goes to the presenter for compression. Its callback Base64-encodes the picture and
 * retries the OCR upload. The OCR response fills the text fields and is kept for the final submit,
 * and the confirm button is enabled only while such a response is held and both fields are
 * non-empty.
 */
package com.zallerex.reader.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.base.PermissionManager;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.MyApplication;
import com.zallerex.reader.R;
import com.zallerex.reader.http.credit.CardResp;
import com.zallerex.reader.means.MeansActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Acts as the View half of CardContact: it owns the widgets and each side's file, URI and Base64
 * state, while CardPresenter does compression and network calls and reports back through the
 * overridden callbacks.
 */
public class CardActivity extends BaseActivity implements CardContact.View {

    @BindView(R.id.user_head_iv)
    ImageView mUserHeadIv;

    @BindView(R.id.user_bg_iv)
    ImageView mUserBgIv;

    /**
     * Container for the recognised name and number fields; updateOcr shows it on a response and
     * hides it when it receives null.
     */
    @BindView(R.id.msg_layout)
    LinearLayout mMsgLayout;

    @BindView(R.id.name_et)
    EditText mNameEt;

    @BindView(R.id.cardnum_et)
    EditText mCardNumEt;

    @BindView(R.id.ok_tv)
    TextView mOkTv;

    public static void startInstance(Context context) {
        context.startActivity(new Intent(context, CardActivity.class));
    }

    private CardContact.Presenter mPresenter;

    /**
     * These request codes tell the two camera results apart in onActivityResult and are passed on
     * to the presenter, so compressSuc knows which side a bitmap belongs to.
     */
    private final int CAMERA_CARD_HEAD_REQUEST_CODE = 1001;
    private final int CAMERA_CARD_BG_REQUEST_CODE = 1002;

    /**
     * Set in clickView just before the camera is launched. compressSuc reads the File again to
     * display the full photo, so each side's file must be assigned before its result arrives.
     */
    private Uri mHeadUri = null;
    private Uri mBgUri = null;

    private File mHeadFile = null;
    private File mBgFile = null;

    /**
     * Empty strings make uploadOcr treat a side as absent, so it does nothing until both photos
     * have been encoded.
     */
    private String mHeadBase64Str = "";
    private String mBgBase64Str = "";

    /**
     * Last OCR response. Null means nothing has been recognised yet or the last OCR call failed,
     * which keeps the confirm button disabled and makes a confirm tap a no-op.
     */
    private CardResp mCardResp = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        ButterKnife.bind(this);
        initPresenter();
        setStatusBar(getResources().getColor(R.color.bg_ffffff));

        // Re-evaluates the confirm button on every edit, so clearing either field disables it even
        // after a good OCR result.
        mNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextTvState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mCardNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextTvState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // No OCR response exists yet, so the button starts disabled with the grey shape.
        updateNextTvState();
    }

    @Override
    public void onBackPressed() {
        // The back arrow in clickView also ends up here, so both simply finish the screen.
        finish();
    }

    @Override
    public void showCurLoading() {
        addLoading();
    }

    @Override
    public void disCurLoading() {
        removeLoading();
    }

    @Override
    public <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T data) {
        // Requests built with this transformer are disposed when the activity is destroyed. The
        // data argument only fixes the type parameter; the presenter passes a throwaway instance.
        return this.bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures fall through both checks and leave that side's earlier
        // photo and Base64 string untouched.
        if (resultCode == RESULT_OK && requestCode == CAMERA_CARD_HEAD_REQUEST_CODE) {
            mPresenter.compress(CAMERA_CARD_HEAD_REQUEST_CODE, mHeadFile);
        }

        if (resultCode == RESULT_OK && requestCode == CAMERA_CARD_BG_REQUEST_CODE) {
            mPresenter.compress(CAMERA_CARD_BG_REQUEST_CODE, mBgFile);
        }
    }

    @Override
    public void compressSuc(int requestCode, Bitmap bitmap) {

        // The uploaded string comes from the compressed and resized bitmap, while the image view
        // decodes the original camera file. Each side retries the OCR upload with both current
        // strings. The presenter drops the call until the other side is encoded, so whichever
        // photo is taken second sends the request.
        if (requestCode == CAMERA_CARD_HEAD_REQUEST_CODE) {
            mHeadBase64Str = bitmapToBase64(bitmap);
            mUserHeadIv.setImageBitmap(BitmapFactory.decodeFile(mHeadFile.getAbsolutePath()));
            mPresenter.uploadOcr(mHeadBase64Str, mBgBase64Str);
        }

        if (requestCode == CAMERA_CARD_BG_REQUEST_CODE) {
            mBgBase64Str = bitmapToBase64(bitmap);
            mUserBgIv.setImageBitmap(BitmapFactory.decodeFile(mBgFile.getAbsolutePath()));
            mPresenter.uploadOcr(mHeadBase64Str, mBgBase64Str);
        }
    }

    @Override
    public void openCamera(int requestCode, File file, Uri uri) {
        PermissionManager.requestPermissions(new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> grantedPermissions) {
                // The camera launches only when at least three permissions are reported granted;
                // with fewer, nothing happens and no message is shown.
                if (grantedPermissions.size() >= 3) {
                    try {
                        // Replaces any earlier photo for this side so the camera writes into a
                        // fresh file. A failure here or in startActivityForResult shows a retry
                        // toast.
                        FileUtils.createFileByDeleteOldFile(file);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, requestCode);
                    } catch (Exception e) {
                        ToastUtils.showShort("发生异常，请重试");
                    }
                }
            }

            @Override
            public void onDenied(@NonNull List<String> deniedPermissions, @NonNull List<String> alwaysDeniedPermissions) {
                ToastUtils.showShort("请先允许权限");
            }
        }, "STORAGE", "CAMERA");
    }

    private void initPresenter() {
        mPresenter = new CardPresenter(this);
    }


    @OnClick({R.id.back_iv, R.id.ok_tv, R.id.user_head_iv, R.id.user_bg_iv})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;

            case R.id.ok_tv:
                // This check guards the tap as well as the button's enabled state, because without
                // an OCR response there is no ocrNo to send. The field contents are what is sent,
                // so user edits override the recognised text.
                if (mCardResp == null) {
                    return;
                }

                String realName = mNameEt.getText().toString();
                String cardNum = mCardNumEt.getText().toString();
                String ocrNo = mCardResp.getOcrNo();

                // An empty ocrNo in the response also blocks the submit without any message.
                if (TextUtils.isEmpty(realName) ||
                        TextUtils.isEmpty(cardNum) ||
                        TextUtils.isEmpty(ocrNo)) {
                    return;
                }

                mPresenter.uploadCardMsg(ocrNo, cardNum, realName);
                break;

            case R.id.user_head_iv:
                // Each side always reuses the same file name in the app's private files directory,
                // so retaking a photo overwrites the previous one.
                mHeadFile = new File(MyApplication.getAppContext().getFilesDir().getPath() + "/head.jpg");
                // Below API 24 a plain file URI goes to the camera. From 24 on, a FileProvider
                // content URI with the package name plus ".provider" authority is used, since file
                // URIs can't be shared with other apps there.
                if (Build.VERSION.SDK_INT < 24) {
                    mHeadUri = Uri.fromFile(mHeadFile);
                } else {
                    mHeadUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mHeadFile);
                }
                openCamera(CAMERA_CARD_HEAD_REQUEST_CODE, mHeadFile, mHeadUri);
                break;

            case R.id.user_bg_iv:
                mBgFile = new File(MyApplication.getAppContext().getFilesDir().getPath() + "/bg.jpg");
                if (Build.VERSION.SDK_INT < 24) {
                    mBgUri = Uri.fromFile(mBgFile);
                } else {
                    mBgUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mBgFile);
                }
                openCamera(CAMERA_CARD_BG_REQUEST_CODE, mBgFile, mBgUri);
                break;
        }
    }

    @Override
    public void cardSuc(boolean isSuc) {
        // A failed submit leaves the screen as it is; the presenter has already passed the error
        // response to ResponseCodeDeal.
        if (isSuc) {
            MeansActivity.startInstance(this);
            finish();
        }
    }

    @Override
    public void updateOcr(CardResp cardResp) {
        // Assigned before the fields are set because setText fires the text watchers, which call
        // updateNextTvState and read this field.
        mCardResp = cardResp;
        if (cardResp != null) {
            mNameEt.setText(cardResp.getRealName());
            mCardNumEt.setText(cardResp.getIdCardNum());
            mMsgLayout.setVisibility(View.VISIBLE);

        } else {
            mNameEt.setText("");
            mCardNumEt.setText("");
            mMsgLayout.setVisibility(View.GONE);
        }

        updateNextTvState();
    }

    @Override
    public void updateNextTvState() {
        // Example: after a successful OCR with both fields filled, the button is enabled with the
        // ff3333_ff5f34 shape. Deleting all of the name text disables it and restores the dddddd
        // shape.
        if (mCardResp != null &&
                !TextUtils.isEmpty(mNameEt.getText()) &&
                !TextUtils.isEmpty(mCardNumEt.getText())) {

            mOkTv.setEnabled(true);
            mOkTv.setBackgroundResource(R.drawable.shape_round24_ff3333_ff5f34);

        } else {
            mOkTv.setEnabled(false);
            mOkTv.setBackgroundResource(R.drawable.shape_round24_dddddd);
        }
    }

    @Override
    public BaseActivity getSelf() {
        return this;
    }

    //文件转base64
    private String fileBase64String(Uri uri) {
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of stream, so a zero-length read keeps looping.
            while ((len = inputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, len);
            }
            inputStream.close();
            return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            LogUtils.e("错误--> " + e);
            return null;
        }
    }

    //bitmap转base64
    private static String bitmapToBase64(Bitmap bitmap) {
        // Returns null for a null bitmap or when writing throws, which uploadOcr treats as a
        // missing side.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Re-encodes as JPEG at quality 100, then as Base64 with NO_WRAP, giving a single
                // unbroken line.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP).replaceAll("\r\n", "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Flush and close have no effect on a ByteArrayOutputStream, so repeating them here
            // doesn't alter the bytes already taken.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
