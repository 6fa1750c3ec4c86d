/*
 * A Robolectric test that starts the local ApiServer on a free port and puts its address in the
 * cleanr.host property. It then opens SplashActivity, answers the agreement dialog and follows up
 * to five started activities. show idles the main looper so a screen settles, then prints its
 * texts through print and texts, a recursive walk of the views. next advances the looper's clock
 * until an activity asks to start another one. The view shown last is drawn into a PNG.
 */
package com.alritro.pioneer.cleanr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alritro.pioneer.cleanr.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import server.ApiServer;

/**
 * The start command (README): runs the app in its host, Robolectric, against the stand-in server on this machine.
 * It opens the launcher activity, prints the texts on screen, taps "agree" on the agreement dialog, follows the
 * screens the app opens and saves a screenshot of the last one as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        // Port 0 lets the server pick a free port; the address it returns is set before any
        // activity is built.
        System.setProperty("cleanr.host", server.start(0));
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View screen = show(activity);
        // The latest dialog is taken as the agreement dialog. Its decor view becomes the screen,
        // so the screenshot shows the dialog if no activity follows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen = dialog.getWindow().getDecorView();
            print("dialog", screen);
            dialog.findViewById(R.id.btn_agree).performClick();
        }
        Intent next;
        // At most five further activities are followed; the loop stops early when next finds none
        // within 10 s of looper time.
        for (int i = 0; i < 5 && (next = next(activity)) != null; i++) {
            // The activity class is loaded from the component name, and the intent is passed on so
            // its extras arrive. visible() attaches the window so the views get a size to draw.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().visible().get();
            screen = show(activity);
        }
        // createBitmap throws if the screen has zero width or height, that is, if the view never
        // got a size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        server.stop();
    }

    /** Runs the main looper, the clock going on, until the activity starts another one or 10 s pass. */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            // idleFor moves the paused looper clock 100 ms ahead and runs the tasks that come due,
            // so delayed posts fire. A hundred rounds make 10 s of looper time; the real sleep
            // gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        return next;
    }

    private static View show(Activity activity) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            // idle runs only tasks already due and does not move the clock. Twenty rounds with
            // sleeps let background results arrive in about 2 s of real time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        print(activity.getClass().getSimpleName(), root);
        return root;
    }

    private static void print(String title, View view) {
        System.out.println("== " + title);
        texts(view);
    }

    private static void texts(View view) {
        // A view that is GONE or INVISIBLE is skipped together with its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews too, so their labels print; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
