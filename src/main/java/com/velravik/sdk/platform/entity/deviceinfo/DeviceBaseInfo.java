/*
 * Holds three platform text fields for a device, its owner, producer and product type, each set
 * and read through plain accessors.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

public class DeviceBaseInfo {

    private String owner;
    private String producer;
    /**
     * The product type is kept as one plain string here, not as the ProductType enum list that
     * Device keeps.
     */
    private String productType;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
