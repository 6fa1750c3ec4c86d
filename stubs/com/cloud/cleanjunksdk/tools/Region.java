// Stand-in for the junk-scan SDK's Region (com.cloud.cleanjunksdk.tools); the stand-in scans alike everywhere.
package com.cloud.cleanjunksdk.tools;

public enum Region {
    CHN
}
