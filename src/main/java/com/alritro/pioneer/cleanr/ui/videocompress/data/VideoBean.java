package com.alritro.pioneer.cleanr.ui.videocompress.data;

// SKELETON: the [video-virus] helper replaces this file.
public class VideoBean {
}
