/*
 * Read-only address variant that reuses AddressBean.Region for its three levels and has no street
 * or zipcode.
 */
package com.valrira.chpc.bean;

import com.google.gson.annotations.SerializedName;

public class AddressForGiftBean {
    private String id;
    private String realname;
    private String mobile;
    private AddressBean.Region province;
    private AddressBean.Region city;
    private AddressBean.Region area;
    private String address;
    @SerializedName("default")
    private int defaultX;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public AddressBean.Region getProvince() {
        return province;
    }

    public AddressBean.Region getCity() {
        return city;
    }

    public AddressBean.Region getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getDefaultX() {
        return defaultX;
    }
}
