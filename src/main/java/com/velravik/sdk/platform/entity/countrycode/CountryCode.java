/*
 * Serializable bean for one region entry: phone code, region code, region name, a flag URL string
 * and an isDefault marker. The getter isDefault and setter setDefault form the JavaBeans property
 * named default, not isDefault. All strings stay null and the marker false until set.
 */
package com.velravik.sdk.platform.entity.countrycode;

import java.io.Serializable;

public class CountryCode implements Serializable {

    private String phoneCode;
    private String regionCode;
    private String regionName;
    private String flagUrl;
    private boolean isDefault;

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
