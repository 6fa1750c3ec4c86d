/*
 * Robolectric tests for the download cleaning screen, the duplicate file screen, and the chain of
 * home-screen preloads that follows the duplicate search. Files are written under the shadow
 * external storage. The screens are then driven through select, which clicks a row's selection
 * area, and confirmDelete, which presses delete and confirms the CommonDialog. await keeps the
 * main looper running so that scan and delete results from other threads reach the UI.
 */
package com.alritro.pioneer.cleanr.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.statistical.Constant;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.ui.download.DownloadCleanActivity;
import com.alritro.pioneer.cleanr.ui.duplicate.DuplicateFileActivity;
import com.alritro.pioneer.cleanr.ui.duplicate.DuplicateFileManager;
import com.alritro.pioneer.cleanr.ui.large.adapter.LargeFileAdapter;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;
import com.alritro.pioneer.cleanr.ui.main.MainActivity;
import com.alritro.pioneer.cleanr.ui.picture.PreloadPictureFileManager;
import com.alritro.pioneer.cleanr.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadDuplicateTest {

    /**
     * The path is relative to the external storage root.
     */
    private static File write(String path, String content) throws Exception {
        return write(new File(Environment.getExternalStorageDirectory(), path), content);
    }

    private static File write(File file, String content) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // ASCII text in UTF-8 is one byte per character, so "bb" gives a 2-byte file and the
            // tests can predict sizes.
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms of fake time and 10 ms of real sleep, about 5 s of real
        // waiting before failing.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void select(RecyclerView rows, int position) throws InterruptedException {
        // Rows bind only after layout, so the helper waits for the holder at this position before
        // clicking.
        await(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.chose_layout).performClick();
    }

    private static void confirmDelete(Activity activity) {
        activity.findViewById(R.id.bt_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking the dialog type ensures the confirm button belongs to the delete confirmation.
        assertTrue(dialog instanceof CommonDialog);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void downloadScreenDeletesTwoOfThreeFiles() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // File sizes are 1, 2 and 3 bytes.
        File a = write(new File(dir, "a.txt"), "a"), b = write(new File(dir, "b.txt"), "bb"), c = write(new File(dir, "c.txt"), "ccc");
        Activity activity = Robolectric.buildActivity(DownloadCleanActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycle);
        LargeFileAdapter adapter = (LargeFileAdapter) rows.getAdapter();
        await(() -> adapter.getItemCount() == 3);
        assertEquals("3个文件", ((TextView) activity.findViewById(R.id.tv_file_count)).getText().toString());
        // Row order is not assumed. b is found by name and left unselected, and the other two are
        // selected, so 1 + 3 = 4 bytes gives the label "删除 4B".
        for (int i = 0; i < 3; i++) {
            LargeFileEntity row = adapter.getItem(i);
            if (row.getFileName().equals("b.txt")) {
                // Waits until all three rows are attached, because the check reads child i as the
                // row for adapter position i.
                await(() -> rows.getChildCount() == 3);
                // The info line is the size, two spaces, then the last-modified date as FileUtil
                // formats it.
                assertEquals("2B  " + FileUtil.getLastModifiedData(b),
                        ((TextView) rows.getChildAt(i).findViewById(R.id.large_file_info)).getText().toString());
            } else {
                select(rows, i);
            }
        }
        assertEquals("删除 4B", ((TextView) activity.findViewById(R.id.bt_delete)).getText().toString());
        confirmDelete(activity);
        await(() -> adapter.getItemCount() == 1);
        assertEquals("b.txt", adapter.getItem(0).getFileName());
        assertTrue(b.exists());
        assertFalse(a.exists() || c.exists());
    }

    @Test
    public void duplicateScreenShowsTheIdenticalPairAndDeletesTheSelectedCopy() throws Exception {
        // Both "same content" and "else content" are 12 bytes, so only a content comparison can
        // tell the real pair from the third file. unique.txt has a size no other file shares.
        File kept = write("A/song.mp3", "same content"), copy = write("B/song.mp3", "same content");
        write("C/other.mp3", "else content");
        write("unique.txt", "unique");
        // Clears any listener left on the shared DuplicateFileManager before a fresh search is
        // started.
        DuplicateFileManager.get().setListener(null);
        // As the home preload does; the screen then shows that search's result.
        Object[] found = {null};
        DuplicateFileManager.get().getDuplicateListAsyn(groups -> found[0] = groups);
        await(() -> found[0] != null);

        Activity activity = Robolectric.buildActivity(DuplicateFileActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycle);
        LargeFileAdapter adapter = (LargeFileAdapter) rows.getAdapter();
        // Three rows: a header naming the group size, then the two copies. The first copy starts
        // unselected and the second preselected.
        await(() -> adapter.getItemCount() == 3);
        List<LargeFileEntity> shown = adapter.getData();
        assertEquals("2个相同文件", shown.get(0).getFileName());
        assertEquals(kept, shown.get(1).getFile());
        assertEquals(copy, shown.get(2).getFile());
        assertFalse(shown.get(1).isSelected());
        assertTrue(shown.get(2).isSelected());

        // The last unselected copy of a group can't be selected.
        select(rows, 1);
        assertFalse(shown.get(1).isSelected());
        assertEquals("每组至少保留一个文件", ShadowToast.getTextOfLatestToast());

        // Deleting the selected copy leaves a single file, which is no longer a duplicate group,
        // so every row goes and the empty view shows.
        confirmDelete(activity);
        await(() -> adapter.getItemCount() == 0);
        assertTrue(kept.exists());
        assertFalse(copy.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void sameSizeOtherContentIsNoDuplicateAndTheHomePreloadGoesOn() throws Exception {
        // Both files are 10 bytes with different contents, so the duplicate search must find
        // nothing.
        write("x/one.dat", "first text");
        write("y/one.dat", "other text");
        write("DCIM/photo.jpg", "not really a picture");
        // An 11 MiB sparse file, the one item the home screen's large-file step is expected to
        // count.
        try (RandomAccessFile big = new RandomAccessFile(new File(Environment.getExternalStorageDirectory(), "big.zip"), "rw")) {
            big.setLength(11 * 1024 * 1024);
        }
        // Granting the needed permissions lets MainActivity start its preloads without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.NEEDED_PERMISSIONS);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TextView bigFiles = main.findViewById(R.id.bigfile_value);
        // The large-file step and then the picture step run after the duplicate search.
        await(() -> bigFiles.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.str_bigfile_desc, "1"), bigFiles.getText().toString());
        // photo.jpg under DCIM is the only picture or video, so the picture preload reports a
        // count of "1".
        await(() -> "1".equals(PreloadPictureFileManager.getInstance().getTotalPictureAndVideoSize()[0]));
        assertTrue(DuplicateFileManager.get().getDuplicateListSyn().isEmpty());
    }
}
