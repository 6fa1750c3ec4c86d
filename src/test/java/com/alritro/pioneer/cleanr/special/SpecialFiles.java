package com.alritro.pioneer.cleanr.special;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Files on the test's external storage, waits for background work, and recording views. */
final class SpecialFiles {
    private static final long DAY = 24 * 3600 * 1000L;

    /** A file of kb kilobytes last changed days ago. */
    static File make(String path, int kb, double days) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(kb * 1024L);
        }
        assertTrue(file.setLastModified(System.currentTimeMillis() - (long) (days * DAY)));
        return file;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view of the given interface that keeps the first argument of every call, as {name, arg}. */
    @SuppressWarnings("unchecked")
    static <V> V recorder(Class<V> view, List<Object[]> calls) {
        return (V) Proxy.newProxyInstance(view.getClassLoader(), new Class[]{view}, (proxy, method, args) -> {
            Object arg = args == null ? null : args[0];
            // The presenters refill the lists they pass, so a copy is kept.
            calls.add(new Object[]{method.getName(), arg instanceof List ? new ArrayList<>((List<?>) arg) : arg});
            return null;
        });
    }

    /** The first arguments of the calls of that name, in order. */
    @SuppressWarnings("unchecked")
    static <T> List<T> args(List<Object[]> calls, String name) {
        List<T> found = new ArrayList<>();
        for (Object[] call : calls) {
            if (call[0].equals(name)) found.add((T) call[1]);
        }
        return found;
    }
}
