/*
 * Downloads a JSON array of app entries from the URL in the more_apps_url string and stores each
 * entry's COLUMNS fields as one AppMaster row. onStartCommand starts the worker, which calls
 * Pennsylvania.createDatabase first and then chains download into saveAppData.
 */
package com.melritro.dslrphooto.exit.services;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import com.melritro.dslrphooto.R;
import com.melritro.dslrphooto.Texas.Pennsylvania;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fills AppMaster, which the exit screen lists, from the more-apps server. The fetch runs on a
 * worker thread; the rows are replaced only once the whole list has been read, so a network or
 * parse error keeps the old rows. The service stops itself when the worker ends.
 */
public class SettingService extends Service {

    /**
     * Serves both as the JSON keys read from each entry and as the table's column names; an entry
     * missing any of the six makes getString throw, so nothing is saved.
     */
    static final String[] COLUMNS = {"AppName", "Short_description", "IconPath", "Download", "Rating", "Pack_name"};

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs before the fetch, so its database setup happens even when the download
                // fails.
                new Pennsylvania(SettingService.this).createDatabase();
                try {
                    saveAppData(new JSONArray(download(getString(R.string.more_apps_url))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stopSelf();
            }
        }).start();
        // If the process is killed, the system doesn't restart the service to redo the fetch.
        return START_NOT_STICKY;
    }

    private static String download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 10 s to connect and 10 s per read; a timeout throws, is printed in run, and stopSelf
        // still follows.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until end of stream, then decodes everything as UTF-8 at once, so a multibyte
            // character split across two buffers stays whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private void saveAppData(JSONArray apps) throws Exception {
        // All rows are built before the database is opened, so a parse error throws before
        // anything is deleted.
        ContentValues[] rows = new ContentValues[apps.length()];
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            rows[i] = new ContentValues();
            for (String column : COLUMNS) {
                rows[i].put(column, app.getString(column));
            }
        }
        SQLiteDatabase db = openOrCreateDatabase(Pennsylvania.DATABASE_NAME, Context.MODE_PRIVATE, null);
        try {
            // Delete and inserts share one transaction: if an insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the delete back. An
            // empty array leaves the table empty.
            db.beginTransaction();
            db.delete("AppMaster", null, null);
            for (ContentValues row : rows) {
                db.insertOrThrow("AppMaster", null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
