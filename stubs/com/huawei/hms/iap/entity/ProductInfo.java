// Stand-in for HMS IAP: one product's price and description.
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private String price;
    private String productDesc;

    public String getPrice() {
        return price;
    }

    public String getProductDesc() {
        return productDesc;
    }
}
