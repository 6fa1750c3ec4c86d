package com.alritro.pioneer.cleanr.picture;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.ui.picture.PreloadPictureFileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Pictures on the test's external storage, and waits for the app's background work. */
final class PictureFiles {
    static final int GRADIENT = 0, STRIPES = 1, CIRCLE = 2, CHECKS = 3;

    /** A picture of one pattern in tint over black, width x 3/4 width; ".png" saves it lossless. */
    static File picture(String path, int pattern, int tint, int width) throws IOException {
        int height = width * 3 / 4;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint();
        paint.setColor(tint);
        if (pattern == CIRCLE) {
            canvas.drawCircle(width / 3f, height / 2f, height / 3f, paint);
        }
        // Eight columns: fading, every other one, or every other cell.
        for (int i = 0; i < 8 && pattern != CIRCLE; i++) {
            paint.setAlpha(pattern == GRADIENT ? 255 - i * 32 : 255);
            for (int j = 0; j < 8; j++) {
                if (pattern == GRADIENT || i % 2 == (pattern == CHECKS ? j % 2 : 0)) {
                    canvas.drawRect(width * i / 8f, height * j / 8f, width * (i + 1) / 8f, height * (j + 1) / 8f, paint);
                }
            }
        }
        File file = file(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static File video(String path, int bytes) throws IOException {
        File file = file(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    static File file(String path) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        return file;
    }

    static void preload() throws InterruptedException {
        boolean[] done = {false};
        PreloadPictureFileManager.getInstance().preloadPictureFile(() -> done[0] = true);
        await(() -> done[0]);
    }

    /** Runs the main looper until background work has posted back what the check waits for. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks a view of a row once the list has laid that row out. */
    static void click(RecyclerView list, int position, int id) throws InterruptedException {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    private PictureFiles() {
    }
}
