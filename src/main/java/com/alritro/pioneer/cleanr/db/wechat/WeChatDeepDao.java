/*
 * Room data-access interface over the wchat table mapped by WeChatDeepEntity, where each row
 * describes one scanned file. Updates and deletes address rows by file_path rather than by the
 * generated id. Callers insert rows and set the is_select flag for one path, for a list of paths
 * or for the whole table. They can also delete by path and read counts, summed sizes, newest-first
 * pages of 60 rows and per-day groupings, filtered by file_type and optionally by folder_name.
 */
package com.alritro.pioneer.cleanr.db.wechat;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface WeChatDeepDao {
    @Insert
    void insertDeepFile(WeChatDeepEntity entity);

    /**
     * Changes every row that shares this path, so repeated inserts of one path are changed
     * together; a path with no row changes nothing.
     */
    @Query("UPDATE wchat SET is_select=:isSelect WHERE file_path=:filePath")
    void updateDeepFile(String filePath, boolean isSelect);

    /**
     * Room binds one parameter per list element; an empty list matches no row.
     */
    @Query("UPDATE wchat SET is_select=:isSelect WHERE file_path IN (:filePaths)")
    void updateDeepFiles(List<String> filePaths, boolean isSelect);

    /**
     * Has no WHERE clause, so this sets selection across all file types and folders at once.
     */
    @Query("UPDATE wchat SET is_select=:isSelect")
    void updateDeepAllFile(boolean isSelect);

    @Query("DELETE FROM wchat WHERE file_path=:filePath")
    void deleteDeepFile(String filePath);

    /**
     * Counts across every folder of the type; the overload below narrows the count to one folder.
     */
    @Query("SELECT COUNT(*) FROM wchat WHERE file_type=:fileType")
    int getFileCount(int fileType);

    @Query("SELECT COUNT(*) FROM wchat WHERE folder_name =:folderName AND file_type=:fileType")
    int getFileCount(int fileType, String folderName);

    /**
     * Despite the name, this returns the summed file_size of the type, not a row count.
     */
    @Query("SELECT SUM(file_size) FROM wchat WHERE file_type=:fileType")
    long getFileCountSize(int fileType);

    /**
     * Returns the five newest rows of the type by date; OFFSET 0 means it always starts at the
     * newest row.
     */
    @Query("SELECT * FROM wchat WHERE file_type=:fileType ORDER BY date DESC LIMIT 5 OFFSET 0")
    List<WeChatDeepEntity> query5Item(int fileType);

    /**
     * pager is a row offset, not a page number: the second page needs 60 and the third 120. The
     * SQL is the same as queryPage.
     */
    @Query("SELECT * FROM wchat WHERE folder_name =:folderName AND file_type=:fileType ORDER BY date DESC LIMIT 60 OFFSET :pager")
    List<WeChatDeepEntity> queryItems(int fileType, String folderName, int pager);

    /**
     * Has the same SQL as the month, half-year and plain variants below; none of them filter by a
     * date range, only by type and is_export.
     */
    @Query("SELECT * FROM wchat WHERE file_type=:fileType AND is_export=:isExport ORDER BY date DESC LIMIT 5 OFFSET 0")
    List<WeChatDeepEntity> queryVoiceWeekBigAndExport(int fileType, boolean isExport);

    /**
     * Groups rows by local month-day. date holds milliseconds, so it is divided by 1000 to give
     * Unix seconds for strftime; for example, 1500 ms becomes 1 s by integer division. The
     * month-day key puts the same day of different years in one group. GROUP_CONCAT joins each
     * group's paths with commas, and the aliases fill DayCount's day, day_count and list.
     */
    @Query("SELECT strftime('%m-%d',(date/1000),'unixepoch','localtime') AS [day],COUNT(*) AS day_count,GROUP_CONCAT(file_path) AS list FROM wchat WHERE file_type=:fileType AND date IS NOT NULL GROUP BY [day] ORDER BY date DESC")
    List<WeChatDeepEntity.DayCount> queryVoicePageWeekDesc(int fileType);

    /**
     * Uses the same grouping as above, with the oldest group first; each later Desc/Asc pair
     * repeats these two statements exactly.
     */
    @Query("SELECT strftime('%m-%d',(date/1000),'unixepoch','localtime') AS [day],COUNT(*) AS day_count,GROUP_CONCAT(file_path) AS list FROM wchat WHERE file_type=:fileType AND date IS NOT NULL GROUP BY [day] ORDER BY date ASC")
    List<WeChatDeepEntity.DayCount> queryVoicePageWeekAsc(int fileType);

    @Query("SELECT * FROM wchat WHERE file_type=:fileType AND is_export=:isExport ORDER BY date DESC LIMIT 5 OFFSET 0")
    List<WeChatDeepEntity> queryVoiceMonthBigAndExport(int fileType, boolean isExport);

    @Query("SELECT strftime('%m-%d',(date/1000),'unixepoch','localtime') AS [day],COUNT(*) AS day_count,GROUP_CONCAT(file_path) AS list FROM wchat WHERE file_type=:fileType AND date IS NOT NULL GROUP BY [day] ORDER BY date DESC")
    List<WeChatDeepEntity.DayCount> queryVoicePageMonthDesc(int fileType);

    @Query("SELECT strftime('%m-%d',(date/1000),'unixepoch','localtime') AS [day],COUNT(*) AS day_count,GROUP_CONCAT(file_path) AS list FROM wchat WHERE file_type=:fileType AND date IS NOT NULL GROUP BY [day] ORDER BY date ASC")
    List<WeChatDeepEntity.DayCount> queryVoicePageMonthAsc(int fileType);

    @Query("SELECT * FROM wchat WHERE file_type=:fileType AND is_export=:isExport ORDER BY date DESC LIMIT 5 OFFSET 0")
    List<WeChatDeepEntity> queryVoiceHalfYearBigAndExport(int fileType, boolean isExport);

    @Query("SELECT strftime('%m-%d',(date/1000),'unixepoch','localtime') AS [day],COUNT(*) AS day_count,GROUP_CONCAT(file_path) AS list FROM wchat WHERE file_type=:fileType AND date IS NOT NULL GROUP BY [day] ORDER BY date DESC")
    List<WeChatDeepEntity.DayCount> queryVoicePageHalfYearDesc(int fileType);

    @Query("SELECT strftime('%m-%d',(date/1000),'unixepoch','localtime') AS [day],COUNT(*) AS day_count,GROUP_CONCAT(file_path) AS list FROM wchat WHERE file_type=:fileType AND date IS NOT NULL GROUP BY [day] ORDER BY date ASC")
    List<WeChatDeepEntity.DayCount> queryVoicePageHalfYearAsc(int fileType);

    @Query("SELECT * FROM wchat WHERE file_type=:fileType AND is_export=:isExport ORDER BY date DESC LIMIT 5 OFFSET 0")
    List<WeChatDeepEntity> queryVoiceBigAndExport(int fileType, boolean isExport);

    @Query("SELECT strftime('%m-%d',(date/1000),'unixepoch','localtime') AS [day],COUNT(*) AS day_count,GROUP_CONCAT(file_path) AS list FROM wchat WHERE file_type=:fileType AND date IS NOT NULL GROUP BY [day] ORDER BY date DESC")
    List<WeChatDeepEntity.DayCount> queryVoicePageDesc(int fileType);

    @Query("SELECT strftime('%m-%d',(date/1000),'unixepoch','localtime') AS [day],COUNT(*) AS day_count,GROUP_CONCAT(file_path) AS list FROM wchat WHERE file_type=:fileType AND date IS NOT NULL GROUP BY [day] ORDER BY date ASC")
    List<WeChatDeepEntity.DayCount> queryVoicePageAsc(int fileType);


    @Query("SELECT * FROM wchat WHERE folder_name =:folderName AND file_type=:fileType ORDER BY date DESC LIMIT 60 OFFSET :pager")
    List<WeChatDeepEntity> queryPage(int fileType, String folderName, int pager);

    /**
     * Supplies one entry per distinct folder_name for the type, with no ORDER BY; a null
     * folder_name appears once as a null entry.
     */
    @Query("SELECT DISTINCT folder_name FROM wchat WHERE file_type =:fileType")
    List<String> queryFolderTabs(int fileType);
}
