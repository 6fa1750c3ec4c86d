/*
 * Checks the deep-clean list presenter against a table of 130 IMAGE2 pictures plus one row in
 * another folder, with a recording proxy standing in for its view. Every view call lands in calls,
 * and the tests read back the lists handed to onFindFile (first load) and onNextPage (later
 * pages). Paging must give 60-row pages, newest first, and must continue correctly after
 * getFileItems reloads whole pages. Selection flags are stored in the table, so a fresh presenter
 * reads them back until clearSelectState clears them. The last test checks the two date sort
 * orders on plain beans.
 */
package com.alritro.pioneer.cleanr.special;

import static com.alritro.pioneer.cleanr.special.SpecialFiles.args;
import static com.alritro.pioneer.cleanr.special.SpecialFiles.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alritro.pioneer.cleanr.db.AppDaoManager;
import com.alritro.pioneer.cleanr.db.wechat.WeChatDeepDao;
import com.alritro.pioneer.cleanr.db.wechat.WeChatDeepEntity;
import com.alritro.pioneer.cleanr.ui.special.SpecialBean;
import com.alritro.pioneer.cleanr.ui.special.clean.DeepCleanFragmentPresenter;
import com.alritro.pioneer.cleanr.ui.special.clean.DeepCleanFragmentView;
import com.alritro.pioneer.cleanr.ui.special.clean.DeepCleanPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The deep-clean list of one folder: its pages of 60 and the selections kept in the table. */
@RunWith(RobolectricTestRunner.class)
public class DeepCleanListTest {
    /**
     * One application serves both the database and each presenter, so every presenter instance
     * sees the rows inserted in rows().
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by the recorder proxy and the helpers: each entry is {method name, first argument},
     * with list arguments copied. JUnit builds a new instance for each test, so each test starts
     * with this list empty.
     */
    private final List<Object[]> calls = new ArrayList<>();

    /** 130 pictures in IMAGE2 (/p/129.jpg newest) and one in another folder. */
    @Before
    public void rows() {
        WeChatDeepDao dao = AppDaoManager.Instance().getDB(app).WeChatDeepDao();
        for (int i = 0; i < 130; i++) {
            // The fifth argument is the time and grows by 1000 per row, so newest first means
            // /p/129.jpg down to /p/0.jpg.
            dao.insertDeepFile(new WeChatDeepEntity(0, 1, "IMAGE2", "/p/" + i + ".jpg", 1000L * i, false, false));
        }
        // This row's folder name is empty and its time of 500000 is newer than any IMAGE2 row (at
        // most 129000). If it leaked into the IMAGE2 list, it would come first and break the order
        // check.
        dao.insertDeepFile(new WeChatDeepEntity(0, 1, "", "/p/other.jpg", 500_000L, false, false));
    }

    /**
     * A new presenter has no paging state of its own, so the tests call this to act as if the
     * screen were reopened.
     */
    private DeepCleanFragmentPresenter presenter() {
        return new DeepCleanFragmentPresenter(recorder(DeepCleanFragmentView.class, calls), app);
    }

    @SuppressWarnings("unchecked")
    private List<SpecialBean> lastList() {
        // The filter runs on a copy so that removeIf leaves calls intact for later args() lookups.
        List<Object[]> lists = new ArrayList<>(calls);
        lists.removeIf(call -> !call[0].equals("onFindFile") && !call[0].equals("onNextPage"));
        // Takes the newest list from either callback. Throws if neither callback has fired yet.
        return (List<SpecialBean>) lists.get(lists.size() - 1)[1];
    }

    @Test
    public void pagesFollowEachOtherNewestFirstWithoutRepeatsAndGoOnAfterAReload() {
        DeepCleanFragmentPresenter presenter = presenter();
        // true asks for the first page through onFindFile, and false asks for the next page
        // through onNextPage. The 130 rows give pages of 60, 60 and 10, and a fourth request gives
        // an empty page.
        presenter.findTargetFile("IMAGE2", 0, true);
        for (int i = 0; i < 3; i++) presenter.findTargetFile("IMAGE2", 0, false);
        List<List<SpecialBean>> first = args(calls, "onFindFile");
        List<List<SpecialBean>> next = args(calls, "onNextPage");
        assertEquals(60, first.get(0).size());
        assertEquals(60, next.get(0).size());
        assertEquals(10, next.get(1).size());
        assertTrue(next.get(2).isEmpty());
        List<SpecialBean> all = new ArrayList<>(first.get(0));
        all.addAll(next.get(0));
        all.addAll(next.get(1));
        // Position i of the joined pages must hold row 129 - i, so the three pages neither overlap
        // nor skip a row.
        for (int i = 0; i < 130; i++) assertEquals("/p/" + (129 - i) + ".jpg", all.get(i).getPath());

        // As after the preview closes with 61 rows left: two whole pages again, then the third.
        presenter.getFileItems("IMAGE2", 0, 61, 2);
        // Two whole pages of 60 come back as a single list of 120.
        assertEquals(120, lastList().size());
        presenter.findTargetFile("IMAGE2", 0, false);
        // After the reload, the next page starts at offset 120. Newest first, rows 120 to 129 are
        // /p/9.jpg down to /p/0.jpg, which is 10 rows.
        assertEquals("/p/9.jpg", lastList().get(0).getPath());
        assertEquals(10, lastList().size());
    }

    @Test
    public void selectionsStayInTheTableUntilTheScreenClearsThem() {
        DeepCleanFragmentPresenter presenter = presenter();
        presenter.findTargetFile("IMAGE2", 0, true);
        List<SpecialBean> page = lastList();
        // Index 3 of the newest-first page is /p/126.jpg (129 - 3), and the view is told position
        // 3.
        presenter.setClickItemSelect(page.get(3), 3);
        assertEquals(Integer.valueOf(3), args(calls, "onSetClickItemSelect").get(0));

        // A new list (as after the preview) reads the choice back from the table.
        presenter = presenter();
        presenter.findTargetFile("IMAGE2", 0, true);
        page = lastList();
        // The second presenter never saw the click, so this one selection can only come from the
        // flag stored in the table.
        List<SpecialBean> selected = presenter.getSelectCount(page);
        assertEquals(1, selected.size());
        assertEquals("/p/126.jpg", selected.get(0).getPath());

        // Select all covers the rows shown, not the pages not loaded yet.
        presenter.setAllItem(true, page);
        presenter = presenter();
        presenter.findTargetFile("IMAGE2", 0, true);
        assertEquals(60, presenter.getSelectCount(lastList()).size());
        presenter.findTargetFile("IMAGE2", 0, false);
        // The second page holds rows 60 to 119, which the select-all never reached.
        assertTrue(presenter.getSelectCount(lastList()).isEmpty());

        // Leaving the screen clears every flag.
        new DeepCleanPresenter(() -> { }).clearSelectState(app);
        presenter = presenter();
        presenter.findTargetFile("IMAGE2", 0, true);
        assertTrue(presenter.getSelectCount(lastList()).isEmpty());
    }

    @Test
    public void dateOrdersPutTheOldestOrTheNewestFirst() {
        DeepCleanFragmentPresenter presenter = presenter();
        List<SpecialBean> list = new ArrayList<>();
        // The dates are deliberately out of order, and sortDeepList reorders the same list in
        // place.
        for (String date : new String[]{"2026-01-02 10:00", "2025-12-31 09:00", "2026-03-01 08:00"}) {
            SpecialBean bean = new SpecialBean();
            bean.setDate(date);
            list.add(bean);
        }
        presenter.sortDeepList(DeepCleanPresenter.DATE_ASCENDING, list);
        assertEquals("2025-12-31 09:00", list.get(0).getDate());
        presenter.sortDeepList(DeepCleanPresenter.DATE_DESCENDING, list);
        assertEquals("2026-03-01 08:00", list.get(0).getDate());
    }
}
