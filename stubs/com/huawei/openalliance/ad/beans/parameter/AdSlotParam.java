// Stand-in for the ad SDK's slot request parameters: keeps the slot ids set on its Builder.
package com.huawei.openalliance.ad.beans.parameter;

import java.util.List;

public final class AdSlotParam {
    private final List<String> adIds;

    private AdSlotParam(Builder builder) {
        adIds = builder.adIds;
    }

    public List<String> getAdIds() {
        return adIds;
    }

    public static final class Builder {
        private List<String> adIds;

        public Builder setAdIds(List<String> ids) {
            adIds = ids;
            return this;
        }

        /**
         * Ignored in this stub, as are orientation and test; the SDK's builder keeps them for the
         * ad request.
         */
        public Builder setDeviceType(int type) {
            return this;
        }

        public Builder setOrientation(int value) {
            return this;
        }

        public Builder setTest(boolean value) {
            return this;
        }

        public AdSlotParam build() {
            return new AdSlotParam(this);
        }
    }
}
