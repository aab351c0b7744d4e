/*
 * Keeps the app's SQLite store of charts and their detail rows. It creates two tables, and it
 * adds, deletes and updates rows in each. It gathers one chart's values grouped by detail name,
 * and it copies the whole database file out to another path or in from one. Each write method
 * opens the writable database per call; the insert and delete methods close it after their
 * statement, while the update methods leave it open. backup and importDB report the outcome with a
 * toast, and a successful importDB then starts SplashActivity.
 */
package com.fenremex.chartgraph.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.fenremex.chartgraph.R;
import com.fenremex.chartgraph.SplashActivity;
import com.fenremex.chartgraph.model.ChartModel;
import com.fenremex.chartgraph.model.DetailChartModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;

public class DBHelper extends SQLiteOpenHelper{
    /**
     * Raising this number makes the next open run onUpgrade, which discards every stored row.
     */
    private static final int DATABASE_VERSION = 3;
    public static final String DATABASE_NAME = "chartgraphwanua.db";
    private static final String TABLE_CHART = "chart";
    private static final String COLUMN_ID_CHART = "id_chart";
    private static final String COLUMN_NAMA_CHART = "nama_chart";
    private static final String COLUMN_TIPE_CHART = "tipe_chart";
    private static final String COLUMN_TANGGALBUAT_CHART = "tanggalbuat_chart";
    private static final String COLUMN_TANGGALEDIT_CHART = "tanggaledit_chart";

    /**
     * Context from the constructor, used to find the database file path and to read strings and
     * show toasts in backup and importDB.
     */
    private Context mContext;

    private static final String TABLE_DETAILCHART = "detailchart";
    private static final String COLUMN_ID_DETAILCHART = "id_detailchart";
    private static final String COLUMN_IDCHART_DETAILCHART = "idchart_detailchart";
    private static final String COLUMN_NAMA_DETAILCHART = "nama_detailchart";
    private static final String COLUMN_NILAI_DETAILCHART = "nilai_detailchart";
    private static final String COLUMN_KETERANGAN_DETAILCHART = "keterangan_detailchart";

    private static final String CREATE_TABLE_CHART = "CREATE TABLE IF NOT EXISTS " + TABLE_CHART + "(" +
            COLUMN_ID_CHART + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_NAMA_CHART + " TEXT," +
            COLUMN_TIPE_CHART + " TEXT," + COLUMN_TANGGALBUAT_CHART + " TEXT," +
            COLUMN_TANGGALEDIT_CHART + " TEXT" + "); ";

    /**
     * Each detail row points to its chart through idchart_detailchart; nilai is stored as INTEGER,
     * so getNilaiPerNama only ever reads whole numbers.
     */
    private static final String CREATE_TABLE_DETAILCHART = "CREATE TABLE IF NOT EXISTS " + TABLE_DETAILCHART + "("
            + COLUMN_ID_DETAILCHART + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_IDCHART_DETAILCHART + " INTEGER,"
            + COLUMN_NAMA_DETAILCHART + " TEXT," + COLUMN_NILAI_DETAILCHART + " INTEGER,"
            + COLUMN_KETERANGAN_DETAILCHART + " TEXT,"
            +"FOREIGN KEY ("+COLUMN_IDCHART_DETAILCHART+") "+"REFERENCES "+TABLE_CHART+"("+COLUMN_ID_CHART+") "
            +"ON UPDATE CASCADE ON DELETE SET NULL ); ";

    /**
     * Public statements that onUpgrade runs before recreating the tables.
     */
    public static final String DROP_CHART = "DROP TABLE IF EXISTS " + TABLE_CHART;
    public static final String DROP_DETAILCHART = "DROP TABLE IF EXISTS " + TABLE_DETAILCHART;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The IF NOT EXISTS clauses let onUpgrade reuse this after dropping, and they leave
        // existing tables untouched if it runs again.
        db.execSQL(CREATE_TABLE_CHART);
        db.execSQL(CREATE_TABLE_DETAILCHART);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops both tables without copying any rows across, then rebuilds them empty through
        // onCreate.
        db.execSQL(DROP_CHART);
        db.execSQL(DROP_DETAILCHART);
        onCreate(db);
    }

    /**
     * The model's id is not written, so SQLite assigns the next AUTOINCREMENT key and any id
     * already in the model is ignored.
     */
    public void tambahChart(ChartModel chartModel){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAMA_CHART, chartModel.getNama());
        values.put(COLUMN_TIPE_CHART, chartModel.getTipe());
        values.put(COLUMN_TANGGALBUAT_CHART, chartModel.getTanggalbuat());
        values.put(COLUMN_TANGGALEDIT_CHART, chartModel.getTanggaledit());

        db.insert(TABLE_CHART,null,values);
        db.close();
    }
    /**
     * The int is joined straight into the SQL text; an id with no row deletes nothing, and detail
     * rows that point at this chart are not removed by this statement.
     */
    public void hapusChart(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_CHART
                + " WHERE " + COLUMN_ID_CHART + " = "+id+"; ");
        db.close();
    }
    /**
     * Overwrites all four data columns of the row whose id_chart equals the model's id, so every
     * field must be filled, not only the changed ones.
     */
    public void updateChart(ChartModel chartModel){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAMA_CHART, chartModel.getNama());
        values.put(COLUMN_TIPE_CHART, chartModel.getTipe());
        values.put(COLUMN_TANGGALBUAT_CHART, chartModel.getTanggalbuat());
        values.put(COLUMN_TANGGALEDIT_CHART, chartModel.getTanggaledit());

        db.update(TABLE_CHART, values, COLUMN_ID_CHART + "=?;", new String[] { Integer.toString(chartModel.getId()) });
    }

    /**
     * Links the new row to its chart through the model's idchart; the row's own id comes from
     * AUTOINCREMENT, as in tambahChart.
     */
    public void tambahDetailChart(DetailChartModel detailChartModel){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_IDCHART_DETAILCHART, detailChartModel.getIdchart());
        values.put(COLUMN_NAMA_DETAILCHART, detailChartModel.getNama());
        values.put(COLUMN_NILAI_DETAILCHART, detailChartModel.getNilai());
        values.put(COLUMN_KETERANGAN_DETAILCHART, detailChartModel.getKeterangan());

        db.insert(TABLE_DETAILCHART,null,values);
        db.close();
    }
    /**
     * Deletes one detail row by its own id_detailchart, not all the rows of a chart.
     */
    public void hapusDetailChart(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_DETAILCHART
                + " WHERE " + COLUMN_ID_DETAILCHART + " = "+id+"; ");
        db.close();
    }
    /**
     * idchart is written too, so an update can move a row to a different chart.
     */
    public void updateDetailChart(DetailChartModel detailChartModel){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_IDCHART_DETAILCHART, detailChartModel.getIdchart());
        values.put(COLUMN_NAMA_DETAILCHART, detailChartModel.getNama());
        values.put(COLUMN_NILAI_DETAILCHART, detailChartModel.getNilai());
        values.put(COLUMN_KETERANGAN_DETAILCHART, detailChartModel.getKeterangan());

        db.update(TABLE_DETAILCHART, values, COLUMN_ID_DETAILCHART + "=?;", new String[] { Integer.toString(detailChartModel.getId()) });
    }

    /**
     * The values of chart idchart per distinct nama_detailchart, in the order GROUP BY gives the
     * names; each name's values in row order. The multi-series loaders draw one series from each.
     */
    public LinkedHashMap<String, float[]> getNilaiPerNama(int idchart){
        SQLiteDatabase db = this.getReadableDatabase();
        LinkedHashMap<String, float[]> nilaiPerNama = new LinkedHashMap<>();
        // This query yields one row per distinct name in the chart, and each name then drives a
        // second query for its values; a chart with no rows returns an empty map.
        Cursor cnama = db.rawQuery("SELECT " + COLUMN_NAMA_DETAILCHART + " FROM " + TABLE_DETAILCHART
                + " WHERE " + COLUMN_IDCHART_DETAILCHART + "=? GROUP BY " + COLUMN_NAMA_DETAILCHART + ";",
                new String[] { String.valueOf(idchart) });
        while (cnama.moveToNext()) {
            String nama = cnama.getString(0);
            Cursor cidx = db.rawQuery("SELECT " + COLUMN_NILAI_DETAILCHART + " FROM " + TABLE_DETAILCHART
                    + " WHERE " + COLUMN_IDCHART_DETAILCHART + "=? AND " + COLUMN_NAMA_DETAILCHART + "=?;",
                    new String[] { String.valueOf(idchart), String.valueOf(nama) });
            // getCount sizes the array before the loop, and j moves in step with the cursor, so
            // every slot is filled. Example: chart 5 with rows (A,3), (B,2), (A,7) gives A to
            // [3.0, 7.0] and B to [2.0].
            float[] nilai = new float[cidx.getCount()];
            for (int j = 0; cidx.moveToNext(); j++) {
                // The stored INTEGER is widened to float for the chart library.
                nilai[j] = cidx.getInt(0);
            }
            cidx.close();
            // GROUP BY yields each name once, so put never replaces an earlier entry.
            nilaiPerNama.put(nama, nilai);
        }
        cnama.close();
        return nilaiPerNama;
    }

    /**
     * Copies the live database file byte for byte to outFileName, overwriting any file already
     * there. If the target cannot be opened, for example because its folder is missing, or if the
     * copy throws, the error toast shows instead of the success toast.
     */
    public void backup(String outFileName) {
        //database path
        final String inFileName = mContext.getDatabasePath(DATABASE_NAME).toString();

        File dbFile = new File(inFileName);
        // Both streams are closed on leaving the try, also when a read or write throws.
        try (FileInputStream fis = new FileInputStream(dbFile);
             // Open the backup file as the output stream
             OutputStream output = new FileOutputStream(outFileName)) {
            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of file, which ends the loop. A 2500-byte file is copied in
            // chunks of 1024, 1024 and 452 bytes.
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            // Close the streams
            output.flush();
            output.close();
            fis.close();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.data_was_backup), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.an_error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Replaces the app's database file with the bytes of inFileName. On success it shows the
     * restore toast and starts SplashActivity; if opening or copying throws, it shows the error
     * toast and starts no activity.
     */
    public void importDB(String inFileName, Context context) {
        //database path
        final String outFileName = mContext.getDatabasePath(DATABASE_NAME).toString();

        File dbFile = new File(inFileName);
        // Both streams are closed on leaving the try, also when a read or write throws.
        try (FileInputStream fis = new FileInputStream(dbFile);
             // Open the app database as the output stream
             OutputStream output = new FileOutputStream(outFileName)) {
            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // The same chunked copy as in backup, here writing into the database path.
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            // Close the streams
            output.flush();
            output.close();
            fis.close();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.restore_finished), Toast.LENGTH_SHORT).show();
            // Launched from the context argument rather than mContext, so the caller chooses which
            // context starts it.
            context.startActivity(new Intent(context, SplashActivity.class));
        } catch (Exception e) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.an_error), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
