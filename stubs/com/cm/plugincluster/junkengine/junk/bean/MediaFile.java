// Stand-in for the junk-scan SDK's media file (com.cm.plugincluster.junkengine.junk.bean); the stand-in runs no media scan.
package com.cm.plugincluster.junkengine.junk.bean;

public class MediaFile {
}
