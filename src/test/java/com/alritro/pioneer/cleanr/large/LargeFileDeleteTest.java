/*
 * Drives the large-file cleaner end to end. It writes files of chosen lengths to external storage,
 * runs the preload scan, then works LargeFileActivity's size tabs, sort menu, type tabs,
 * checkboxes, delete dialog and photo screen through their real views. After each action, await
 * pumps the main looper until the result of the background work shows up. The page's data list is
 * read once and checked again after later actions, so the assertions rely on the page sorting and
 * removing entries in that same list object.
 */
package com.alritro.pioneer.cleanr.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.apk.FragmentPagerAdapter;
import com.alritro.pioneer.cleanr.ui.apk.adapter.TabAdapter;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.ui.large.LargeFileActivity;
import com.alritro.pioneer.cleanr.ui.large.LargePhotoActivity;
import com.alritro.pioneer.cleanr.ui.large.ParentFileFragment;
import com.alritro.pioneer.cleanr.ui.large.PreloadLargeFileManager;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The fixed 360x800 dp screen gives the RecyclerViews room to lay out and bind their rows, which
 * findViewHolderForAdapterPosition needs before a row can be clicked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LargeFileDeleteTest {

    /**
     * Creates or resizes the file in the external storage root to mb MiB plus one byte, so each
     * size sits just past an exact MiB multiple: 20 gives 20,971,521 bytes, and 0 gives a single
     * byte.
     */
    private static File make(String name, long mb) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(mb * 1024 * 1024 + 1);
        }
        return file;
    }

    /** Runs the main looper until background work has posted back what the check waits for. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up to 300 rounds, each advancing the looper 20 ms and sleeping 10 ms of real time
        // so worker threads can progress. The final assert fails the test if the condition never
        // became true.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * An id of 0 clicks the whole row; any other id clicks that child view of the row. The wait
     * first lets the list bind the row at that position.
     */
    private static void click(RecyclerView list, int position, int id) throws InterruptedException {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    @Test
    public void preloadedLargeFilesAreListedSelectedAndDeleted() throws Exception {
        // The 150 and 60 MiB files go to the first two ranges, and the 20, 12 and 11 MiB files go
        // to the third. The one-byte note.txt is left out, which is why the scan reports 5.
        make("backup.zip", 150);
        make("movie.mp4", 60);
        File apk = make("app.apk", 20);
        File song = make("song.mp3", 12);
        File photo = make("photo.jpg", 11);
        make("note.txt", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The array lets the lambda write the result. It starts at -1 so that a callback reporting
        // 0 files still ends the wait.
        int[] count = {-1};
        PreloadLargeFileManager.getInstance().preloadLargerFile(n -> count[0] = n);
        await(() -> count[0] >= 0);
        assertEquals(5, count[0]);

        // The activity is built after the preload has finished, so its tabs come from the scan's
        // result.
        LargeFileActivity activity = Robolectric.buildActivity(LargeFileActivity.class).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.rv_home_tab);
        await(() -> tabs.getAdapter() != null);
        // The three range labels, in order from the largest range down.
        assertEquals(Arrays.asList("100M以上", "50M-100M", "10M-50M"), ((TabAdapter) tabs.getAdapter()).getData());

        // The last tab holds the three files of 10M-50M, largest first.
        click(tabs, 2, 0);
        ViewPager pager = activity.findViewById(R.id.vp_large_file_pager);
        FragmentPagerAdapter<?> pages = (FragmentPagerAdapter<?>) pager.getAdapter();
        // Waits until the pager shows the third page and that fragment has created its view,
        // because the row lookups below need it.
        await(() -> pages.getShowFragment() == pages.getItem(2) && pages.getItem(2).getView() != null);
        ParentFileFragment page = (ParentFileFragment) pages.getShowFragment();
        RecyclerView rows = page.getView().findViewById(R.id.recycle);
        // This is the page's live list. The sort, delete and photo-result checks below read it
        // again without fetching it anew.
        List<LargeFileEntity> shown = page.getShowFragmentDataList();
        assertEquals(Arrays.asList("app.apk", "song.mp3", "photo.jpg"),
                Arrays.asList(shown.get(0).getFileName(), shown.get(1).getFileName(), shown.get(2).getFileName()));
        // The APK carries both the APK flag and the other-file flag.
        assertTrue(shown.get(0).isApk() && shown.get(0).isOtherFile() && shown.get(1).isAudio() && shown.get(2).isPicture());

        // The sort menu re-orders the page on screen.
        activity.onMenuItemClick(new RoboMenuItem(R.id.sort_name));
        // The name sort reorders the same list object in place: photo.jpg now comes before
        // song.mp3.
        assertEquals(Arrays.asList("app.apk", "photo.jpg", "song.mp3"),
                Arrays.asList(shown.get(0).getFileName(), shown.get(1).getFileName(), shown.get(2).getFileName()));

        // Under a type tab, a checkbox keeps the tab's rows.
        RecyclerView types = page.getView().findViewById(R.id.rv_parent_file_tab);
        // Type tab 2 narrows the page to a single row. Checking that row must keep the filtered
        // list at one row. The row is unchecked again before returning to tab 0, so it adds
        // nothing to the total below.
        click(types, 2, 0);
        click(rows, 0, R.id.chose_layout);
        assertEquals(1, rows.getAdapter().getItemCount());
        click(rows, 0, R.id.chose_layout);
        click(types, 0, 0);

        // In name order, rows 0 and 2 are app.apk and song.mp3. Their sizes, 20 MiB+1 and 12
        // MiB+1, add up to 32 MiB plus 2 bytes, which the button labels "32MB".
        click(rows, 0, R.id.chose_layout);
        click(rows, 2, R.id.chose_layout);
        TextView delete = page.getView().findViewById(R.id.bt_delete);
        assertEquals(activity.getString(R.string.str_delete, "32MB"), delete.getText().toString());

        delete.performClick();
        Dialog dialog = null;
        // Other dialogs may also be among the shown dialogs, so the loop keeps the last
        // CommonDialog it finds and confirms through that one.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CommonDialog) dialog = d;
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Deleting finishes asynchronously, so the test waits until both the list and the adapter
        // are down to the photo.
        await(() -> shown.size() == 1 && rows.getAdapter().getItemCount() == 1);
        assertFalse(apk.exists() || song.exists());
        assertTrue(photo.exists());
        // Once the selection is gone, the button total drops to "0B", and the count label shows
        // one file.
        assertEquals(activity.getString(R.string.str_delete, "0B"), delete.getText().toString());
        TextView files = page.getView().findViewById(R.id.tv_large_file_size);
        assertEquals("1个文件", files.getText().toString());

        // The photo screen reports its delete to the activity, which hands it to the page.
        click(rows, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LargePhotoActivity.class.getName(), started.getComponent().getClassName());
        // Feeds back result code 1 with the delete flag set, as the photo screen would. The
        // activity passes it to the page, which empties the list and shows the empty view.
        shadowOf(activity).receiveResult(started, 1, new Intent().putExtra(ParentFileFragment.IS_DELETE_SUCCESS_KEY, true));
        assertTrue(shown.isEmpty());
        assertEquals("0个文件", files.getText().toString());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.empty_view).getVisibility());
    }
}
