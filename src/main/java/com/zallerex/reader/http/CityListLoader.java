/*
 * Singleton holding the region tree parsed from city.json. loadProData fills it and getProListData
 * returns it, and it stays empty until a load succeeds.
 */
package com.zallerex.reader.http;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the province, city and area tree from the app's assets for the address picker.
 */
public class CityListLoader {

    private static final String CITY_FILE = "city.json";

    private static final CityListLoader mSelf = new CityListLoader();

    /**
     * Starts as an empty list, so getProListData never returns null, whether before a load or
     * after a failed one.
     */
    private List<CityInfoBean> mProListData = new ArrayList<>(0);

    public static CityListLoader getInstance() {
        return mSelf;
    }

    public void loadProData(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(CITY_FILE), Charset.forName("UTF-8"))) {
            List<CityInfoBean> list = GsonUtils.fromJson(reader, new TypeToken<List<CityInfoBean>>() {
            }.getType());
            // A null parse result keeps the data already held.
            if (list != null) {
                mProListData = list;
            }
        } catch (Exception e) {
            LogUtils.e("城市数据加载失败 " + e);
        }
    }

    public List<CityInfoBean> getProListData() {
        return mProListData;
    }
}
