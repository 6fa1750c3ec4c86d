// Stand-in for the ad SDK's GDT network init config (com.anythink.network.gdt).
package com.anythink.network.gdt;

import com.anythink.core.api.ATInitConfig;

public class GDTATInitConfig implements ATInitConfig {
    public GDTATInitConfig(String appId) {
    }
}
