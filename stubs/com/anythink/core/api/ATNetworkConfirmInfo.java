// Stand-in for the ad SDK's download-confirm info (com.anythink.core.api); the stand-in never asks.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
