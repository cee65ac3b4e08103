/*
 * One node of the region tree read from JSON; the same type nests for each level.
 */
package com.zallerex.reader.http;

import java.util.ArrayList;
import java.util.List;

/**
 * A province, city or area: its administrative code, its name and the level below it.
 */
public class CityInfoBean {
    private String id;
    private String name;
    private List<CityInfoBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Empty, never null, for an area.
     */
    public List<CityInfoBean> getCityList() {
        // A missing field yields a fresh empty list on each call, so anything added to it is not
        // kept.
        return cityList == null ? new ArrayList<CityInfoBean>(0) : cityList;
    }
}
