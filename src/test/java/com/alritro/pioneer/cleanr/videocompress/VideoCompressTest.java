/*
 * Robolectric tests of video compression. jcodec encodes small textured H.264 MP4s, and a
 * camera-style sample is copied in from a shared media folder. The tests drive the home badge, the
 * compress screen's list, and the tap, confirm, progress and result flow, then call
 * VideoCompressManager.targetSize and compress directly. jcodec's MP4Demuxer reads the outputs
 * back to check picture size, frame counts, durations and the audio packets.
 */
package com.alritro.pioneer.cleanr.videocompress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.alritro.pioneer.cleanr.ui.main.MainActivity;
import com.alritro.pioneer.cleanr.ui.videocompress.VideoCompressActivity;
import com.alritro.pioneer.cleanr.ui.videocompress.VideoCompressManager;
import com.alritro.pioneer.cleanr.ui.videocompress.data.VideoBean;
import com.alritro.pioneer.cleanr.util.SizeUtil;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.Codec;
import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VideoCompressTest {

    /** A small textured H.264 MP4: 6 frames at 2 fps, 3 seconds. */
    private static File mp4(String name, int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileChannelWrapper out = NIOUtils.writableChannel(file)) {
            // At 2 frames per second, six frames make 3 s, which is the 00:03 the list shows.
            SequenceEncoder encoder = SequenceEncoder.createWithFps(out, Rational.R(2, 1));
            for (int i = 0; i < 6; i++) {
                Picture picture = Picture.create(width, height, ColorSpace.RGB);
                byte[] data = picture.getPlaneData(0);
                // The bytes depend on the index, the frame and the row (p / (width × 3), three
                // bytes per RGB pixel), so each frame has its own varied texture to encode.
                for (int p = 0; p < data.length; p++) data[p] = (byte) ((p * 37 + i * 11) ^ (p / (width * 3)) * 9);
                encoder.encodeNativeFrame(picture);
            }
            encoder.finish();
        }
        return file;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round gives the main looper 20 ms and sleeps 10 ms so background threads can
        // progress, for up to 500 rounds before the final assertion.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(RecyclerView list, int position, int id) {
        // Throws if the row has no bound holder, so callers wait for the holder first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void homeBadgeCountsTheVideosAndTheScreenListsThem() throws Exception {
        mp4("DCIM/Camera/trip.mp4", 96, 64);
        mp4("Movies/clip.mp4", 64, 48);
        // The storage permissions are granted before either screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        TextView badge = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.compress_value);
        await(() -> badge.getVisibility() == View.VISIBLE);
        // The badge text starts with the count of the two videos created above.
        assertEquals("2个视频可压缩", badge.getText().toString());

        RecyclerView list = Robolectric.buildActivity(VideoCompressActivity.class).setup().get().findViewById(R.id.vc_list);
        // Waits for both rows to be bound, not just counted, because text() reads their views.
        await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("trip.mp4", text(list, 0, R.id.vc_item_name));
        // The info line ends with the duration and the width×height of the encoded 96×64 file.
        assertTrue(text(list, 0, R.id.vc_item_info).endsWith(" · 00:03 · 96×64"));
        assertEquals("clip.mp4", text(list, 1, R.id.vc_item_name));
    }

    /** Reads the tracks of an MP4: the video meta, then each sound track's meta and packet count. */
    private static Object[] tracks(File file) throws Exception {
        try (FileChannelWrapper in = NIOUtils.readableChannel(file)) {
            MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(in);
            // The array starts with the video meta, followed by a meta and packet count for each
            // sound track. One sound track therefore gives 3 entries and a silent file gives 1.
            List<Object> tracks = new ArrayList<>(Collections.singletonList(demuxer.getVideoTrack().getMeta()));
            for (DemuxerTrack audio : demuxer.getAudioTracks()) {
                int packets = 0;
                while (audio.nextFrame() != null) packets++;
                tracks.add(audio.getMeta());
                tracks.add(packets);
            }
            return tracks.toArray();
        }
    }

    @Test
    public void compressingLeavesASmallerMp4WithTheSoundBesideTheOriginal() throws Exception {
        // A phone camera's kind of file: 480x360 H.264 High profile, 30 frames in 2 s, with AAC sound.
        File original = new File(Environment.getExternalStorageDirectory(), "Movies/walk.mp4");
        original.getParentFile().mkdirs();
        // The path is resolved against the test's working directory.
        Files.copy(Paths.get("../shared/media/camera-aac.mp4"), original.toPath());
        VideoCompressActivity activity = Robolectric.buildActivity(VideoCompressActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.vc_list);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // After the confirm, the newest dialog is the progress dialog, so it is fetched only now.
        ProgressBar progress = ShadowDialog.getLatestDialog().findViewById(R.id.progress);

        TextView result = activity.findViewById(R.id.vc_result);
        await(() -> result.getVisibility() == View.VISIBLE);
        assertEquals(100, progress.getProgress());
        // The copy sits beside the original, named with the _compressed suffix.
        File copy = new File(original.getParentFile(), "walk_compressed.mp4");
        assertTrue(copy.length() > 0 && copy.length() < original.length());
        Object[] before = tracks(original), after = tracks(copy);
        DemuxerTrackMeta video = (DemuxerTrackMeta) after[0];
        assertEquals(240, video.getVideoCodecMeta().getSize().getWidth());
        // Each side of 480×360 is halved, giving 240×180.
        assertEquals(180, video.getVideoCodecMeta().getSize().getHeight());
        assertEquals(30, video.getTotalFrames());
        // All 30 frames are kept, and the duration matches the original within 0.01.
        assertEquals(((DemuxerTrackMeta) before[0]).getTotalDuration(), video.getTotalDuration(), 0.01);
        // The sound track is there with every packet of the original's, over about the same time.
        assertEquals(3, after.length);
        DemuxerTrackMeta sound = (DemuxerTrackMeta) after[1];
        assertEquals(Codec.AAC, sound.getCodec());
        assertEquals(((DemuxerTrackMeta) before[1]).getAudioCodecMeta().getSampleRate(), sound.getAudioCodecMeta().getSampleRate());
        // Matching packet counts mean every sound packet was carried over.
        assertEquals(before[2], after[2]);
        assertEquals(((DemuxerTrackMeta) before[1]).getTotalDuration(), sound.getTotalDuration(), 0.1);
        // The result line shows both sizes formatted by SizeUtil.formatSize.
        assertEquals("压缩前" + SizeUtil.formatSize(original.length()) + "，压缩后" + SizeUtil.formatSize(copy.length()),
                result.getText().toString());
    }

    @Test
    public void eachSideIsHalvedToAnEvenSizeOfAtLeastTwo() {
        assertArrayEquals(new int[]{960, 540}, VideoCompressManager.targetSize(1920, 1080));
        // 97 / 2 = 48.5 is cut to 48. 66 / 2 = 33 is odd, so it drops to 32.
        assertArrayEquals(new int[]{48, 32}, VideoCompressManager.targetSize(97, 66));
        // 3 / 2 = 1 and 1 / 2 = 0 are both raised to the minimum of 2.
        assertArrayEquals(new int[]{2, 2}, VideoCompressManager.targetSize(3, 1));
    }

    @Test
    public void aSilentVideoStillCompressesAndAnUndecodableOneLeavesNoCopy() throws Exception {
        File silent = mp4("Movies/silent.mp4", 96, 64);
        // compress is called directly, with a progress callback that ignores its value, and
        // returns the output file.
        File copy = VideoCompressManager.get().compress(new VideoBean(silent.getName(), silent.getPath(), silent.length(), 3000, 96, 64), p -> { });
        assertTrue(copy.length() < silent.length());
        Object[] tracks = tracks(copy);
        assertEquals(1, tracks.length);
        // With no sound track, only the video meta remains, still with all six frames.
        assertEquals(6, ((DemuxerTrackMeta) tracks[0]).getTotalFrames());

        File broken = new File(Environment.getExternalStorageDirectory(), "broken.mov");
        try (RandomAccessFile raf = new RandomAccessFile(broken, "rw")) {
            // A 4096-byte file with no video in it.
            raf.setLength(4096);
        }
        VideoBean video = new VideoBean(broken.getName(), broken.getPath(), 4096, 1000, 64, 48);
        assertNull(VideoCompressManager.get().compress(video, p -> { }));
        // A failed compress returns null and leaves no partial output file.
        assertFalse(new File(broken.getParentFile(), "broken_compressed.mp4").exists());
    }
}
