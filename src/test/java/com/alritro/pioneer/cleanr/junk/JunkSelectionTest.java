/*
 * Tests JunkCleanPresenter's tick rules without a file scan. Rows are stored straight into the
 * junk table, the presenter loads them into category nodes, and a stub JunkCleanView records each
 * callback in a field the test polls. load clears the table and makes a new presenter before each
 * test, and each test stores its rows before calling list.
 */
package com.alritro.pioneer.cleanr.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alritro.pioneer.cleanr.db.AppDaoManager;
import com.alritro.pioneer.cleanr.db.junk.JunkFileEntity;
import com.alritro.pioneer.cleanr.ui.junk.JunkCleanPresenter;
import com.alritro.pioneer.cleanr.ui.junk.JunkCleanView;
import com.alritro.pioneer.cleanr.ui.junk.JunkMotherNode;
import com.alritro.pioneer.cleanr.ui.junk.JunkSonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JunkSelectionTest {
    /**
     * A real activity serves as the database context and as the view's current activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    private JunkCleanPresenter presenter;
    private List<JunkMotherNode> categories;
    private String checked, selectedSize;
    private Boolean cleanEnabled;
    private boolean empty;

    /**
     * Each callback stores its argument. refreshItem and onDeleteAllFile are ignored because no
     * test checks them.
     */
    private final JunkCleanView view = new JunkCleanView() {
        public Activity getCurrentActivity() { return activity; }
        public void onInitJunkItem(List<JunkMotherNode> results) { categories = results; }
        public void refreshItem(int position) { }
        public void onCheckFinish(String selectSize) { checked = selectSize; }
        public void onCleanSizeChange(String selectSize) { selectedSize = selectSize; }
        public void onCleanBtnEnable(boolean btnEnable) { cleanEnabled = btnEnable; }
        public void onDeleteAllFile(List<String> files, List<String> pkgNames) { }
        public void onJunkEmpty() { empty = true; }
    };

    /**
     * The name is the path, the size is kb × 1024 bytes, and motherIndex selects the category node
     * the item lands in.
     */
    private void store(int category, String path, int kb) {
        JunkFileEntity file = new JunkFileEntity();
        file.setPath(path);
        file.setName(path);
        file.setSize(kb * 1024L);
        file.setMotherIndex(category);
        AppDaoManager.Instance().getDB(activity).JunkFileDao().insertJunkFile(file);
    }

    private JunkSonNode item(int category, int index) {
        return (JunkSonNode) categories.get(category).getChildNode().get(index);
    }

    @Before
    public void load() throws Exception {
        // Starts each test from an empty junk table, so no test sees rows from another.
        AppDaoManager.Instance().getDB(activity).JunkFileDao().deleteJunkAllFile();
        presenter = new JunkCleanPresenter(view);
        presenter.onAttach(view);
    }

    private void list() throws Exception {
        // Categories must exist before the stored files can be sorted into them. The wait ends on
        // onCheckFinish, or on onJunkEmpty when nothing was stored.
        presenter.initJunkItem();
        presenter.getJunkFileFromDB();
        JunkCleanFlowTest.await(() -> checked != null || empty);
    }

    @Test
    public void everyFoundItemStartsTickedAndOnlyCategoriesWithItemsAreTicked() throws Exception {
        store(1, "/a.log", 1);
        store(1, "/b.log", 2);
        store(4, "/c.apk", 4);
        list();
        // Every stored item starts ticked: 1 + 2 + 4 = 7KB.
        assertEquals("7KB", checked);
        assertTrue(categories.get(1).isSelect() && categories.get(4).isSelect());
        assertFalse(categories.get(0).isSelect() || categories.get(2).isSelect() || categories.get(3).isSelect());
        assertTrue(item(1, 0).isSelect() && item(1, 1).isSelect() && item(4, 0).isSelect());
    }

    @Test
    public void aCategoryIsTickedOnlyWhileAllItsItemsAre() throws Exception {
        store(1, "/a.log", 1);
        store(1, "/b.log", 2);
        list();
        // Leaving 1KB of the 3KB means item 0 is the 2KB file, so items are listed biggest first.
        presenter.checkSonSelect(item(1, 0));
        // The size label is recomputed asynchronously, hence the wait.
        presenter.setCleanSizeStr();
        JunkCleanFlowTest.await(() -> "1KB".equals(selectedSize));
        assertFalse(categories.get(1).isSelect());
        assertTrue(cleanEnabled);

        // Re-ticking the item makes every item ticked again, so the category ticks too.
        presenter.checkSonSelect(item(1, 0));
        assertTrue(categories.get(1).isSelect());
    }

    @Test
    public void aCategoryToggleSetsAllItsItemsAndCleanNeedsSomethingTicked() throws Exception {
        store(1, "/a.log", 1);
        store(1, "/b.log", 2);
        list();
        // Toggling a fully ticked category unticks both items, leaving 0B, and cleaning is
        // disabled.
        presenter.checkMotherSelectSon(categories.get(1));
        presenter.setCleanSizeStr();
        JunkCleanFlowTest.await(() -> "0B".equals(selectedSize));
        assertFalse(item(1, 0).isSelect() || item(1, 1).isSelect());
        assertFalse(cleanEnabled);

        // A category without items cannot be ticked.
        presenter.checkMotherSelectSon(categories.get(2));
        assertFalse(categories.get(2).isSelect());

        // Toggling again ticks both items and the category, and cleaning is enabled again.
        presenter.checkMotherSelectSon(categories.get(1));
        JunkCleanFlowTest.await(() -> cleanEnabled);
        assertTrue(item(1, 0).isSelect() && item(1, 1).isSelect() && categories.get(1).isSelect());
    }
}
