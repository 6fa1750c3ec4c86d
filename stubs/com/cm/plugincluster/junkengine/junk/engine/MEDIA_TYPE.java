// Stand-in for the junk-scan SDK's media kinds (com.cm.plugincluster.junkengine.junk.engine); the stand-in runs no media scan.
package com.cm.plugincluster.junkengine.junk.engine;

public enum MEDIA_TYPE {
}
