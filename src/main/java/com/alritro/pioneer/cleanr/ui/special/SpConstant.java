package com.alritro.pioneer.cleanr.ui.special;

import android.os.Environment;

/**
 * Folders of WeChat and QQ on external storage. "%s" stands for WeChat's per-user folder, which
 * FileUtil.findWeChatBase64Path finds.
 */
public class SpConstant {
    private static final String SD = Environment.getExternalStorageDirectory().getPath();
    private static final String WX = SD + "/Android/data/com.tencent.mm";
    private static final String WX_MSG = WX + "/MicroMsg";
    private static final String WX_OLD = SD + "/tencent/MicroMsg";
    private static final String QQ = SD + "/Android/data/com.tencent.mobileqq";
    private static final String QQ_MSG = QQ + "/Tencent/MobileQQ";
    private static final String QQ_OLD = SD + "/tencent/MobileQQ";

    /** Roots of WeChat's deep scan; WechatDeepFileManager fills in the "%s". */
    public static final String[] weChatAllPath = {
            WX_MSG + "/%s", WX_OLD + "/%s", WX_MSG + "/Download", WX_OLD + "/WeiXin", SD + "/Download/WeiXin"};

    /** Folder names a deep-scan file is filed under (whole-word match on its path, first match wins). */
    public static final String[] weChatFolderNames = {
            "image2", "video", "voice2", "music", "record", "Download", "WeiXin"};

    /**
     * SpecialCleanActivity's rows by app (0 WeChat, 1 QQ): the name, then its folders. Rows 0 and
     * 1 (cache, temporary files) are the ones that screen cleans.
     */
    public static final String[][][] cleanCategory = {{
            {"缓存垃圾", WX + "/cache", WX_MSG + "/xlog", WX_MSG + "/crash", WX_OLD + "/xlog"},
            {"临时文件", WX_MSG + "/.tmp", WX_MSG + "/CheckResUpdate", WX_MSG + "/%s/temp"},
            {"聊天图片", WX_MSG + "/%s/image2", WX_OLD + "/%s/image2"},
            {"聊天视频", WX_MSG + "/%s/video", WX_OLD + "/%s/video"},
            {"语音消息", WX_MSG + "/%s/voice2", WX_OLD + "/%s/voice2"},
            {"聊天文件", WX_MSG + "/Download", WX_OLD + "/Download"}
    }, {
            {"缓存垃圾", QQ + "/cache", QQ_MSG + "/diskcache", QQ_OLD + "/diskcache"},
            {"临时文件", QQ_MSG + "/.tmp", QQ_MSG + "/thumb", QQ_OLD + "/thumb"},
            {"聊天图片", QQ_MSG + "/chatpic", QQ_MSG + "/photo", QQ_OLD + "/chatpic"},
            {"聊天视频", QQ_MSG + "/shortvideo", QQ_OLD + "/shortvideo"},
            {"接收的文件", QQ + "/Tencent/QQfile_recv", SD + "/tencent/QQfile_recv"}
    }};
}
