// Stand-in for the ad SDK's slot request parameters: the values set on its Builder.
package com.huawei.openalliance.ad.beans.parameter;

import java.util.List;

public final class AdSlotParam {
    private final List<String> adIds;
    private final int deviceType;
    private final int orientation;
    private final boolean test;

    private AdSlotParam(Builder builder) {
        adIds = builder.adIds;
        deviceType = builder.deviceType;
        orientation = builder.orientation;
        test = builder.test;
    }

    public List<String> getAdIds() {
        return adIds;
    }

    public static final class Builder {
        private List<String> adIds;
        private int deviceType;
        private int orientation;
        private boolean test;

        public Builder setAdIds(List<String> ids) {
            adIds = ids;
            return this;
        }

        public Builder setDeviceType(int type) {
            deviceType = type;
            return this;
        }

        public Builder setOrientation(int value) {
            orientation = value;
            return this;
        }

        public Builder setTest(boolean value) {
            test = value;
            return this;
        }

        public AdSlotParam build() {
            return new AdSlotParam(this);
        }
    }
}
