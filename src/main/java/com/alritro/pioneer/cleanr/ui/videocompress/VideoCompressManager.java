package com.alritro.pioneer.cleanr.ui.videocompress;

import android.os.Environment;

import com.alritro.pioneer.cleanr.ui.core.CoreScanListener;
import com.alritro.pioneer.cleanr.ui.videocompress.data.VideoBean;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.dhl.filescanner.AbstractScanCallback;
import com.dhl.filescanner.FileScanner;

import org.jcodec.api.FrameGrab;
import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.Codec;
import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.scale.BicubicResampler;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the videos on external storage (size in pixels and duration read from the container) and
 * compresses one into a smaller copy beside it: every frame is decoded, scaled down and encoded
 * again as H.264 into MP4, in plain Java (jcodec). AAC sound (a phone camera's) is copied into the
 * copy unchanged; sound in other codecs is left out.
 */
public class VideoCompressManager {
    private static final String TAG = VideoCompressManager.class.getSimpleName();
    /** The MP4-family containers jcodec reads. */
    private static final String[] SUFFIXES = {".mp4", ".m4v", ".mov", ".3gp"};
    private static final VideoCompressManager INSTANCE = new VideoCompressManager();

    private CoreScanListener listener;
    private volatile List<VideoBean> videos = new ArrayList<>();

    public interface VideoListCallback {
        void onResult(List<VideoBean> videos);
    }

    public interface ProgressListener {
        void onProgress(float percent);
    }

    public static VideoCompressManager get() {
        return INSTANCE;
    }

    /** Called once, on the main thread, when the next listing has ended (after its callback). */
    public void setListener(CoreScanListener listener) {
        this.listener = listener;
    }

    /** The videos of the last listing still on storage; no scan, so it suits the main thread. */
    public List<VideoBean> getVideoListSyn() {
        List<VideoBean> list = new ArrayList<>();
        for (VideoBean video : videos) {
            if (new File(video.getPath()).exists()) list.add(video);
        }
        return list;
    }

    /** Lists afresh off the main thread; the callback gets the videos on the main thread, largest first. */
    public void getVideoListAsyn(VideoListCallback callback) {
        FileScanner scanner = new FileScanner();
        scanner.setScanParams(SUFFIXES, null, 2, -1, true);
        scanner.setScanHiddenEnable(false);
        scanner.setScanPath(new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()});
        scanner.startScan(new AbstractScanCallback() {
            @Override
            public void onScanStart() {
            }

            @Override
            public void onScanFinish(List<FileScanner.FindItem> files, boolean isCancel) {
                List<VideoBean> list = new ArrayList<>();
                for (FileScanner.FindItem item : files) {
                    VideoBean video = read(item);
                    if (video != null) list.add(video);
                }
                Collections.sort(list, (a, b) -> Long.compare(b.getSize(), a.getSize()));
                videos = list;
                HandlerManager.mainRun(() -> {
                    if (callback != null) callback.onResult(list);
                    CoreScanListener once = listener;
                    listener = null;
                    if (once != null) once.finish();
                });
            }
        });
    }

    /** Null for a file without a readable video track. */
    private static VideoBean read(FileScanner.FindItem item) {
        File file = new File(item.path);
        try (FileChannelWrapper channel = NIOUtils.readableChannel(file)) {
            DemuxerTrack track = MP4Demuxer.createMP4Demuxer(channel).getVideoTrack();
            if (track == null) return null;
            DemuxerTrackMeta meta = track.getMeta();
            Size size = meta.getVideoCodecMeta().getSize();
            return new VideoBean(file.getName(), item.path, item.size, Math.round(meta.getTotalDuration() * 1000),
                    size.getWidth(), size.getHeight());
        } catch (Exception e) {
            Logger.w(TAG, "unreadable video", item.path, e);
            return null;
        }
    }

    /** The compressed size: each side halved and rounded down to even (4:2:0 colour needs it), at least 2. */
    public static int[] targetSize(int width, int height) {
        return new int[]{Math.max(2, width / 2 & ~1), Math.max(2, height / 2 & ~1)};
    }

    /**
     * Re-encodes the video at targetSize and its own frame rate into "name_compressed.mp4" beside
     * it, with its AAC sound packets copied, reporting 0 to 100 (for the video frames) on the
     * calling thread. Blocking. Returns the copy, or null (leaving no copy) when the video cannot be
     * decoded or comes out no smaller.
     */
    public File compress(VideoBean video, ProgressListener progress) {
        File source = new File(video.getPath());
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(source.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_compressed.mp4");
        boolean done = false;
        try (FileChannelWrapper in = NIOUtils.readableChannel(source);
             FileChannelWrapper sound = NIOUtils.readableChannel(source);
             FileChannelWrapper sink = NIOUtils.writableChannel(out)) {
            FrameGrab grab = FrameGrab.createFrameGrab(in);
            DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
            int frames = Math.max(1, meta.getTotalFrames());
            int fps = Math.max(1, (int) Math.round(frames / meta.getTotalDuration()));
            MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(sink);
            H264Encoder encoder = H264Encoder.createH264Encoder();
            MuxerTrack track = null;
            Picture frame, scaled = null, yuv = null;
            BicubicResampler resampler = null;
            Transform toYuv = null;
            progress.onProgress(0);
            for (int count = 1; (frame = grab.getNativeFrame()) != null; count++) {
                frame = frame.cropped();
                if (scaled == null) {
                    int[] size = targetSize(frame.getWidth(), frame.getHeight());
                    scaled = Picture.create(size[0], size[1], frame.getColor());
                    yuv = Picture.create(size[0], size[1], ColorSpace.YUV420J);
                    resampler = new BicubicResampler(frame.getSize(), scaled.getSize());
                    toYuv = ColorUtil.getTransform(frame.getColor(), ColorSpace.YUV420J);
                    track = muxer.addVideoTrack(Codec.H264, VideoCodecMeta.createSimpleVideoCodecMeta(scaled.getSize(), ColorSpace.YUV420J));
                }
                resampler.resample(frame, scaled);
                toYuv.transform(scaled, yuv);
                VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(yuv, ByteBuffer.allocate(encoder.estimateBufferSize(yuv)));
                track.addFrame(Packet.createPacket(encoded.getData(), count - 1, fps, 1, count - 1,
                        encoded.isKeyFrame() ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
                progress.onProgress(Math.min(100f, count * 100f / frames));
            }
            // The demuxer hands AAC packets over with ADTS headers, which the muxer reads for the track's format.
            for (DemuxerTrack audio : MP4Demuxer.createMP4Demuxer(sound).getAudioTracks()) {
                if (audio.getMeta().getCodec() != Codec.AAC) continue;
                MuxerTrack copy = muxer.addAudioTrack(Codec.AAC, audio.getMeta().getAudioCodecMeta());
                for (Packet packet; (packet = audio.nextFrame()) != null; ) copy.addFrame(packet);
            }
            muxer.finish();
            done = scaled != null;
        } catch (Exception e) {
            Logger.w(TAG, "compress failed", video.getPath(), e);
        }
        if (done && out.length() < video.getSize()) return out;
        out.delete();
        return null;
    }
}
