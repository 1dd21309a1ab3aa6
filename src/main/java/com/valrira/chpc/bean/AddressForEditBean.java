/*
 * Read-only address used for editing. It keeps province, city and area as flat id and name
 * strings, in the same shape that Address writes, so values read here can be copied field by field
 * into an Address.
 */
package com.valrira.chpc.bean;

import com.google.gson.annotations.SerializedName;

public class AddressForEditBean {
    private String realname;
    private String mobile;
    private String address;
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String area_id;
    private String area_name;
    /**
     * Maps the keyword key "default"; here it is a String, while Address holds an int.
     */
    @SerializedName("default")
    private String defaultX;

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getDefaultX() {
        return defaultX;
    }
}
