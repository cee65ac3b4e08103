/*
 * Records a short front-camera video and submits it as a base64 string for verification. A tap on
 * camera_tv requests permissions, recreates video.mp4 in the app's files directory and launches
 * the camera. onActivityResult then calls compressVideo and compressSuc, which check the file
 * size, encode the file and call peopleCredit. The presenter then calls apply, and creditSuc opens
 * the success state screen. The file and Uri fields carry state between the click and the camera's
 * result callback.
 */
package com.zallerex.reader.credit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.base.PermissionManager;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.MyApplication;
import com.zallerex.reader.R;
import com.zallerex.reader.state.StateActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CreditActivity extends BaseActivity implements CreditContact.View {

    @BindView(R.id.back_iv)
    ImageView mBackIv;

    private CreditContact.Presenter mPresenter;


    /**
     * Links the startActivityForResult call in openCamera to the check in onActivityResult.
     */
    private final int CAMERA_REQUEST_CODE = 1000;

    /**
     * Set in the permission callback and read after the camera returns, so they must survive until
     * onActivityResult.
     */
    private File mVideoFile = null, mVideoCompressFile = null;

    private Uri mVideoUri = null, mVideoCompressUri = null;


    public static void startInstance(Context context) {
        Intent intent = new Intent(context, CreditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        ButterKnife.bind(this);
        setStatusBarFullTransparent(true);
        initPresenter();
        // The status bar is made transparent just above, so the back icon is padded down by the
        // bar's height to stay below it.
        mBackIv.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    public void onBackPressed() {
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
    public <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t) {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    private void initPresenter() {
        mPresenter = new CreditPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed recordings are ignored. Only an OK result for CAMERA_REQUEST_CODE
        // goes on to compressVideo.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_REQUEST_CODE) {
                //录制成功
                compressVideo();
            }
        }
    }

    @OnClick({R.id.back_iv, R.id.camera_tv})
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.back_iv) {
            onBackPressed();
        } else if (id == R.id.camera_tv) {
            PermissionManager.requestPermissions(new PermissionManager.PermissionCallback() {
                @Override
                public void onGranted(@NonNull @NotNull List<String> grantedList) {
                    // Continues only when at least three permissions are in the granted list.
                    // Otherwise the tap does nothing, with no message.
                    if (grantedList.size() >= 3) {
                        try {
                            mVideoFile = new File(MyApplication.getAppContext().getFilesDir().getPath() + "/video.mp4");
                            mVideoCompressFile = new File(MyApplication.getAppContext().getFilesDir().getPath());
                            // Deletes any earlier recording so that each attempt starts with a new
                            // file. Any exception here shows the retry toast.
                            FileUtils.createFileByDeleteOldFile(mVideoFile);
                            openCamera(mVideoFile);
                        } catch (Exception e) {
                            ToastUtils.showShort("发生异常，请重试");
                        }
                    }
                }

                @Override
                public void onDenied(@NonNull @NotNull List<String> deniedList, @NonNull @NotNull List<String> unPermissionList) {
                    ToastUtils.showShort("请先允许权限");
                }
            }, "STORAGE", "CAMERA");
        }
    }

    @Override
    public void creditSuc() {
        // Opens StateActivity with TYPE_CREDIT_SUC and no extra data, then finishes so that Back
        // does not return here.
        StateActivity.startInstance(this, StateActivity.TYPE_CREDIT_SUC, null);
        finish();
    }

    @Override
    public void openCamera(File file) {
        if (Build.VERSION.SDK_INT < 24) {
            mVideoUri = Uri.fromFile(file);
        } else {
            mVideoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mVideoUri);
        intent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // The size limit is 9 * 1024 * 1024 = 9,437,184 bytes, and the duration limit of 5 is in
        // seconds. Quality 1 requests high quality.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 9L * 1024 * 1024);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }


    /**
     * Reads the whole Uri into memory in 1024-byte chunks and returns "base64:" followed by
     * NO_WRAP Base64. Any exception is logged and the method returns null, which compressSuc
     * treats as a failure.
     */
    private String fileBase64String(Uri uri) {
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // read returns -1 at the end of the stream, which ends the loop, while a read of 0
            // bytes writes nothing.
            while ((len = inputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, len);
            }
            inputStream.close();
            return "base64:" + Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP).replaceAll("\r\n", "");
        } catch (Exception e) {
            LogUtils.e("错误--> " + e);
            return null;
        }
    }


    /**
     * 不做压缩，直接使用录制的原文件
     */
    private void compressVideo() {
        // mVideoFile and mVideoUri were set in the click handler and openCamera before recording.
        compressSuc(mVideoFile, mVideoUri);
    }

    /**
     * @param targetFile 保存的文件
     * @param targetUri  保存文件的地址
     */
    private void compressSuc(File targetFile, Uri targetUri) {
        // The camera result can arrive while the activity is finishing, so nothing is sent then.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Size is judged from the unit suffix of the returned string. "GB" is always rejected,
        // "MB" is parsed, and any other suffix passes with no check. An empty string skips the
        // check entirely.
        String strFileSize = FileUtils.getSize(targetFile);
        if (!TextUtils.isEmpty(strFileSize)) {
            if (strFileSize.endsWith("GB")) {
                ToastUtils.showShort("文件不能超过10M");
                return;
            } else if (strFileSize.endsWith("MB")) {
                // For example, "12.5MB" parses to 12.5, which is above 10, so the file is
                // rejected. "9.8MB" parses to 9.8 and passes.
                float fileSize = Float.parseFloat(strFileSize.substring(0, strFileSize.indexOf("MB")));
                if (fileSize > 10) {
                    ToastUtils.showShort("文件不能超过10M");
                    return;
                }
            }
        }
        // Builds a Uri for targetFile, choosing the form by API level in the same way as
        // openCamera.
        if (Build.VERSION.SDK_INT < 24) {
            mVideoCompressUri = Uri.fromFile(targetFile);
        } else {
            mVideoCompressUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", targetFile);
        }

        // Encodes from targetUri, the Uri the camera wrote to, and an empty or null result stops
        // the upload.
        String data = fileBase64String(targetUri);
        if (TextUtils.isEmpty(data)) {
            ToastUtils.showShort("视频转换异常，请重试");
        } else {
            mPresenter.peopleCredit(data);
        }
    }


}
