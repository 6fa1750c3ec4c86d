/*
 * Supports the media detail screen: it sums and counts the selected SecondPreviewNode items in a
 * list, clears their selection, and deletes the selected files. Deletion runs on a ThreadPoolUtil
 * thread. Each selected picture is first re-encoded as JPEG, shrunk to at most 2 MB and stored in
 * the recycle-bin database; then each selected file is deleted. The result is posted to the view
 * on the main thread. The view given to the constructor supplies the database context and receives
 * the callback.
 */
package com.alritro.pioneer.cleanr.ui.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.db.AppDaoManager;
import com.alritro.pioneer.cleanr.db.picture.PictureBinDaoEntity;
import com.alritro.pioneer.cleanr.ui.picture.node.SecondPreviewNode;
import com.alritro.pioneer.cleanr.ui.picture.view.DeleteSelectionMediumView;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PictureDetailPresenter extends BasePresenter<PictureDetailActivity> {
    private final String TAG = PictureDetailPresenter.class.getSimpleName();
    /**
     * The screen, seen through its deletion callback. Its getCurrentActivity is the context used
     * to open the database.
     */
    private DeleteSelectionMediumView mView;

    public PictureDetailPresenter(PictureDetailActivity currentActivity) {
        super();
        this.mView = currentActivity;
    }

    /**
     * Adds getFileSize for each selected SecondPreviewNode and skips other node types. A null or
     * empty list gives 0.
     */
    public long getTotalCheckedSize(List<BaseNode> list) {
        long size = 0;
        if (list != null && list.size() > 0) {
            for (BaseNode node : list) {
                if (node instanceof SecondPreviewNode) {
                    SecondPreviewNode spn = (SecondPreviewNode) node;
                    if (spn.isSelected()) {
                        size += spn.getFileSize();
                    }
                }
            }
        }
        return size;
    }

    public void resetSelectionStatus(List<BaseNode> list) {
        if (list != null && list.size() > 0) {
            for (BaseNode node : list) {
                if (node instanceof SecondPreviewNode) {
                    SecondPreviewNode spn = (SecondPreviewNode) node;
                    spn.setSelected(false);
                }
            }
        }
    }

    /**
     * Counts only selected SecondPreviewNode items, so other node types never add to the number
     * shown in the dialog.
     */
    public int getSelectedNum(List<BaseNode> list) {
        int num = 0;
        if (list != null && list.size() > 0) {
            for (BaseNode mediumNode : list) {
                if (mediumNode instanceof SecondPreviewNode) {
                    SecondPreviewNode spn = (SecondPreviewNode) mediumNode;
                    if (spn.isSelected()) {
                        num++;
                    }
                }

            }
        }
        return num;
    }

    /**
     * Runs on a pool thread; the deleted nodes leave the given list on the main thread, where the
     * screen reads it, just before the result is posted.
     */
    public void deleteSelectionMedium(List<BaseNode> list) {
        if (list != null && list.size() > 0) {
            ThreadPoolUtil.exec(() -> {
                // Starts true, so it stays true when nothing is selected. It turns false when
                // items were selected and none of them could be deleted.
                AtomicBoolean isSuccess = new AtomicBoolean(true);
                List<BaseNode> deleted = new ArrayList<>();
                Iterator<BaseNode> iterator = list.iterator();
                while (iterator.hasNext()) {
                    BaseNode node = iterator.next();
                    // A null element ends the whole scan, so selected items after it are neither
                    // deleted nor removed from the list.
                    if (node == null) {
                        break;
                    }
                    if (node instanceof SecondPreviewNode) {
                        SecondPreviewNode spn = (SecondPreviewNode) node;
                        if (spn.isSelected()) {
                            Log.d(TAG, "当前删除媒体类型isPicture: " + !spn.isVideo());
                            // Only pictures are copied to the recycle bin; videos go straight to
                            // file deletion.
                            if (spn.isPicture()) {
                                // 图片先压缩存入回收站数据库
                                    String fileName = spn.getFileName();
                                    String filePath = spn.getFilePath();
                                    if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(filePath)) {
                                        // If the file cannot be read, an empty array comes back.
                                        // That skips the database insert but not the file deletion
                                        // below.
                                        byte[] content = getPicture(filePath);
                                        content = imageTransform(content);
                                        if (content != null && content.length > 0) {
                                            Log.d(TAG, fileName + filePath);
                                            // The bin row holds the name, the path, the compressed
                                            // bytes, the original file size, false, and the
                                            // current time in milliseconds.
                                            AppDaoManager.Instance().getDB(mView.getCurrentActivity()).PictureBinDao().
                                                    insertPicture(new PictureBinDaoEntity(fileName, filePath, content, spn.getFileSize(), false, System.currentTimeMillis()));
                                        }
                                    }
                            }
                            boolean success = FileUtil.deleteFileSafely(spn.getFile());
                            // Worked case with A failing, B succeeding and C failing: the flag is
                            // false after A, true after B, and still true after C because B is
                            // already in deleted.
                            isSuccess.set(success || !deleted.isEmpty());
                            if (success) { //删除成功
                                deleted.add(node);
                            } else {
                                Log.d(TAG, "删除媒体类型err！！！");
                            }
                        }
                    }
                }
                HandlerManager.mainRun(() -> {
                    list.removeAll(deleted);
                    mView.onDeleteSelectionMediumFinished(isSuccess.get());
                });
            });
        }
    }

    /**
     * 循环缩放压缩图片，直到不超过2M
     */
    private byte[] imageTransform(byte[] imgBytes) {
        if (imgBytes == null) {
            return new byte[0];
        }
        try {
            // The limit is 2 * 1024 * 1024 = 2,097,152 bytes. Each pass decodes the image, scales
            // both sides to 80% (4000x3000 becomes 3200x2400, about 64% of the pixels) and
            // recompresses it as JPEG at quality 80. Any Throwable, such as from a failed decode,
            // ends the loop, and the bytes from the last finished pass are returned.
            while (imgBytes.length > 2 * 1024 * 1024) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.8), (int) (bitmap.getHeight() * 0.8), true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                imgBytes = baos.toByteArray();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return imgBytes;
    }

    /**
     * Decodes the file and re-encodes it as JPEG at quality 80, whatever its original format. If
     * opening fails, or decoding yields no bitmap so compress throws, the result is an empty
     * array. Closing a ByteArrayOutputStream has no effect, so its bytes can still be read after
     * the finally block.
     */
    public byte[] getPicture(String path) {
        BufferedInputStream bis = null;
        Bitmap bitmap = null;
        ByteArrayOutputStream baos = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(path));
            bitmap = BitmapFactory.decodeStream(bis);
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Throwable e) {
                    Log.e(TAG, "BufferedInputStream close err");
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (Throwable e) {
                    Log.e(TAG, "ByteArrayOutputStream close err");
                }
            }
        }
        return baos != null ? baos.toByteArray() : new byte[0];
    }

}
