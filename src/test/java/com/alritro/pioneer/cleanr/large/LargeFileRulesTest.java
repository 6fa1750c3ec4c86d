/*
 * Checks the list rules of the large-file screens without any UI: ParentFilePresenter's selection
 * count, selected size, select-all and type-tab filter, and LargeFilePresenter's sort orders. Both
 * presenters are built with a null argument, and only their list methods are called. Each test
 * starts from a fresh five-entry list built by file(), with sizes and dates chosen so every total
 * and order differs.
 */
package com.alritro.pioneer.cleanr.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alritro.pioneer.cleanr.ui.large.LargeFilePresenter;
import com.alritro.pioneer.cleanr.ui.large.ParentFilePresenter;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LargeFileRulesTest {

    /**
     * The null constructor argument is enough here because these tests call only methods that take
     * the list as a parameter.
     */
    private final ParentFilePresenter page = new ParentFilePresenter(null);
    private final LargeFilePresenter sorter = new LargeFilePresenter(null);

    /**
     * The kind char sets the type flags: 'v', 'a' and 'p' set one flag each, and 'k' sets both apk
     * and other. 'o' sets only other, and any other char leaves every flag false.
     */
    private static LargeFileEntity file(String name, long size, String date, char kind) {
        LargeFileEntity entity = new LargeFileEntity();
        entity.setFileName(name);
        entity.setFileSize(size);
        entity.setLastModifiedData(date);
        entity.setVideo(kind == 'v');
        entity.setAudio(kind == 'a');
        entity.setPicture(kind == 'p');
        entity.setApk(kind == 'k');
        entity.setOtherFile(kind == 'o' || kind == 'k');
        return entity;
    }

    /**
     * The fixed-size Arrays.asList is wrapped in an ArrayList so sortList can reorder it in place.
     * JUnit builds a new instance for each test, so selection flags never carry over between
     * tests.
     */
    private final List<LargeFileEntity> files = new ArrayList<>(Arrays.asList(
            file("b.mp4", 300, "2024-03-01 10:00", 'v'),
            file("d.mp3", 100, "2023-12-31 23:59", 'a'),
            file("a.jpg", 200, "2024-03-01 09:30", 'p'),
            file("e.apk", 500, "2022-01-01 00:00", 'k'),
            file("c.zip", 400, "2024-01-15 08:00", 'o')));

    private static List<String> names(List<LargeFileEntity> list) {
        List<String> names = new ArrayList<>();
        for (LargeFileEntity entity : list) names.add(entity.getFileName());
        return names;
    }

    @Test
    public void selectionCountsAndTotalsOnlySelectedFiles() {
        // An empty list does not count as all selected.
        assertFalse(page.isSelectAll(new ArrayList<>()));
        files.get(0).setSelected(true);
        files.get(3).setSelected(true);
        // Entries 0 and 3 are 300 and 500, so two files totalling 800 are selected. Selecting all
        // five gives 300+100+200+500+400 = 1500.
        assertEquals(2, page.getSelectedNum(files));
        assertEquals(800, page.getTotalCheckedSize(files));
        assertFalse(page.isSelectAll(files));

        page.setAllSelected(files, true);
        assertTrue(page.isSelectAll(files));
        assertEquals(1500, page.getTotalCheckedSize(files));
        page.setAllSelected(files, false);
        assertEquals(0, page.getSelectedNum(files));
        assertEquals(0, page.getTotalCheckedSize(files));
    }

    @Test
    public void typeTabsFilterTheList() {
        // Tab 0 returns a list equal to the whole input.
        assertEquals(files, page.configurationData(0, files));
        assertEquals(Arrays.asList("b.mp4"), names(page.configurationData(1, files)));
        assertEquals(Arrays.asList("d.mp3"), names(page.configurationData(2, files)));
        assertEquals(Arrays.asList("a.jpg"), names(page.configurationData(3, files)));
        // APKs are listed under "other".
        assertEquals(Arrays.asList("e.apk", "c.zip"), names(page.configurationData(4, files)));
    }

    @Test
    public void sortOrders() {
        // With these dates, DATE_ASCENDING puts the newest first (b.mp4 at 10:00 ahead of a.jpg at
        // 09:30 on the same day), and DATE_DESCENDING gives the exact reverse.
        sorter.sortList(files, sorter.DATE_ASCENDING);
        assertEquals(Arrays.asList("b.mp4", "a.jpg", "c.zip", "d.mp3", "e.apk"), names(files));
        sorter.sortList(files, sorter.DATE_DESCENDING);
        assertEquals(Arrays.asList("e.apk", "d.mp3", "c.zip", "a.jpg", "b.mp4"), names(files));
        sorter.sortList(files, sorter.SIZE_DESCENDING);
        // Size order runs 500, 400, 300, 200, 100.
        assertEquals(Arrays.asList("e.apk", "c.zip", "b.mp4", "a.jpg", "d.mp3"), names(files));
        sorter.sortList(files, sorter.NAME_ASCENDING);
        assertEquals(Arrays.asList("a.jpg", "b.mp4", "c.zip", "d.mp3", "e.apk"), names(files));
    }
}
