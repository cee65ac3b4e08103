/*
 * Sets up the app process: default pull-to-refresh styling, the downloader, web-kernel settings
 * and the shared request fields. It also owns the signed-in user. updateUserInfo keeps the
 * in-memory copy, the X-TOKEN header and the MMKV copy in step, and onCreate calls it with the
 * stored user so a previous login survives a restart. The token-expiry callback clears all three
 * through that same method.
 */
package com.zallerex.reader;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.tencent.smtt.sdk.QbSdk;
import com.zallerex.base.base.BaseApplication;
import com.zallerex.base.http.ApiManager;
import com.zallerex.base.http.ResponseCodeDeal;
import com.zallerex.reader.http.CityListLoader;
import com.zallerex.reader.http.user.UserInfo;

import java.util.HashMap;

public class MyApplication extends BaseApplication {

    static {
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setReboundDuration(1000);
                layout.setFooterHeight(100);
                layout.setDisableContentWhenLoading(false);
                layout.setPrimaryColorsId(R.color.text_ff4633, android.R.color.white);
            }
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Keeps the content still while the Material header is pulled.
                layout.setEnableHeaderTranslationContent(false);
                return new MaterialHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableHeaderTranslationContent(false);
                return new BallPulseFooter(context);
            }
        });
    }

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static MyApplication mSelf;

    private int mCurScreenLight = -1;

    private UserInfo mUserInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        mSelf = this;

        // Registered first, so a TOKEN_OUTTIME code reported to ResponseCodeDeal can reach
        // userOut.
        ResponseCodeDeal.setResponseCall(new ResponseCodeDeal.ResponseCodeCall() {
            @Override
            public void userOut(int code) {
                // Only TOKEN_OUTTIME logs the user out. The stored user info and the token header are
                // cleared.
                if(code == ResponseCodeDeal.TOKEN_OUTTIME){
                    MyApplication.getInstance().updateUserInfo(null);
                }
            }
        });

        CityListLoader.getInstance().loadProData(this);

        // 同步req信息
        ApiManager.getInstance().addNormalBody("channelCode", "ANDROID-PAZB");
        ApiManager.getInstance().addNormalBody("deviceCode", "ANDROID");
        ApiManager.getInstance().addNormalBody("productCode", "GRFQ");

        // Restores the saved session. A stored user with a mobile and a token puts its token back
        // in the X-TOKEN header; with nothing stored, the header is cleared and the MMKV key
        // removed.
        updateUserInfo(MainKv.getUserInfo());

        // 下载
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();

        // 初始化X5内核
        // x5内核初始化接口
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    public static MyApplication getInstance(){
        return mSelf;
    }

    /**
     * The single place that changes the session. isUserLogin reads the field just assigned, so the
     * assignment has to come first. Example: a user with a mobile but an empty token counts as
     * logged out, so X-TOKEN is cleared, yet the object is still saved.
     */
    public void updateUserInfo(UserInfo userInfo){
        mUserInfo = userInfo;
        // 更新接口
        if(isUserLogin()) {
            // 通讯标志
            ApiManager.getInstance().addNormalHeader("X-TOKEN", userInfo.getToken());
        }else {
            // 设置接口
            ApiManager.getInstance().addNormalHeader("X-TOKEN", null);
        }
        // 本地保持
        MainKv.saveUserInfo(userInfo);
    }

    /**
     * Logged in only when a user is held and both its mobile and token are non-empty.
     */
    public boolean isUserLogin(){
        return mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getMobile()) &&
                !TextUtils.isEmpty(mUserInfo.getToken());
    }

    public UserInfo getUserInfo(){
        return mUserInfo;
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected boolean isPrintLog() {
        return false;
    }
}
