/*
 * End-to-end test of junk scanning and cleaning. A scan is started through JunkCleanManager as the
 * home page does, and its headline size is followed. JunkCleanActivity then shows the per-category
 * totals, one APK is unticked, and cleaning runs. The test checks that the animation screen and
 * then the result screen start, that only ticked files vanish, and that the remaining item stays
 * in the junk database. freshManager resets the singleton before each test, and await is reused by
 * JunkSelectionTest.
 */
package com.alritro.pioneer.cleanr.junk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.db.AppDaoManager;
import com.alritro.pioneer.cleanr.db.junk.JunkFileDao;
import com.alritro.pioneer.cleanr.ui.animpage.LottieAnimActivity;
import com.alritro.pioneer.cleanr.ui.junk.JunkCleanActivity;
import com.alritro.pioneer.cleanr.ui.junk.JunkCleanManager;
import com.alritro.pioneer.cleanr.ui.resultpage.AllResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanFlowTest {

    /** JunkCleanManager is a process singleton; each test's application gets a fresh one. */
    @Before
    public void freshManager() throws Exception {
        // Clears the private static mInstance so Instance(app) creates a manager for the current
        // test's application. Without this, a manager from an earlier test would keep its old
        // application and scan state.
        Field instance = JunkCleanManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Sizes are in KiB, and setLength creates the file without writing content.
     */
    static File make(String path, int kb) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(kb * 1024L);
        }
        return file;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // The same polling as the other tests: up to 300 rounds of 20 ms of fake time and 10 ms of
        // real sleep.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080x1920 forces rows to bind. It is redone on every
        // call because expanding a category adds rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent started(Application app, Class<?> activity) {
        Intent intent;
        // Drains the started-activity queue until an intent for the requested class appears.
        // Intents for other activities are consumed on the way, and null means none was found.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (activity.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    @Test
    public void scannedJunkIsListedByCategoryAndOnlyTheTickedItemsAreCleaned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An installed package is needed so that its Android/data cache folder counts as app cache
        // junk.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Game";
        shadowOf(app.getPackageManager()).installPackage(game);
        // 4 + 2 + 1 + 1 + 2 = 10 KiB in total, which matches the headline {"10", "KB"}.
        File bigApk = make("Download/big.apk", 4);
        File smallApk = make("small.apk", 2);
        File log = make("logs/app.log", 1);
        File tmp = make("upload.tmp", 1);
        File cache = make("Android/data/com.example.game/cache/img.bin", 2);

        // As the home page does: start the scan and follow its headline.
        String[][] headline = {null};
        JunkCleanManager manager = JunkCleanManager.Instance(app);
        manager.initCleanSdk(app, null);
        manager.setOnScanJunkChange(size -> headline[0] = size);
        await(() -> headline[0] != null);
        assertArrayEquals(new String[]{"10", "KB"}, headline[0]);

        JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.sp_clean_all_size);
        TextView clean = activity.findViewById(R.id.junk_clean_btn);
        RecyclerView list = activity.findViewById(R.id.junk_clean_recycler);
        await(() -> "10KB".equals(total.getText().toString()));
        // Category totals in list order. The last is the APK category: 4 + 2 = 6KB.
        String[] sizes = {"2KB", "1KB", "0B", "1KB", "6KB"};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(sizes[i], ((TextView) row(list, i).findViewById(R.id.junk_mother_size)).getText().toString());
        }

        // Open the APK category (biggest first) and untick the small APK.
        row(list, 4).performClick();
        assertEquals("small.apk", ((TextView) row(list, 6).findViewById(R.id.junk_son_name)).getText().toString());
        row(list, 6).findViewById(R.id.junk_item_select_ic).performClick();
        // Unticking 2KB of 10KB leaves 8KB selected for cleaning.
        await(() -> clean.getText().toString().endsWith("8KB"));
        // The category untick follows because not all of its items are ticked any more.
        assertFalse(row(list, 4).findViewById(R.id.junk_item_select_ic).isSelected());

        clean.performClick();
        // Cleaning first opens the animation screen, then finishes this activity and opens the
        // result screen with the cleaned size in "des".
        assertNotNull(started(app, LottieAnimActivity.class));
        await(activity::isFinishing);
        Intent result = started(app, AllResultActivity.class);
        assertEquals("8KB", result.getStringExtra("des"));

        assertTrue(smallApk.exists());
        assertFalse(log.exists() || tmp.exists() || cache.exists());
        // After cleaning, the headline drops to the 2 KiB that was left unticked.
        await(() -> headline[0][0].equals("2"));
        JunkFileDao dao = AppDaoManager.Instance().getDB(app).JunkFileDao();
        // Only the unticked APK stays stored, under category 4; categories 0 to 3 end up empty.
        assertEquals(1, dao.queryJunkFiles(4).size());
        for (int category = 0; category < 4; category++) assertTrue(dao.queryJunkFiles(category).isEmpty());
    }

    @Test
    public void withNothingFoundTheEmptyViewShowsAndTheCleanButtonHides() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A plain text file matches no junk category, so the scan finds nothing.
        make("notes/readme.txt", 1);
        String[][] headline = {null};
        JunkCleanManager manager = JunkCleanManager.Instance(app);
        manager.initCleanSdk(app, null);
        manager.setOnScanJunkChange(size -> headline[0] = size);
        await(() -> headline[0] != null);

        JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        View empty = activity.findViewById(R.id.junk_clean_empty);
        // With nothing found, the empty view appears and the clean button is GONE.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.junk_clean_btn).getVisibility());
    }
}
