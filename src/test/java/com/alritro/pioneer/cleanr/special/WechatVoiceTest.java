/*
 * Tests the voice presenter through a recording view, over five type-5 VOICE2 rows whose files
 * exist on storage, and also the voice screen's player release. getVoice(filter, sort) sends
 * setOnVoice either a list of date nodes with file children or, for some sorts, a flat file list.
 * Asking again with the same filter and sort sends the next page to setOnVoiceNextPage instead.
 * Selection calls work on date and child nodes, and exportToMp3 copies the selected files into
 * EXPORT_DIR, after which sort 3 lists them and sort 2 leaves them out.
 */
package com.alritro.pioneer.cleanr.special;

import static com.alritro.pioneer.cleanr.special.SpecialFiles.args;
import static com.alritro.pioneer.cleanr.special.SpecialFiles.make;
import static com.alritro.pioneer.cleanr.special.SpecialFiles.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.alritro.pioneer.cleanr.db.AppDaoManager;
import com.alritro.pioneer.cleanr.db.wechat.WeChatDeepEntity;
import com.alritro.pioneer.cleanr.lottie.CkLottie;
import com.alritro.pioneer.cleanr.ui.special.voice.LottieCtr;
import com.alritro.pioneer.cleanr.ui.special.voice.WechatVoiceActivity;
import com.alritro.pioneer.cleanr.ui.special.voice.WechatVoiceMotherNode;
import com.alritro.pioneer.cleanr.ui.special.voice.WechatVoicePresenter;
import com.alritro.pioneer.cleanr.ui.special.voice.WechatVoiceSonNode;
import com.alritro.pioneer.cleanr.ui.special.voice.WechatVoiceView;
import com.chad.library.adapter.base.entity.node.BaseNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The voice list: its time filters, sorts, paging, selection and export. */
@RunWith(RobolectricTestRunner.class)
public class WechatVoiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object[]> calls = new ArrayList<>();
    private WechatVoicePresenter presenter;

    /** One voice file of (i + 1) KB for each age, in days. */
    @Before
    public void voices() throws Exception {
        // File vi is i + 1 KB, so v0 is the newest and smallest (1 KB) and v4 the oldest and
        // largest (5 KB).
        double[] ages = {0.1, 3, 20, 100, 300};
        for (int i = 0; i < ages.length; i++) {
            File file = make("voice2/v" + i + ".amr", i + 1, ages[i]);
            // Rows are inserted directly, so the files need not sit under any MicroMsg folder.
            AppDaoManager.Instance().getDB(app).WeChatDeepDao().insertDeepFile(new WeChatDeepEntity(5, file.length(),
                    "VOICE2", file.getPath(), file.lastModified(), false, false));
        }
        // The presenter is built after the rows exist and records into calls.
        presenter = new WechatVoicePresenter(recorder(WechatVoiceView.class, calls));
    }

    private List<BaseNode> shown() {
        List<List<BaseNode>> lists = args(calls, "setOnVoice");
        // The newest setOnVoice list wins, so each check reads the result of the getVoice call
        // just before it.
        return lists.get(lists.size() - 1);
    }

    private static List<String> names(List<BaseNode> files) {
        List<String> names = new ArrayList<>();
        // Casts every node to WechatVoiceSonNode, so this helper only accepts file nodes, not date
        // nodes.
        for (BaseNode file : files) names.add(new File(((WechatVoiceSonNode) file).getPath()).getName());
        return names;
    }

    /** The file names under the shown dates, in order. */
    private List<String> files() {
        List<BaseNode> files = new ArrayList<>();
        // Walks each date node's children in order, which also checks the order of files within
        // and across dates.
        for (BaseNode date : shown()) files.addAll(date.getChildNode());
        return names(files);
    }

    @Test
    public void timeFiltersKeepTheFilesOfTheirPeriodGroupedByDate() {
        presenter.getVoice(0, 0);
        // Filter 0 keeps all five files, and sort 0 puts the newest first.
        assertEquals(List.of("v0.amr", "v1.amr", "v2.amr", "v3.amr", "v4.amr"), files());
        // Asking again with the same filter and sort gives the next page: empty here.
        presenter.getVoice(0, 0);
        // The first request already delivered all five rows, so the next page is empty.
        assertTrue(((List<?>) args(calls, "setOnVoiceNextPage").get(0)).isEmpty());

        presenter.getVoice(1, 0);
        // Filter 1 keeps the ages of 0.1 and 3 days and drops 20 days and older.
        assertEquals(List.of("v0.amr", "v1.amr"), files());
        presenter.getVoice(2, 1);
        // Filter 2 keeps ages up to 20 days, and sort 1 reverses the order to oldest first.
        assertEquals(List.of("v2.amr", "v1.amr", "v0.amr"), files());
        presenter.getVoice(3, 0);
        // Filter 3 extends the window to 100 days but still drops the file that is 300 days old.
        assertEquals(List.of("v0.amr", "v1.amr", "v2.amr", "v3.amr"), files());

        // Biggest first, without dates.
        presenter.getVoice(2, 2);
        // Sort 2 returns a flat list by size: 3 KB, 2 KB, 1 KB.
        assertEquals(List.of("v2.amr", "v1.amr", "v0.amr"), names(shown()));
    }

    @Test
    public void aDateSelectsItsFilesAndExportedFilesMoveToTheExportedList() {
        presenter.getVoice(0, 0);
        List<BaseNode> dates = shown();
        // Newest first, date 0 holds v0 and date 2 holds v2, because each age falls on a different
        // day.
        WechatVoiceMotherNode newest = (WechatVoiceMotherNode) dates.get(0);
        // Selecting a date node marks every child under it.
        presenter.onCheckSelect(newest, 0);
        assertTrue(presenter.checkChildAllSelect(newest.getChildNode()));
        // The date is collapsed, so its file is found through it.
        presenter.checkHasSelect(dates);
        assertEquals(true, args(calls, "onCheckHasSelect").get(0));
        presenter.onCheckSelect(newest.getChildNode().get(0), 1);
        // Unticking the only child leaves the date not fully selected and nothing selected
        // anywhere.
        assertFalse(presenter.checkChildAllSelect(newest.getChildNode()));
        presenter.checkHasSelect(dates);
        assertEquals(false, args(calls, "onCheckHasSelect").get(1));

        presenter.onCheckSelect(newest.getChildNode().get(0), 1);
        presenter.onCheckSelect(dates.get(2), 2);
        // The selections at this point are v0 and the file under date 2, which is v2.
        presenter.exportToMp3(app, dates);
        File exportDir = new File(Environment.getExternalStorageDirectory(), WechatVoicePresenter.EXPORT_DIR);
        // The exported copies keep their sizes: 1 KB for v0 and 3 KB for v2.
        assertEquals(1024, new File(exportDir, "v0.amr").length());
        assertEquals(3 * 1024, new File(exportDir, "v2.amr").length());

        presenter.getVoice(0, 3);
        // Sort 3 lists only the exported files.
        assertEquals(List.of("v0.amr", "v2.amr"), names(shown()));
        presenter.getVoice(0, 2);
        // The size sort now leaves out the exported v0 and v2, giving 5 KB, 4 KB and 2 KB.
        assertEquals(List.of("v4.amr", "v3.amr", "v1.amr"), names(shown()));
    }

    /** A clip still playing when the screen goes is stopped and its player released. */
    @Test
    public void leavingTheScreenStopsTheClip() throws Exception {
        ActivityController<WechatVoiceActivity> screen = Robolectric.buildActivity(WechatVoiceActivity.class).setup();
        File clip = new File(Environment.getExternalStorageDirectory(), "voice2/v0.amr");
        // LottieCtr is a singleton, so its player field is read through Instance() both before and
        // after the screen goes away.
        LottieCtr.Instance().play(screen.get(), new CkLottie(screen.get()), clip.getPath(), 0);
        Field player = LottieCtr.class.getDeclaredField("mExoPlayer");
        player.setAccessible(true);
        assertNotNull(player.get(LottieCtr.Instance()));
        screen.pause().stop().destroy();
        // Pausing, stopping and destroying the screen must clear mExoPlayer.
        assertNull(player.get(LottieCtr.Instance()));
    }
}
