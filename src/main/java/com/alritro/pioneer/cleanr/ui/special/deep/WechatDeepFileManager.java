/*
 * Scans the WeChat storage folders on a worker thread, stores each found image, audio, video and
 * voice file as a database row, then rebuilds one title node per type from database queries for
 * the deep-clean screen. Control runs findDeepFile, then the scan callback, then saveToDb for each
 * file, then findDeep, then postDone. The manager is held as one shared instance. Its node list
 * and running flag are shared by the worker code and the main thread. A listener attached with
 * setOnSearchDeepFile gets the current state at once. Scan results and the refresh after
 * onFileDelete arrive later through the three OnSearchDeepFile callbacks.
 */
package com.alritro.pioneer.cleanr.ui.special.deep;

import android.content.Context;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dhl.filescanner.FileScanner;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.db.AppDaoManager;
import com.alritro.pioneer.cleanr.db.AppDatabase;
import com.alritro.pioneer.cleanr.db.wechat.WeChatDeepEntity;
import com.alritro.pioneer.cleanr.ui.core.CoreScanFileManager;
import com.alritro.pioneer.cleanr.ui.core.ScanCallBack;
import com.alritro.pioneer.cleanr.ui.special.SpConstant;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WechatDeepFileManager {
    private final static String TAG = "WechatDeepFileManager";
    /**
     * Title nodes in deepItems order. findDeep rebuilds it and onFileDelete edits it in place.
     * Listeners get this same list object, not a copy.
     */
    private final List<BaseNode> deepList = new ArrayList<>();
    private OnSearchDeepFile onSearchDeepFile;
    // 排序规则:图片、视频、语音、音频
    private final static Integer[] deepItems = {
            0, 2,
            5, 1
    };
    /**
     * True while idle. findDeepFile sets it to false when a scan starts. Only postDone sets it
     * back to true, from its main-thread runnable.
     */
    private boolean isDone = true;
    private static WechatDeepFileManager mInstance = null;
    private AppDatabase database;
    private String base64Path;

    /**
     * Created lazily with the first caller's context; contexts passed by later callers are
     * ignored.
     */
    public static synchronized WechatDeepFileManager Instance(Context ctx) {
        if (mInstance == null) {
            mInstance = new WechatDeepFileManager(ctx);
        }
        return mInstance;
    }

    public WechatDeepFileManager(Context ctx) {
        // 初始化数据库
        if (database == null) {
            database = AppDaoManager.Instance().getDB(ctx);
        }
    }

    /**
     * Replays the current state to a new listener. While a scan runs, the listener only gets
     * onScanning. When idle, it gets onDeepFileDone exactly once: through the first branch if
     * there are nodes (for example 4), or through the second if the list is empty.
     */
    public void setOnSearchDeepFile(OnSearchDeepFile listener) {
        this.onSearchDeepFile = listener;
        if (onSearchDeepFile == null)
            return;
        // 如果逻辑正在执行,不进行重复执行
        if (!isDone) {
            onSearchDeepFile.onScanning();
            return;
        }
        if (deepList.size() > 0)
            onSearchDeepFile.onDeepFileDone(deepList);
        if (isDone && deepList.size() == 0) {
            onSearchDeepFile.onDeepFileDone(deepList);
        }
    }


    /**
     * The work runs on ThreadPoolUtil. A call made while a scan is running logs and returns
     * without starting a second scan.
     */
    public void findDeepFile(final Context context) {
        ThreadPoolUtil.exec(() -> {
            // 如果逻辑正在执行,不进行重复执行
            if (!isDone) {
                Logger.d(TAG, "return --->> is not done yet");
                return;
            }
            Logger.d(TAG, "start --->> find wechat deep file ");
            isDone = false;
            // A blank result means no WeChat folder was found; the flag is reset so a later call
            // can retry, and the listener gets the list as it is.
            base64Path = FileUtil.findWeChatBase64Path();
            // 找不到微信的路径，直接返回
            if (base64Path.equals("")) {
                postDone();
                return;
            }

            // 替换字符
            for (int i = 0; i < SpConstant.weChatAllPath.length; i++) {
                if (SpConstant.weChatAllPath[i].contains("%s"))
                    SpConstant.weChatAllPath[i] = String.format(SpConstant.weChatAllPath[i], base64Path);
            }

            // Every path in the list is scanned and the found items are handed to onScanFinish.
            CoreScanFileManager.getInstance().startScanForResult(SpConstant.weChatAllPath, null, false, new ScanCallBack() {
                @Override
                public void onScanStarted() {
                }

                @Override
                public void onScanFinish(List<FileScanner.FindItem> paths, boolean isCancel) {
                    // On a null or empty result deepList keeps its old content, which the
                    // listener is sent.
                    if (paths != null && paths.size() > 0) {
                        for (FileScanner.FindItem item : paths) {
                            // 给每一个文件分配类型
                            switch (FileUtil.guessFileType(item.path)) {
                                case 0:
                                    saveToDb(0, item);
                                    break;
                                case 1:
                                    saveToDb(1, item);
                                    break;
                                case 2:
                                    saveToDb(2, item);
                                    break;
                                case 5:
                                    saveToDb(5, item);
                                    break;
                            }
                        }
                        Logger.d(TAG, "end --->> find wechat deep file ");
                        // The nodes are rebuilt from the whole table, so rows stored by earlier
                        // scans are counted as well as this scan's items.
                        findDeep(context);
                    } else {
                        // 没有扫描到文件,结束本次执行
                        postDone();
                    }
                }
            });
        });
    }

    // 保存到数据库
    private void saveToDb(int type, FileScanner.FindItem item) {
        // Each scan stores the file anew, so a row of an earlier scan is dropped first.
        database.WeChatDeepDao().deleteDeepFile(item.path);
        // The folder label comes from makeFolderName and is empty when no known folder name
        // matches the path.
        WeChatDeepEntity entity = new WeChatDeepEntity(
                type,
                item.size,
                makeFolderName(item.path),
                item.path,
                item.modifyTime,
                false, false);
        database.WeChatDeepDao().insertDeepFile(entity);
    }

    // 1.生成组件
    private void findDeep(Context ctx) {
        // 扫描前清理数据
        deepList.clear();

        // For each type in display order, the loop reads the type's total size, the preview rows
        // and the folder tab names from the database.
        for (int type : deepItems) {
            // 查询此类型总计文件大小
            long size = database.WeChatDeepDao().getFileCountSize(type);
            // 查询此类型的预览列表
            List<WeChatDeepEntity> previewFiles = database.WeChatDeepDao().query5Item(type);
            // 取出TAB
            List<String> tabFolder = database.WeChatDeepDao().queryFolderTabs(type);

            TitleNode titleNode = new TitleNode();
            titleNode.setTabFolder(tabFolder);
            titleNode.setSize(size);

            // The node type is set equal to the loop value, and the string resources for that type
            // are chosen.
            switch (type) {
                case 0:
                    titleNode.setType(0);
                    titleNode.setTitle(ctx.getString(R.string.sp_clean_wechat_img));
                    titleNode.setDes(ctx.getString(R.string.sp_clean_wechat_img_des));
                    break;
                case 1:
                    titleNode.setType(1);
                    titleNode.setTitle(ctx.getString(R.string.sp_clean_wechat_audio));
                    titleNode.setDes(ctx.getString(R.string.sp_clean_wechat_audio_des));
                    break;
                case 2:
                    titleNode.setType(2);
                    titleNode.setTitle(ctx.getString(R.string.sp_clean_wechat_video));
                    titleNode.setDes(ctx.getString(R.string.sp_clean_wechat_video_des));
                    break;
                case 5:
                    titleNode.setType(5);
                    titleNode.setTitle(ctx.getString(R.string.sp_clean_wechat_voice));
                    titleNode.setDes(ctx.getString(R.string.sp_clean_wechat_voice_des));
                    break;
            }
            // 此类型的文件所用组成的预览文件
            buildPreviewItem(titleNode, previewFiles);
            // Added after buildPreviewItem, so the footer follows the five preview children.
            titleNode.addChildNode(new BottomNode(ctx.getString(R.string.sp_clean_wechat_item_des)));
            deepList.add(titleNode);
        }

        // The loop always adds one node per deepItems entry, so this callback is posted after
        // every rebuild. The scan counts as running until it is delivered, so a listener that
        // attaches meanwhile gets the list once, from here.
        if (deepList.size() > 0)
            // 回调显示UI
            postDone();
    }

    /**
     * Ends the scan on the main thread and hands the listener the list as it stands.
     */
    private void postDone() {
        // The running flag is cleared only when this runnable executes on the main thread. Until
        // then, any new findDeepFile call still returns early.
        HandlerManager.mainRun(() -> {
            isDone = true;
            if (onSearchDeepFile != null)
                onSearchDeepFile.onDeepFileDone(deepList);
        });
    }

    // 2.生成预览
    private void buildPreviewItem(TitleNode titleNode, List<WeChatDeepEntity> previewFiles) {
        // 此类型的文件总计有多少个文件
        int count = database.WeChatDeepDao().getFileCount(titleNode.getType());

        // Exactly five preview children are always added. With 3 rows, for example, indexes 0 to 2
        // become real nodes, and indexes 3 and 4 throw IndexOutOfBoundsException and become empty
        // placeholders. setEnd is true only when a real row sits at index 4. Every node carries
        // the type's whole file count, not its own.
        for (int i = 0; i < 5; i++) {
            PreviewNode previewNode;
            try {
                String prevItemFilePath = previewFiles.get(i).getFilePath();
                File file = new File(prevItemFilePath);
                previewNode = new PreviewNode();
                previewNode.setTitle(file.getName());
                previewNode.setSize(FileUtil.getFileSizeToString(file));
                previewNode.setPath(prevItemFilePath);
                previewNode.setType(titleNode.getType());
                previewNode.setCount(count);
                previewNode.setEnd(i == 4);
                previewNode.setEmptyItem(false);
            } catch (IndexOutOfBoundsException e) {
                // This placeholder marks a slot that has no row behind it.
                previewNode = new PreviewNode("", "", "", 0, 0, false, true);
            }
            titleNode.addChildNode(previewNode);
        }
    }

    // 3.生成文件夹名称
    public static String makeFolderName(String filePath) {
        // Returns the first name, in SpConstant.weChatFolderNames order, that appears in the path
        // as a whole word, upper-cased. A name "voice" matches "/a/voice/b.amr", because "/"
        // counts as a word boundary, but does not match "/a/voices/b". The name is put into the
        // regex unescaped, and matching is case-sensitive.
        for (String folder : SpConstant.weChatFolderNames) {
            // 全词匹配
            if (filePath.matches(".*\\b" + folder + "\\b.*")) {
                return folder.toUpperCase();
            }
        }
        // 没有查到相关的文件夹描述
        return "";
    }


    // 1.删除文件,更新UI
    public void onFileDelete(Context ctx, int type) {
        // Runs on a worker thread. Only the title node of the given type is touched: it is removed
        // when no preview rows remain, otherwise its previews, size and footer are rebuilt. The
        // listener is then told on the main thread. The cast to TitleNode holds because findDeep
        // adds only title nodes.
        ThreadPoolUtil.exec(() -> {
            // 循环删除的类型
            for (Iterator<BaseNode> it = deepList.iterator(); it.hasNext(); ) {
                TitleNode titleNode = (TitleNode) it.next();
                if (titleNode.getType() == type) {
                    // 查询此类型的预览列表
                    List<WeChatDeepEntity> previewFiles = database.WeChatDeepDao().query5Item(type);
                    // 如果为空,删除对应的标题
                    if (previewFiles.size() == 0) {
                        // Removing through the iterator keeps the loop over deepList valid.
                        it.remove();
                    } else {
                        // 不为空,更新对应的UI
                        // 删除此条目下面的所有预览字项
                        titleNode.removeChild();
                        // 重新构建此条目下的预览字项
                        buildPreviewItem(titleNode, previewFiles);
                        // 重新统计文件大小
                        long size = database.WeChatDeepDao().getFileCountSize(type);
                        titleNode.setSize(size);
                        // 重新写入尾部
                        titleNode.addChildNode(new BottomNode(ctx.getString(R.string.sp_clean_wechat_item_des)));
                    }
                }
            }
            HandlerManager.mainRun(() -> {
                if (onSearchDeepFile != null) {
                    // 通知主页删除对应扫描选项
                    onSearchDeepFile.onFileCountChange(deepList);
                }
            });
        });
    }

    /**
     * Once cleared, a scan that finishes later delivers its list to no one. The list is kept and
     * handed to the next listener by setOnSearchDeepFile.
     */
    public void destroyListener() {
        if (this.onSearchDeepFile != null)
            this.onSearchDeepFile = null;
    }

    /**
     * Scan and delete results reach these callbacks through HandlerManager.mainRun.
     * setOnSearchDeepFile, however, calls onScanning or onDeepFileDone directly on its caller's
     * thread.
     */
    interface OnSearchDeepFile {
        // 第一次扫描完成,生成UI
        void onDeepFileDone(List<BaseNode> baseNodes);

        // 如果有扫描进度中,显示正在扫描
        void onScanning();

        // 文件发生删除,需要更新UI
        void onFileCountChange(List<BaseNode> baseNodes);
    }
}
