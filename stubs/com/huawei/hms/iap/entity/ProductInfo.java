// Stand-in for HMS IAP: one product's price and description.
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private final String price;
    private final String productDesc;

    public ProductInfo(String price, String productDesc) {
        this.price = price;
        this.productDesc = productDesc;
    }

    public String getPrice() {
        return price;
    }

    public String getProductDesc() {
        return productDesc;
    }
}
