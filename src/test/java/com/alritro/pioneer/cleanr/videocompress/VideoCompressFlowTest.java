package com.alritro.pioneer.cleanr.videocompress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.ui.dialog.CompressDialog;
import com.alritro.pioneer.cleanr.ui.main.MainActivity;
import com.alritro.pioneer.cleanr.ui.videocompress.VideoCompressActivity;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VideoCompressFlowTest {

    /** A small textured H.264 MP4: 6 frames at 2 fps, 3 seconds. */
    static File mp4(String name, int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileChannelWrapper out = NIOUtils.writableChannel(file)) {
            SequenceEncoder encoder = SequenceEncoder.createWithFps(out, Rational.R(2, 1));
            for (int i = 0; i < 6; i++) {
                Picture picture = Picture.create(width, height, ColorSpace.RGB);
                byte[] data = picture.getPlaneData(0);
                for (int p = 0; p < data.length; p++) data[p] = (byte) ((p * 37 + i * 11) ^ (p / (width * 3)) * 9);
                encoder.encodeNativeFrame(picture);
            }
            encoder.finish();
        }
        return file;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void homeBadgeCountsTheVideosAndTheScreenListsThem() throws Exception {
        mp4("DCIM/Camera/trip.mp4", 96, 64);
        mp4("Movies/clip.mp4", 64, 48);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.compress_value);
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2个视频可压缩", badge.getText().toString());

        VideoCompressActivity activity = Robolectric.buildActivity(VideoCompressActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.vc_list);
        await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("trip.mp4", text(first, R.id.vc_item_name));
        assertTrue(text(first, R.id.vc_item_info).endsWith(" · 00:03 · 96×64"));
        assertTrue(text(first, R.id.vc_item_path).endsWith("DCIM/Camera/trip.mp4"));
        assertEquals("clip.mp4", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.vc_item_name));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.vc_summary).startsWith("共2个视频"));
    }

    @Test
    public void compressingLeavesASmallerMp4BesideTheOriginal() throws Exception {
        File original = mp4("Movies/walk.mp4", 96, 64);
        VideoCompressActivity activity = Robolectric.buildActivity(VideoCompressActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.vc_list);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("将“walk.mp4”压缩为48×32，副本保存在原视频旁", text(confirm.getWindow().getDecorView(), R.id.tv_desc));
        confirm.findViewById(R.id.tv_confirm).performClick();
        CompressDialog progress = (CompressDialog) ShadowDialog.getLatestDialog();

        TextView result = activity.findViewById(R.id.vc_result);
        await(() -> result.getVisibility() == View.VISIBLE);
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progress)).getProgress());
        File copy = new File(original.getParentFile(), "walk_compressed.mp4");
        assertTrue(copy.length() > 0 && copy.length() < original.length());
        try (FileChannelWrapper in = NIOUtils.readableChannel(copy)) {
            DemuxerTrackMeta meta = MP4Demuxer.createMP4Demuxer(in).getVideoTrack().getMeta();
            assertEquals(48, meta.getVideoCodecMeta().getSize().getWidth());
            assertEquals(32, meta.getVideoCodecMeta().getSize().getHeight());
            assertEquals(6, meta.getTotalFrames());
        }
        String[] before = com.alritro.pioneer.cleanr.util.FileUtil.getFileSize(original.length());
        String[] after = com.alritro.pioneer.cleanr.util.FileUtil.getFileSize(copy.length());
        assertEquals("压缩前" + before[0] + before[1] + "，压缩后" + after[0] + after[1], result.getText().toString());
        // The copy joins the list.
        await(() -> list.getAdapter().getItemCount() == 2);
    }
}
