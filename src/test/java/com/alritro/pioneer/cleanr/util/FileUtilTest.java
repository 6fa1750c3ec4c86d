/*
 * Pins utility behaviour. FileUtil splits sizes into a value and unit in steps of 1024, DateUtil
 * formats durations and compares millisecond strings by local calendar day, FileUtil picks the
 * newest hex-named folder under MicroMsg, and FileUtil deletes folders recursively.
 */
package com.alritro.pioneer.cleanr.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void sizesGoUpInStepsOf1024WithOneDecimal() {
        assertArrayEquals(new String[]{"0", "B"}, FileUtil.getFileSize(0));
        assertArrayEquals(new String[]{"1023", "B"}, FileUtil.getFileSize(1023));
        // 1536 / 1024 = 1.5, so the value keeps one decimal.
        assertArrayEquals(new String[]{"1.5", "KB"}, FileUtil.getFileSize(1536));
        // An exact 12 MB is shown as 12, without a trailing .0.
        assertArrayEquals(new String[]{"12", "MB"}, FileUtil.getFileSize(12L * 1024 * 1024));
        // 3 × 512 MiB = 1536 MiB = 1.5 GB, with the value and unit joined into one string.
        assertEquals("1.5GB", SizeUtil.formatSize(3L * 512 * 1024 * 1024));
    }

    @Test
    public void durationsShowHoursOnlyFromOneHour() {
        assertEquals("00:00", DateUtil.ms2HMS(0));
        // 65999 ms is cut down to 65 s, which is 1 minute 5 seconds.
        assertEquals("01:05", DateUtil.ms2HMS(65_999));
        // 3723000 ms = 1 h 2 min 3 s. From one hour on, an hour field is added.
        assertEquals("1:02:03", DateUtil.ms2HMS(3_723_000));
    }

    @Test
    public void sameDayIsTheLocalCalendarDay() {
        Calendar c = Calendar.getInstance();
        // set() leaves the seconds and milliseconds as they were, but all three times share them,
        // so only the minutes matter.
        c.set(2024, Calendar.MARCH, 5, 0, 1);
        long morning = c.getTimeInMillis();
        c.set(2024, Calendar.MARCH, 5, 23, 59);
        long night = c.getTimeInMillis();
        // 23:59 plus two minutes is 00:01 on March 6, the next calendar day.
        c.add(Calendar.MINUTE, 2);
        assertTrue(DateUtil.isSameDate(String.valueOf(morning), String.valueOf(night)));
        assertFalse(DateUtil.isSameDate(String.valueOf(night), String.valueOf(c.getTimeInMillis())));
    }

    @Test
    public void weChatUserFolderIsTheNewestHexFolder() {
        File microMsg = new File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mm/MicroMsg");
        // Before any folder exists, the result is an empty string.
        assertEquals("", FileUtil.findWeChatBase64Path());
        File older = new File(microMsg, "0123456789abcdef0123456789abcdef");
        File newer = new File(microMsg, "fedcba9876543210fedcba9876543210");
        // The Download folder is not a hex name, so it must be skipped even though it sits beside
        // the user folders.
        assertTrue(older.mkdirs() && newer.mkdirs() && new File(microMsg, "Download").mkdirs());
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        // The folder with the later modification time is chosen.
        assertEquals(newer.getName(), FileUtil.findWeChatBase64Path());
    }

    @Test
    public void deleteRemovesAFolderWithItsContent() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "junk/sub");
        assertTrue(dir.mkdirs());
        new FileOutputStream(new File(dir, "a.log")).close();
        File top = dir.getParentFile();
        assertTrue(FileUtil.deleteFileSafely(top));
        assertFalse(top.exists());
        // The folder is already gone, so deleting it by path reports false.
        assertFalse(FileUtil.deleteFile2Path(top.getPath()));
    }
}
