package com.alritro.pioneer.cleanr.ui.special.voice;

import android.content.Context;
import android.os.Environment;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.db.AppDaoManager;
import com.alritro.pioneer.cleanr.db.AppDatabase;
import com.alritro.pioneer.cleanr.db.wechat.WeChatDeepDao;
import com.alritro.pioneer.cleanr.db.wechat.WeChatDeepEntity;
import com.alritro.pioneer.cleanr.ui.dialog.CommonDialog;
import com.alritro.pioneer.cleanr.ui.special.deep.WechatDeepFileManager;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.Session;
import com.alritro.pioneer.cleanr.util.ToastUtils;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Reads the voice files (file_type 5) of the wchat table for WechatVoiceActivity, keeps their
 * selection, deletes and exports them.
 */
public class WechatVoicePresenter extends BasePresenter<WechatVoiceActivity> {
    private static final String TAG = "WechatVoicePresenter";
    private static final int VOICE = 5;
    private static final int DAYS_PER_PAGE = 10;
    public static final String EXPORT_DIR = Environment.DIRECTORY_MUSIC + "/WechatVoice";
    /** Time filter: 0 all, 1 last week, 2 last month, 3 last half year. */
    protected int type = 0;
    /** Sort: 0 newest days first, 1 oldest days first, 2 biggest files, 3 exported files. */
    protected int sortType = 0;
    /** Pages given out for the current type and sort. */
    private int page = 0;
    private final WechatVoiceView voiceView;
    private final AppDatabase database;

    public WechatVoicePresenter(WechatVoiceView voiceView) {
        this.voiceView = voiceView;
        database = AppDaoManager.Instance().getDB(Session.getInstance().getContext());
    }

    /**
     * The first call for a time filter and sort gives the first page (setOnVoice); calling again
     * with the same ones gives the next page (setOnVoiceNextPage), empty at the end. Dates page by
     * ten days; the biggest and exported lists come in one page.
     */
    public synchronized void getVoice(int type, int sortType) {
        boolean first = page == 0 || type != this.type || sortType != this.sortType;
        if (first) {
            page = 0;
        }
        this.type = type;
        this.sortType = sortType;
        long since = since(type);
        List<BaseNode> nodes = new ArrayList<>();
        if (sortType >= 2) {
            if (page == 0) {
                for (WeChatDeepEntity entity : files(type, sortType == 3)) {
                    WechatVoiceSonNode son = new WechatVoiceSonNode(entity.getFilePath(), null);
                    if (son.getTime() >= since) {
                        nodes.add(son);
                    }
                }
                if (sortType == 2) {
                    Collections.sort(nodes, (a, b) -> Long.compare(((WechatVoiceSonNode) b).getSize(), ((WechatVoiceSonNode) a).getSize()));
                }
            }
        } else {
            List<BaseNode> mothers = dates(type, sortType == 1, since);
            nodes.addAll(mothers.subList(Math.min(page * DAYS_PER_PAGE, mothers.size()),
                    Math.min((page + 1) * DAYS_PER_PAGE, mothers.size())));
        }
        page++;
        if (first) {
            voiceView.setOnVoice(nodes);
        } else {
            voiceView.setOnVoiceNextPage(nodes);
        }
    }

    private synchronized void firstPage() {
        page = 0;
        getVoice(type, sortType);
    }

    /**
     * The oldest change time the filter keeps. The table's voice queries do not filter by time,
     * so each file's time is checked here.
     */
    private static long since(int type) {
        if (type == 0) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.add(type == 1 ? Calendar.DAY_OF_YEAR : Calendar.MONTH, new int[]{-7, -1, -6}[type - 1]);
        return calendar.getTimeInMillis();
    }

    /** Date rows holding the files kept by the filter, newest or oldest first; empty dates are left out. */
    private List<BaseNode> dates(int type, boolean asc, long since) {
        WeChatDeepDao dao = database.WeChatDeepDao();
        List<WeChatDeepEntity.DayCount> days;
        switch (type) {
            case 1:
                days = asc ? dao.queryVoicePageWeekAsc(VOICE) : dao.queryVoicePageWeekDesc(VOICE);
                break;
            case 2:
                days = asc ? dao.queryVoicePageMonthAsc(VOICE) : dao.queryVoicePageMonthDesc(VOICE);
                break;
            case 3:
                days = asc ? dao.queryVoicePageHalfYearAsc(VOICE) : dao.queryVoicePageHalfYearDesc(VOICE);
                break;
            default:
                days = asc ? dao.queryVoicePageAsc(VOICE) : dao.queryVoicePageDesc(VOICE);
        }
        List<BaseNode> mothers = new ArrayList<>();
        for (WeChatDeepEntity.DayCount day : days) {
            List<File> files = new ArrayList<>();
            for (String path : day.getList().split(",")) {
                File file = new File(path);
                if (file.lastModified() >= since) {
                    files.add(file);
                }
            }
            if (files.isEmpty()) {
                continue;
            }
            Collections.sort(files, (a, b) -> asc ? Long.compare(a.lastModified(), b.lastModified())
                    : Long.compare(b.lastModified(), a.lastModified()));
            WechatVoiceMotherNode mother = new WechatVoiceMotherNode(day.getDay(), String.valueOf(files.size()));
            for (File file : files) {
                mother.addChildNode(new WechatVoiceSonNode(file.getPath(), mother));
            }
            mothers.add(mother);
        }
        return mothers;
    }

    private List<WeChatDeepEntity> files(int type, boolean exported) {
        WeChatDeepDao dao = database.WeChatDeepDao();
        switch (type) {
            case 1:
                return dao.queryVoiceWeekBigAndExport(VOICE, exported);
            case 2:
                return dao.queryVoiceMonthBigAndExport(VOICE, exported);
            case 3:
                return dao.queryVoiceHalfYearBigAndExport(VOICE, exported);
            default:
                return dao.queryVoiceBigAndExport(VOICE, exported);
        }
    }

    /**
     * Flips a date row with all its files, or one file.
     */
    public void onCheckSelect(BaseNode node, int position) {
        if (node instanceof WechatVoiceMotherNode) {
            WechatVoiceMotherNode mother = (WechatVoiceMotherNode) node;
            mother.setSelect(!mother.isSelect());
            for (BaseNode child : mother.getChildNode()) {
                ((WechatVoiceSonNode) child).setSelect(mother.isSelect());
            }
            voiceView.onMotherSelect(position, mother.isSelect() ? 1 : 0);
        } else {
            WechatVoiceSonNode son = (WechatVoiceSonNode) node;
            son.setSelect(!son.isSelect());
            voiceView.onChildSelect(position, son.getMother() == null);
        }
    }

    /** True when there are files and every one is selected. */
    public boolean checkChildAllSelect(List<BaseNode> children) {
        for (BaseNode child : children) {
            if (!((WechatVoiceSonNode) child).isSelect()) {
                return false;
            }
        }
        return !children.isEmpty();
    }

    public void checkHasSelect(List<BaseNode> data) {
        voiceView.onCheckHasSelect(!selected(data).isEmpty());
    }

    /**
     * The selected files of the adapter's list. Files of a collapsed date are not in that list,
     * so every date's files are read from the date row.
     */
    private static List<WechatVoiceSonNode> selected(List<BaseNode> data) {
        List<BaseNode> files = new ArrayList<>();
        for (BaseNode node : data) {
            if (node instanceof WechatVoiceMotherNode) {
                files.addAll(node.getChildNode());
            } else if (((WechatVoiceSonNode) node).getMother() == null) {
                files.add(node);
            }
        }
        List<WechatVoiceSonNode> selected = new ArrayList<>();
        for (BaseNode file : files) {
            if (((WechatVoiceSonNode) file).isSelect()) {
                selected.add((WechatVoiceSonNode) file);
            }
        }
        return selected;
    }

    /**
     * Asks, then deletes the selected files from disk and the table and reads the list again.
     */
    public void deleteVoiceFile(Context context, List<BaseNode> data) {
        List<WechatVoiceSonNode> files = selected(data);
        if (files.isEmpty()) {
            return;
        }
        new CommonDialog.Builder(context)
                .setTitle(context.getString(R.string.str_delete_num_file, String.valueOf(files.size())))
                .setDesc(context.getString(R.string.str_delete_later))
                .setClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onConfirmClick(CommonDialog dialog) {
                        dialog.dismiss();
                        for (WechatVoiceSonNode file : files) {
                            if (FileUtil.deleteFile2Path(file.getPath())) {
                                database.WeChatDeepDao().deleteDeepFile(file.getPath());
                                if (file.getMother() != null) {
                                    file.getMother().getChildNode().remove(file);
                                }
                                voiceView.onDelOneFile(file);
                            }
                        }
                        voiceView.onDelAllFile();
                        voiceView.onCheckHasSelect(false);
                        ThreadPoolUtil.exec(WechatVoicePresenter.this::firstPage);
                    }

                    @Override
                    public void onCancelClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * Copies the selected files into EXPORT_DIR and marks them exported. The audio is not
     * converted: no library here decodes WeChat's voice format, so each copy keeps the original
     * format and name.
     */
    public void exportToMp3(Context context, List<BaseNode> data) {
        File dir = new File(Environment.getExternalStorageDirectory(), EXPORT_DIR);
        int exported = 0;
        for (WechatVoiceSonNode file : selected(data)) {
            File from = new File(file.getPath());
            dir.mkdirs();
            try (InputStream in = new FileInputStream(from);
                 OutputStream out = new FileOutputStream(new File(dir, from.getName()))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                Logger.e(TAG, "export failed: " + e);
                continue;
            }
            // The table has no update of is_export, so the row is written again with the flag.
            database.WeChatDeepDao().deleteDeepFile(file.getPath());
            database.WeChatDeepDao().insertDeepFile(new WeChatDeepEntity(VOICE, from.length(),
                    WechatDeepFileManager.makeFolderName(file.getPath()), file.getPath(), from.lastModified(), false, true));
            exported++;
        }
        ToastUtils.showShort(context.getString(R.string.sp_voice_export_done, exported, dir.getPath()));
        firstPage();
    }
}
