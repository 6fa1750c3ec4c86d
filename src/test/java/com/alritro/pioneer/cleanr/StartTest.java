/*
 * Two Robolectric tests of the start path. The first starts SplashActivity three times within one
 * test, so the agreement flag written by one start is read by the next. startSplash builds and
 * resumes a new splash, then idles the main looper so that the dialog is shown before it is
 * checked. The second test opens MainActivity directly and finds its fragments through the helper
 * fragment.
 */
package com.alritro.pioneer.cleanr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.ui.dialog.StartDialog;
import com.alritro.pioneer.cleanr.ui.main.HomePageFragment;
import com.alritro.pioneer.cleanr.ui.main.MainActivity;
import com.alritro.pioneer.cleanr.ui.main.MineFragment;
import com.alritro.pioneer.cleanr.ui.splash.SplashActivity;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start path: the agreement dialog and its two answers, and the main screen with its two tabs (net.ServerTest follows the chain after the agreement). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * setup runs create, start and resume; the idle afterwards runs the posts those steps queue.
     */
    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void agreementIsAskedUntilAgreedThenStartGoesStraightOn() {
        SplashActivity splash = startSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StartDialog && dialog.isShowing());
        // Cancel must finish the splash without storing agreement, so the flag reads as its
        // default, false.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(false, SharedPreferencesUtils.getParam(splash, "isReadAgreement", false));

        splash = startSplash();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StartDialog && dialog.isShowing());
        // Agree must store true under isReadAgreement and close the dialog.
        dialog.findViewById(R.id.btn_agree).performClick();
        assertEquals(true, SharedPreferencesUtils.getParam(splash, "isReadAgreement", false));
        assertFalse(dialog.isShowing());

        // The dialog record is cleared first, so a null latest dialog proves that the third start
        // showed none.
        ShadowDialog.reset();
        startSplash();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void mainScreenShowsHomeAndOpensMine() {
        // visible() attaches the window so that views lay out and clicks reach them.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        HomePageFragment home = fragment(main, HomePageFragment.class);
        TextView headline = home.getView().findViewById(R.id.check_garbage);
        // The headline must contain "0MB", and the function list must hold exactly five entries.
        assertTrue(headline.getText().toString().contains("0MB"));
        RecyclerView entries = home.getView().findViewById(R.id.fun_recycler);
        assertEquals(5, entries.getAdapter().getItemCount());

        // The mine tab starts unselected; after the click and an idle, it must be selected and
        // MineFragment must have a view.
        assertFalse(main.findViewById(R.id.tab_mine).isSelected());
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.tab_mine).isSelected());
        assertNotNull(fragment(main, MineFragment.class).getView());
    }

    /**
     * Returns the first fragment of the given type among those the activity's fragment manager
     * holds; otherwise it fails with an AssertionError that names the type.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
