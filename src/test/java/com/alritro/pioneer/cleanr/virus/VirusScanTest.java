/*
 * Checks the virus scan screen under Robolectric, where the digest list is expected to flag both
 * stored files and installed apps whose bytes match a listed SHA-256. Each scenario first writes
 * files to the emulated external storage or the app's files folder and may register a fake package
 * with the shadow package manager. It then builds VirusActivity and waits with await until the
 * scan has shown its result, and reads the status text and the list rows. The digest parser and
 * the file hash are also checked directly, apart from any activity.
 */
package com.alritro.pioneer.cleanr.virus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.virus.VirusActivity;
import com.alritro.pioneer.cleanr.ui.virus.cloud.TrustLookSdk;
import com.alritro.pioneer.cleanr.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VirusScanTest {
    /** The anti-virus test file, whose digest the shipped list holds. */
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    /**
     * Creates missing parent folders and overwrites any existing file with the ASCII bytes. It
     * returns the same File so that callers can chain getPath.
     */
    private static File write(File file, String content) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.US_ASCII));
        }
        return file;
    }

    /**
     * Polls up to 300 times. Each pass advances the main looper by 20 ms and sleeps 10 ms of real
     * time, so a background scan can post its results. The final assert fails the test instead of
     * letting it hang.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Throws if the row at position is not bound, because findViewHolderForAdapterPosition then
     * gives null. Callers must wait until the row is laid out.
     */
    private static TextView row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Before
    public void loadList() {
        // Runs before every test, so TrustLookSdk is set up with the application before any
        // activity is built.
        TrustLookSdk.getInstance().initTl(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listedApksAreReportedAndRemovedOnRequest() throws Exception {
        // Two risks are expected here: the fake app, whose source APK holds the listed content,
        // and the file under Download. The file at the storage root must survive.
        File bad = write(new File(Environment.getExternalStorageDirectory(), "Download/game.apk"), EICAR);
        File good = write(new File(Environment.getExternalStorageDirectory(), "tool.apk"), "harmless");
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.bad";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.nonLocalizedLabel = "Bad";
        app.applicationInfo.sourceDir = write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "base.apk"), EICAR).getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);

        ActivityController<VirusActivity> controller = Robolectric.buildActivity(VirusActivity.class).setup();
        VirusActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.vs_list);
        TextView status = activity.findViewById(R.id.vs_status);
        // Waits for both rows and for row 1 to be bound, since the row calls below dereference its
        // view holder.
        await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("发现2个风险", status.getText().toString());
        assertEquals("Bad", row(list, 0, R.id.vs_item_name).getText().toString());
        assertEquals("卸载", row(list, 0, R.id.vs_item_action).getText().toString());
        assertEquals(bad.getPath(), row(list, 1, R.id.vs_item_info).getText().toString());
        assertEquals("删除", row(list, 1, R.id.vs_item_action).getText().toString());

        // The delete action opens a confirmation dialog. Confirming and idling the looper must
        // remove only the listed file, dropping the count from 2 to 1.
        row(list, 1, R.id.vs_item_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bad.exists());
        assertTrue(good.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("发现1个风险", status.getText().toString());

        // The app row only starts an ACTION_DELETE intent for the package. The test removes the
        // package itself, and it expects pause then resume to clear the last row.
        row(list, 0, R.id.vs_item_action).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.bad", uninstall.getDataString());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(app.packageName);
        controller.pause().resume();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("未发现病毒，手机很安全", status.getText().toString());
    }

    /**
     * Comments after # and blank lines are dropped, and the rest is trimmed and lower-cased. For
     * example, "  AB12  " becomes ab12 and "cd34 # a note\r" becomes cd34.
     */
    @Test
    public void listLinesAreTrimmedLowerCasedAndTheWholeFileIsHashedWithSha256() throws Exception {
        assertEquals(new HashSet<>(Arrays.asList("ab12", "cd34")),
                TrustLookSdk.parseDigests("# header\n  AB12  \n\ncd34 # a note\r\n   # only a note\n"));
        File file = write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "abc.apk"), "abc");
        // This is the standard SHA-256 value of the three bytes abc, which shows the whole file is
        // hashed with nothing added.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", FileUtil.sha256(file));
    }

    @Test
    public void aDeviceWithoutListedApksIsReportedClean() throws Exception {
        write(new File(Environment.getExternalStorageDirectory(), "tool.apk"), "harmless");
        VirusActivity activity = Robolectric.buildActivity(VirusActivity.class).setup().get();
        View progress = activity.findViewById(R.id.vs_progress);
        // No row ever appears on a clean device, so the progress view turning GONE is the only
        // sign that the scan has finished.
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals("未发现病毒，手机很安全", ((TextView) activity.findViewById(R.id.vs_status)).getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.vs_list)).getAdapter().getItemCount());
    }
}
