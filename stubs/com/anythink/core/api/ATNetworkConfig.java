// Stand-in for the ad SDK's ATNetworkConfig (com.anythink.core.api); placeholder ads need no network configs.
package com.anythink.core.api;

import java.util.List;

public class ATNetworkConfig {
    public static class Builder {
        public Builder withInitConfigList(List<ATInitConfig> list) {
            return this;
        }

        public ATNetworkConfig build() {
            return new ATNetworkConfig();
        }
    }
}
