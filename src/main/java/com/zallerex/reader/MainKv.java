/*
 * Persists the login name and the signed-in user in one MMKV store, with the user kept as a JSON
 * string written and read through Gson.
 */
package com.zallerex.reader;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mmkv.MMKV;
import com.zallerex.reader.http.user.UserInfo;

public class MainKv {
    private static final String MAIN_APP_KV_FILE = "MAIN_APP_KV_FILE";

    /**
     * Each call looks the store up by the same ID, so all methods here share one file.
     */
    public static MMKV getMmkv(){
        return MMKV.mmkvWithID(MAIN_APP_KV_FILE);
    }

    // 登录账号
    public static void saveUserName(String userName){
        getMmkv().putString("user_name", userName);
    }

    public static String getUserName(){
        return getMmkv().getString("user_name", "");
    }

    // 用户信息
    public static void saveUserInfo(UserInfo userInfo){
        // Passing null deletes the key, so getUserInfo then finds an empty string and returns
        // null.
        if(userInfo == null) getMmkv().remove("user_info");
        else  getMmkv().putString("user_info", GsonUtils.toJson(userInfo));
    }

    public static UserInfo getUserInfo(){
        String info = getMmkv().getString("user_info", "");
        if(TextUtils.isEmpty(info)) return null;
        return GsonUtils.fromJson(info, UserInfo.class);
    }
}
