// Stand-in for HMS IAP: product details answer (never produced: obtainProductInfo fails in the stand-in).
package com.huawei.hms.iap.entity;

import java.util.List;

public class ProductInfoResult {
    private List<ProductInfo> productInfoList;

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }
}
