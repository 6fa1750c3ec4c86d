/*
 * Room entity for one row of the wchat table, filled through the all-arguments constructor and
 * read through getters. The nested DayCount is not a table. It is the result shape of the DAO's
 * per-day GROUP BY queries, whose column aliases day, day_count and list match its field names.
 */
package com.alritro.pioneer.cleanr.db.wechat;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "wchat")//指定表名
public class WeChatDeepEntity {

    /**
     * With autoGenerate, an id of 0 tells Room to assign a new key on insert, so every insert adds
     * a row even when the file_path repeats.
     */
    @PrimaryKey(autoGenerate = true) // 设置主键，并将其设置为自动生成
    int id = 0;

    @ColumnInfo(name = "file_type") // 设置列的名称
    int fileType;

    @ColumnInfo(name = "file_size") // 设置列的名称
    long fileSize;

    @ColumnInfo(name = "folder_name") // 设置列的名称
    String folderName;

    @ColumnInfo(name = "file_path")
    String filePath;

    /**
     * Holds epoch milliseconds as far as the DAO is concerned: its grouping queries divide it by
     * 1000 before calling strftime.
     */
    @ColumnInfo(name = "date")
    long date;

    @ColumnInfo(name = "is_select")
    boolean isSelect;

    @ColumnInfo(name = "is_export")
    boolean isExport;

    public WeChatDeepEntity(int fileType, long fileSize, String folderName, String filePath, long date, boolean isSelect, boolean isExport) {
        this.fileType = fileType;
        this.fileSize = fileSize;
        this.folderName = folderName;
        this.filePath = filePath;
        this.date = date;
        this.isSelect = isSelect;
        this.isExport = isExport;
    }

    public int getFileType() {
        return fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFilePath() {
        return filePath;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public boolean isExport() {
        return isExport;
    }

    public static class DayCount {
        /**
         * Holds the group's file paths joined by GROUP_CONCAT with commas; callers split it to get
         * the individual paths back.
         */
        String list;
        String day;

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }

        /**
         * Holds the number of rows in the group; Room fills it through setDay_count by matching
         * the alias day_count.
         */
        int day_count;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getDay_count() {
            return day_count;
        }

        public void setDay_count(int day_count) {
            this.day_count = day_count;
        }
    }


}
