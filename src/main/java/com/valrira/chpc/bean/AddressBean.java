/*
 * Read-only address as received, with province, city and area nested as id and name Region
 * objects. Nothing in the class sets its fields, so only deserialization fills them.
 */
package com.valrira.chpc.bean;

import com.google.gson.annotations.SerializedName;

public class AddressBean {
    private String id;
    private String realname;
    private String mobile;
    /**
     * Each level is its own Region object, and any of them is null if its key is missing.
     */
    private Region province;
    private Region city;
    private Region area;
    private String street;
    private String address;
    private String zipcode;
    /**
     * "default" is a Java keyword, so the JSON key is mapped onto defaultX; the value is kept as a
     * String.
     */
    @SerializedName("default")
    private String defaultX;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public Region getProvince() {
        return province;
    }

    public Region getCity() {
        return city;
    }

    public Region getArea() {
        return area;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getDefaultX() {
        return defaultX;
    }

    /**
     * Reused by AddressForGiftBean for the same three levels.
     */
    public static class Region {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
