package com.alritro.pioneer.cleanr.videocompress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.alritro.pioneer.cleanr.ui.videocompress.VideoCompressManager;
import com.alritro.pioneer.cleanr.ui.videocompress.data.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VideoCompressRulesTest {

    @Test
    public void eachSideIsHalvedToAnEvenSizeOfAtLeastTwo() {
        assertArrayEquals(new int[]{960, 540}, VideoCompressManager.targetSize(1920, 1080));
        assertArrayEquals(new int[]{48, 32}, VideoCompressManager.targetSize(97, 66));
        assertArrayEquals(new int[]{2, 2}, VideoCompressManager.targetSize(3, 1));
    }

    @Test
    public void anUndecodableVideoLeavesNoCopy() throws Exception {
        File broken = new File(Environment.getExternalStorageDirectory(), "broken.mov");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[4096]);
        }
        VideoBean video = new VideoBean("broken.mov", broken.getPath(), 4096, 1000, 64, 48);
        File copy = VideoCompressManager.outputFile(video);
        assertEquals(new File(broken.getParentFile(), "broken_compressed.mp4"), copy);
        float[] progress = {-1};
        assertNull(VideoCompressManager.get().compress(video, p -> progress[0] = p));
        assertFalse(copy.exists());
        assertEquals(-1, progress[0], 0);
    }
}
