/*
 * Keeps download records in a local SQLite table and reads them back as lists of
 * VideoDownloadInfo. Every public read goes through query, which builds the objects in row order
 * and maps the finished column to a flag. The table is created the first time the database is
 * opened.
 */
package db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrira.chpc.bean.VideoDownloadInfo;

import java.util.LinkedList;

/**
 * The videos the user downloads, in the app's own database: one row per video id with its title,
 * bitrate and whether the download finished.
 */
public class VideoDownloadDao extends SQLiteOpenHelper {

    public VideoDownloadDao(Context context) {
        super(context, "video_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // vid is the primary key, so the table holds at most one row per video.
        db.execSQL("CREATE TABLE download (vid TEXT PRIMARY KEY, title TEXT, bitrate INTEGER, finished INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private LinkedList<VideoDownloadInfo> query(String selection, String... args) {
        LinkedList<VideoDownloadInfo> list = new LinkedList<>();
        // Try-with-resources closes the cursor even if a read throws; rows come in rowid order,
        // normally the order in which they were inserted.
        try (Cursor c = getReadableDatabase().query("download", new String[]{"vid", "title", "bitrate", "finished"},
                selection, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                VideoDownloadInfo info = new VideoDownloadInfo();
                // The column indexes follow the projection array above, so both must change
                // together.
                info.setVid(c.getString(0));
                info.setTitle(c.getString(1));
                info.setBitrate(c.getInt(2));
                // A finished value of 1 maps to flag 1; any other value maps to 3.
                info.setFlag(c.getInt(3) == 1 ? 1 : 3);
                list.add(info);
            }
        }
        return list;
    }

    public LinkedList<VideoDownloadInfo> getFinishedList() {
        // The "1" is bound as text, but SQLite converts it to a number when comparing it with the
        // INTEGER column, so it matches a stored 1.
        return query("finished = ?", "1");
    }

    public LinkedList<VideoDownloadInfo> getDownloadingList() {
        return query("finished = ?", "0");
    }

    public boolean isDownloaded(String vid) {
        return !query("vid = ? AND finished = ?", vid, "1").isEmpty();
    }

    public boolean hasDownloadRecord(String vid) {
        return !query("vid = ?", vid).isEmpty();
    }

    /** The record of the video, or null when there is none. */
    public VideoDownloadInfo getDownloadInfo(String vid) {
        LinkedList<VideoDownloadInfo> list = query("vid = ?", vid);
        // vid is the primary key, so there is at most one match.
        return list.isEmpty() ? null : list.getFirst();
    }
}
