/*
 * End-to-end Robolectric flow for the deep-clean screens. Files are created under a MicroMsg user
 * folder on the emulated external storage, the manager scans them into the table, and the group
 * screen, the clean list and the preview are then driven by clicks. Before each test, the manager
 * singleton is reset by reflection and SpConstant.weChatAllPath is pointed at the current storage,
 * because both are static and would otherwise keep the first test's state. The assertions follow a
 * delete through the disk, the table, the visible list and the size total, check that a scan
 * finding nothing still reports done, and check that the preview moves on after a delete.
 */
package com.alritro.pioneer.cleanr.special;

import static com.alritro.pioneer.cleanr.special.SpecialFiles.args;
import static com.alritro.pioneer.cleanr.special.SpecialFiles.await;
import static com.alritro.pioneer.cleanr.special.SpecialFiles.make;
import static com.alritro.pioneer.cleanr.special.SpecialFiles.recorder;
import static com.alritro.pioneer.cleanr.special.SpecialFiles.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.db.AppDaoManager;
import com.alritro.pioneer.cleanr.db.wechat.WeChatDeepDao;
import com.alritro.pioneer.cleanr.db.wechat.WeChatDeepEntity;
import com.alritro.pioneer.cleanr.ui.preview.PreviewAllActivity;
import com.alritro.pioneer.cleanr.ui.special.SpConstant;
import com.alritro.pioneer.cleanr.ui.special.clean.DeepCleanActivity;
import com.alritro.pioneer.cleanr.ui.special.deep.SpecialDeepActivity;
import com.alritro.pioneer.cleanr.ui.special.deep.WechatDeepFileManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WechatDeepFlowTest {
    /**
     * The folder with 32 hex digits sits directly under MicroMsg, so its parent is the MicroMsg
     * folder used in fresh().
     */
    private static final String USER = "Android/data/com.tencent.mm/MicroMsg/0123456789abcdef0123456789abcdef/";

    /** The manager is a process singleton, and SpConstant keeps the first test's storage. */
    @Before
    public void fresh() throws Exception {
        Field instance = WechatDeepFileManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Clearing the static mInstance makes the next Instance(app) call build a new manager for
        // this test's application.
        instance.set(null, null);
        String microMsg = new File(Environment.getExternalStorageDirectory(), USER).getParent();
        // Every slot first points at MicroMsg/Download. Slot 0 is then replaced with a pattern
        // that keeps a %s placeholder under MicroMsg.
        Arrays.fill(SpConstant.weChatAllPath, microMsg + "/Download");
        SpConstant.weChatAllPath[0] = microMsg + "/%s";
    }

    /** The files in the list, without its load-more row. */
    private static int shownFiles(RecyclerView list) {
        // getItemCount would also count the load-more row, while getData holds only the files.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void scannedFilesAreGroupedAndADeletedPictureLeavesDiskTableAndGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The sizes are 3 + 2 + 5 + 1 + 1 + 4 = 16 KB, the total expected below. The ages make
        // newer.jpg, msg_2.amr and song.mp3 the newest of their kinds.
        File older = make(USER + "image2/ab/older.jpg", 3, 3);
        File newer = make(USER + "image2/cd/newer.jpg", 2, 2);
        make(USER + "video/clip.mp4", 5, 1);
        make(USER + "voice2/aa/msg_1.amr", 1, 1);
        make(USER + "voice2/aa/msg_2.amr", 1, 0);
        make(USER + "song.mp3", 4, 0);

        // As the home preload does; the deep screen opens once the files are stored.
        WeChatDeepDao dao = AppDaoManager.Instance().getDB(app).WeChatDeepDao();
        WechatDeepFileManager.Instance(app).findDeepFile(app);
        // Types 0, 1, 2 and 5 together must account for all six files before the screen opens.
        // Type 0 holds the pictures and type 5 the voice files.
        await(() -> dao.getFileCount(0) + dao.getFileCount(1) + dao.getFileCount(2) + dao.getFileCount(5) == 6);
        SpecialDeepActivity deep = Robolectric.buildActivity(SpecialDeepActivity.class).setup().get();
        RecyclerView groups = deep.findViewById(R.id.sp_clean_deep_recycler);
        // Pictures, video, voice, audio: seven rows each, newest preview first.
        await(() -> groups.getAdapter().getItemCount() == 28);
        TextView total = deep.findViewById(R.id.sp_clean_deep_all_size);
        assertEquals("16KB", total.getText().toString());
        assertEquals("newer.jpg", ((TextView) row(groups, 1).findViewById(R.id.deep_item_preview_title)).getText().toString());
        assertEquals("msg_2.amr", ((TextView) row(groups, 15).findViewById(R.id.deep_item_preview_title)).getText().toString());
        assertEquals("song.mp3", ((TextView) row(groups, 22).findViewById(R.id.deep_item_preview_title)).getText().toString());

        // Row 6, the last row of the pictures group, carries the button that opens the clean list.
        row(groups, 6).findViewById(R.id.deep_bottom_btn_des).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepCleanActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric only records the started intent, so the activity is built from that intent
        // by hand.
        DeepCleanActivity clean = Robolectric.buildActivity(DeepCleanActivity.class, open).setup().get();
        // Runs the loads posted to the main looper, so the tabs and the list are filled before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tabs = clean.findViewById(R.id.deep_clean_tab);
        // There is one tab because both pictures sit under image2, even though they are in
        // different subfolders.
        assertEquals(1, tabs.getAdapter().getItemCount());
        RecyclerView files = clean.findViewById(R.id.deep_clean_recycler);
        assertEquals(2, shownFiles(files));

        // Newest first, row 1 is older.jpg, so the delete label carries its 3KB.
        row(files, 1).findViewById(R.id.deep_clean_item_select).performClick();
        TextView delete = clean.findViewById(R.id.deep_clean_delete);
        assertEquals("删除 3KB", delete.getText().toString());
        delete.performClick();
        // Nothing is deleted until the confirm dialog's button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(older.exists());
        assertEquals(1, dao.getFileCount(0));
        assertEquals(1, shownFiles(files));
        // The total is recalculated in the background, so the test waits for it: 16 KB - 3 KB = 13
        // KB.
        await(() -> "13KB".equals(total.getText().toString()));

        // The last picture opens in the preview, is deleted there, and the list follows.
        row(files, 0).performClick();
        open = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewAllActivity.class.getName(), open.getComponent().getClassName());
        PreviewAllActivity preview = Robolectric.buildActivity(PreviewAllActivity.class, open).setup().get();
        // Gives the preview 500 ms of main-looper time to load its file before delete is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        preview.findViewById(R.id.preview_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        preview.onBackPressed();
        // Going back must leave the clean list empty once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newer.exists());
        assertEquals(0, shownFiles(files));
        // The pictures group's preview query has no rows left.
        assertTrue(dao.query5Item(0).isEmpty());
    }

    /** A scan with no WeChat folder, then one with an empty folder, still tells the screen it is done. */
    @Test
    public void aScanThatFindsNothingStillReportsDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WechatDeepFileManager manager = WechatDeepFileManager.Instance(app);
        List<Object[]> calls = new ArrayList<>();
        // The listener interface is nested, so it is looked up by its binary name with $.
        // Reflection then registers a recorder that implements it.
        Class<?> listener = Class.forName(WechatDeepFileManager.class.getName() + "$OnSearchDeepFile");
        WechatDeepFileManager.class.getMethod("setOnSearchDeepFile", listener).invoke(manager, recorder(listener, calls));
        // Registering the listener already delivers one onDeepFileDone, before any scan has run.
        assertEquals(1, args(calls, "onDeepFileDone").size());
        manager.findDeepFile(app);
        // With no user folder on storage, the scan must still report done, raising the count to 2.
        await(() -> args(calls, "onDeepFileDone").size() == 2);
        // An empty image2 folder gives the scan a user folder that holds no files.
        assertTrue(new File(Environment.getExternalStorageDirectory(), USER + "image2").mkdirs());
        manager.findDeepFile(app);
        await(() -> args(calls, "onDeepFileDone").size() == 3);
    }

    /** Deleting the first of two pictures in the preview makes the second the current one. */
    @Test
    public void aPreviewDeleteMovesOnToTheFileNowShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeChatDeepDao dao = AppDaoManager.Instance().getDB(app).WeChatDeepDao();
        File newer = make(USER + "image2/newer.jpg", 1, 1);
        File older = make(USER + "image2/older.jpg", 1, 2);
        for (File file : new File[]{newer, older}) {
            // The rows go straight into the table as type 0 in IMAGE2 with their real size and
            // time, so no scan is needed.
            dao.insertDeepFile(new WeChatDeepEntity(0, file.length(), "IMAGE2", file.getPath(), file.lastModified(), false, false));
        }
        // These are the extras the clean list would send: the folder, type 0, start position 0 and
        // 2 files in its adapter.
        Intent open = new Intent(app, PreviewAllActivity.class).putExtra("folderName", "IMAGE2")
                .putExtra("fileType", 0).putExtra("position", 0).putExtra("adapterDataCount", 2);
        PreviewAllActivity preview = Robolectric.buildActivity(PreviewAllActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        TextView name = preview.findViewById(R.id.preview_file_name);
        // Position 0 is newer.jpg, which is one day old against two for older.jpg.
        assertEquals("newer.jpg", name.getText().toString());
        preview.findViewById(R.id.preview_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // After the first delete, the same TextView must show the file that moved into the current
        // slot.
        assertEquals("older.jpg", name.getText().toString());
        preview.findViewById(R.id.preview_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(newer.exists() || older.exists());
    }
}
