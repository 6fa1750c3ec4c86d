// Stand-in for the ad SDK's ATAdInfo (com.anythink.core.api): the shown ad's network and eCPM.
package com.anythink.core.api;

public class ATAdInfo {
    public int getNetworkFirmId() {
        return 0;
    }

    public double getEcpm() {
        return 0;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placeholder}";
    }
}
