/*
 * Application base that stores itself for getAppContext and initialises utilcode and MMKV, with
 * logging switched by the subclass's isPrintLog.
 */
package com.zallerex.base.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

/**
 * Sets up what the libraries need before the app's own start: utilcode, key-value storage and
 * logging.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication mSelf;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return mSelf;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run during the libraries' initialisation can already use
        // getAppContext.
        mSelf = this;
        Utils.init(this);
        MMKV.initialize(this);
        LogUtils.getConfig().setLogSwitch(isPrintLog());
    }

    protected abstract int getDbVersion();

    protected abstract boolean isPrintLog();
}
