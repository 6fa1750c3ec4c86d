/*
 * End-to-end Robolectric test of the app control screen. Its first tab lists installed apps for
 * uninstall and its second lists APK files for deletion. The APK list is preloaded through
 * PreloadApkFileManager before the activity is built, because the screen shows that preloaded
 * result. The test then clicks rows and buttons and checks labels, dialogs and started intents.
 * The static helpers app, file and await are shared with ApkRulesTest.
 */
package com.alritro.pioneer.cleanr.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.apk.AppControlActivity;
import com.alritro.pioneer.cleanr.ui.apk.PreloadApkFileManager;
import com.alritro.pioneer.cleanr.ui.dialog.AppUninstallDialog;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppControlActivityTest {

    /**
     * Builds the smallest PackageInfo the shadow PackageManager accepts. The package name goes on
     * both objects, the label becomes nonLocalizedLabel, and the install and update times are the
     * same value.
     */
    static PackageInfo app(String packageName, String label, long installed) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = installed;
        info.lastUpdateTime = installed;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        return info;
    }

    /**
     * The name may contain subfolders such as "Download/big.apk", and parents are created first.
     * setLength gives the file an exact byte size without writing any content.
     */
    static File file(String name, long size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        return file;
    }

    /** Runs the main looper until background work has posted back what the check waits for. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, each advancing the main looper 20 ms of fake time and sleeping 10 ms
        // of real time so background threads can progress. That is about 3 s of real waiting
        // before the final assertion fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Only works for a row the RecyclerView has bound. For an unbound position the view-holder
     * lookup returns null and this throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs the UI updates the click posted, so the following assertions see them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bothTabsListUninstallAndDeleteTheSelection() throws Exception {
        // A fixed epoch time, so the expected install date can be formatted independently of the
        // clock.
        long installed = 1_700_000_000_000L;
        // Beta is installed before Alpha, so Alpha appearing first proves the screen sorts by name
        // rather than by install order.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app("com.example.beta", "Beta", installed));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app("com.example.alpha", "Alpha", installed));
        // 3 MiB in a subfolder and 1 KiB at the root: both must be found, and the larger must be
        // listed first.
        File big = file("Download/big.apk", 3 * 1024 * 1024);
        File small = file("small.apk", 1024);
        // Denying usage access makes sizes come from the files, and it makes the screen show the
        // row that asks for access.
        shadowOf((AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_IGNORED);

        boolean[] preloaded = {false};
        // The preload must finish before the activity is created, otherwise the lists would start
        // empty.
        PreloadApkFileManager.getInstance().preloadApkList(RuntimeEnvironment.getApplication(), () -> preloaded[0] = true);
        await(() -> preloaded[0]);
        AppControlActivity activity = Robolectric.buildActivity(AppControlActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Installed apps by name, with their install date.
        RecyclerView apps = activity.findViewById(R.id.recycler_uninstall);
        assertEquals(2, apps.getAdapter().getItemCount());
        assertEquals("Alpha", text(apps, 0, R.id.app_pkg_name));
        assertEquals("Beta", text(apps, 1, R.id.app_pkg_name));
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(installed));
        assertTrue(text(apps, 1, R.id.app_pkg_info).contains(date));

        // Nothing selected: the uninstall button does nothing.
        TextView uninstall = activity.findViewById(R.id.bt_uninstall);
        // With no row selected, the uninstall button opens no dialog.
        uninstall.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        clickRow(apps, 1);
        // The label carries the number of selected apps in parentheses, here 1 after selecting
        // Beta.
        assertEquals("卸载(1)", uninstall.getText().toString());
        uninstall.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppUninstallDialog);
        assertEquals("Beta", ((TextView) dialog.findViewById(R.id.pop_tv_app_name)).getText().toString());
        // Confirming in the dialog hands over to the system uninstaller with an ACTION_DELETE
        // intent for the package URI.
        dialog.findViewById(R.id.pop_bt_delete).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.example.beta", intent.getDataString());

        // The APK tab: both files, largest first; the delete button is the activity's.
        ((ViewPager) activity.findViewById(R.id.vp_app_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView files = activity.findViewById(R.id.recycler_all_delete);
        assertEquals(2, files.getAdapter().getItemCount());
        assertEquals("big.apk", text(files, 0, R.id.app_pkg_name));
        // Without usage access the top row asks for it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_open).getVisibility());
        activity.findViewById(R.id.bt_open).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        TextView delete = activity.findViewById(R.id.bt_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Clears the uninstall dialog, so the null check below sees only dialogs opened by the
        // delete click.
        ShadowDialog.reset();
        delete.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        clickRow(files, 1);
        // Row 1 is small.apk (1024 bytes), so the label shows the selected total "1KB".
        assertEquals("删除 1KB", delete.getText().toString());
        delete.performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_confirm).performClick();
        // Deletion finishes in the background, so the test waits for the row count to drop from 2
        // to 1.
        await(() -> files.getAdapter().getItemCount() == 1);
        assertFalse(small.exists());
        assertTrue(big.exists());
        assertEquals("big.apk", text(files, 0, R.id.app_pkg_name));
        // Nothing remains selected after the delete, so the label falls back to 0B.
        assertEquals("删除 0B", delete.getText().toString());
    }
}
