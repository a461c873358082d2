/*
 * Ships a prebuilt SQLite database as an app asset and copies it into the app's database folder.
 * createDataBase must run first. If no readable file exists, it lets SQLiteOpenHelper create an
 * empty one at version 10 and then writes the asset over it, and onUpgrade does the same copy when
 * an older file is opened. openDataBase then opens the file read-write into myDataBase, which
 * query and close use.
 */
package com.calnevio.org.bukhari.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
    private final static String DB_NAME = "bukhari";
    private final String DB_PATH;
    private final Context myContext;
    private SQLiteDatabase myDataBase;

    DatabaseHelper(Context context) {
        // Raising this version makes the helper call onUpgrade for a stored file of a lower
        // version, which replaces that file with the asset.
        super(context, DB_NAME, null, 10);
        this.myContext = context;
        // The folder where SQLiteOpenHelper creates the file and copyDataBase writes the asset.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        Log.e("Path 1", DB_PATH);
    }

    public static void deleteDatabase(Context context) {
        context.deleteDatabase(DB_NAME);
    }

    /**
     * Left empty because the tables come from the copied asset, not from SQL written here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    void createDataBase() throws IOException {

        final boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opening through the helper creates the folder and an empty file at the helper's
            // path, so the copy has a place to land.
            this.getReadableDatabase();
            try {
                copyDataBase(getDatabaseFilePath());
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }

    }

    /**
     * Success is judged only by whether the file opens read-only, and the content of a file that
     * opens is never checked.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            final String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException ignored) {
            // do nothing because exception is thrown when DB DOES NOT EXIST
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * The asset is written beside outFileName and then renamed over it, so a connection still open
     * on the old file, as in onUpgrade, never writes into the copy.
     */
    private void copyDataBase(String outFileName) throws IOException {
        final File copyFile = new File(outFileName + ".copy");
        try (InputStream myInput = myContext.getAssets().open(DB_NAME);
             OutputStream myOutput = new FileOutputStream(copyFile)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream, which ends the loop, and the try block
            // closes both streams before the rename below.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
        // A failed rename is raised as IOException, which createDataBase turns into an Error.
        if (!copyFile.renameTo(new File(outFileName))) {
            throw new IOException("Error copying database");
        }
    }

    private String getDatabaseFilePath() {
        // Opening here may run onCreate or onUpgrade, and the connection is closed before the path
        // is returned.
        SQLiteDatabase db = getReadableDatabase();
        String filePath = db.getPath();
        db.close();
        return filePath;
    }

    /**
     * This is a precondition for query, since myDataBase stays null until it runs.
     */
    void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // myDataBase is opened apart from the helper, so it is closed here as well as the helper's
        // own connection.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            try {
                // The helper is still opening db here, so its path is taken from db itself.
                copyDataBase(db.getPath());
            } catch (IOException e) {
                // A failed copy during an upgrade is only printed, and the file already at that
                // path is not replaced.
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes no GROUP BY or HAVING clause, only the filter, the columns and the order.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String sortOrder) {
        return myDataBase.query(table, columns, selection, selectionArgs, null, null,
                sortOrder);
    }
}
