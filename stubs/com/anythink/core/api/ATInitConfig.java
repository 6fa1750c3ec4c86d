// Stand-in for the ad SDK's per-network init config (com.anythink.core.api).
package com.anythink.core.api;

public interface ATInitConfig {
}
