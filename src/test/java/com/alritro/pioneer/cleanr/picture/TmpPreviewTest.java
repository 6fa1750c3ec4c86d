package com.alritro.pioneer.cleanr.picture;

import static com.alritro.pioneer.cleanr.picture.PictureFiles.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.picture.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpPreviewTest {
    static void shot(android.app.Activity a, String name) throws Exception {
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20); }
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void previews() throws Exception {
        File same = picture("DCIM/Screenshots/same.jpg", CHECKS, Color.WHITE, 160);
        java.nio.file.Files.copy(same.toPath(), file("Download/same_copy.jpg").toPath());
        picture("DCIM/Camera/1.jpg", STRIPES, Color.WHITE, 160);
        picture("DCIM/Camera/2.jpg", GRADIENT, Color.RED, 160);
        picture("DCIM/Camera/3.jpg", CIRCLE, Color.GREEN, 160);
        video("DCIM/Camera/clip.mp4", 2048);
        preload();
        PictureActivity host = Robolectric.buildActivity(PictureActivity.class).setup().get();
        shot(host, "g_picture");
        click(host.findViewById(R.id.recycler_picture), 3, R.id.bt_to_medium);
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        PictureDetailActivity d = Robolectric.buildActivity(PictureDetailActivity.class, next.intent).setup().get();
        click(d.findViewById(R.id.recycler_medium), 0, R.id.img_chose);
        shot(d, "g_detail");
    }
}
