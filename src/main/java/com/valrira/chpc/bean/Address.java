/*
 * Address bean with setters only and no getters, filled field by field in code. Its private fields
 * can be read only by reflection, for example by a serializer matching field names as keys.
 */
package com.valrira.chpc.bean;

/**
 * Province, city and area are each stored as a flat id and name pair, unlike AddressBean, which
 * nests them.
 */
public class Address {
    private String id;
    private String realname;
    private String mobile;
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String area_id;
    private String area_name;
    private String street;
    private String address;
    private String zipcode;
    /**
     * The default flag is an int here, while the address beans that are read from replies hold it
     * as a String or an int.
     */
    private int isDefault;

    public void setId(String id) {
        this.id = id;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
