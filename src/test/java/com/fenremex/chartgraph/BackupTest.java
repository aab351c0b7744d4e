/*
 * Drives the settings screens for backup, restore and delete by chart family from start to finish.
 * Each test first seeds the chart and detailchart tables directly through DBHelper, then opens the
 * home screen, switches to the settings tab, taps a row and opens the screen that tap started. It
 * then checks the live database, the backup files and the latest toast. simpanChart gives every
 * chart exactly one detail row, so the name:count text that isi builds shows the state of both
 * tables in a single string. Backups are looked up in the ChartGraph/Data folder under external
 * storage, by the typed name plus .db.
 */
package com.fenremex.chartgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.model.ChartModel;
import com.fenremex.chartgraph.model.DetailChartModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Backup, restore and delete by chart family, from the settings rows.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest extends AplikasiTest {

    /**
     * Folder where backup files are expected. backupCopiesTheDatabaseUnderItsName checks it for
     * both a bare ".db" and "mine.db".
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "ChartGraph/Data");

    /**
     * Inserts one chart and exactly one detail row for it. The chart is passed with id 0, so the
     * id it was stored under is read back with MAX(id_chart), the newest row, before the detail
     * row is linked to it.
     */
    private void simpanChart(String nama, String tipe) {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.tambahChart(new ChartModel(0, nama, tipe, "2026-01-02 10:00:00", "2026-01-02 10:00:00"));
        Cursor c = db.getReadableDatabase().rawQuery("SELECT MAX(id_chart) FROM chart;", null);
        c.moveToFirst();
        // The detail row takes the chart's name and a value of 1, so the delete test can look up
        // leftover detail rows by chart name.
        db.tambahDetailChart(new DetailChartModel(0, c.getInt(0), nama, 1, ""));
        c.close();
    }

    /**
     * Renders every chart as name:detailcount, joined by spaces in id order. For example, Sales
     * and Costs with one detail each give "Sales:1 Costs:1", and an empty chart table gives "". It
     * takes any open database, so it serves both the live database and a backup copy.
     */
    private String isi(SQLiteDatabase db) {
        Cursor c = db.rawQuery("SELECT nama_chart, (SELECT COUNT(*) FROM detailchart WHERE idchart_detailchart=id_chart)"
                + " FROM chart ORDER BY id_chart;", null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            // The space goes before every entry but the first, so the result has no leading or
            // trailing separator.
            sb.append(sb.length() == 0 ? "" : " ").append(c.getString(0)).append(':').append(c.getInt(1));
        }
        return sb.toString();
    }

    /**
     * A fresh DBHelper reads the app's live database, including any changes a restore or delete
     * made.
     */
    private String isiDatabase() {
        return isi(new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase());
    }

    /** Opens the settings tab and the screen of the given row. */
    private <T extends android.app.Activity> T bukaBaris(int idBaris, Class<T> kelas) {
        // The row is tapped through MainActivity's decor view. The settings tab is selected and
        // jalankan runs first so that the row views exist before klik looks them up.
        MainActivity main = bukaMain();
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.mi_setting);
        jalankan();
        klik(main.getWindow().getDecorView(), idBaris);
        // bukaBerikut also asserts that the tap started the expected screen class.
        return bukaBerikut(main, kelas);
    }

    /**
     * Takes a backup under the given name through the backup screen's name field and save button.
     */
    private void backup(String nama) {
        BackupActivity backup = bukaBaris(R.id.tv_backup, BackupActivity.class);
        isi(backup.getWindow().getDecorView(), R.id.et_name, nama);
        klik(backup.getWindow().getDecorView(), R.id.btn_save);
    }

    @Test
    public void backupCopiesTheDatabaseUnderItsName() {
        simpanChart("Sales", "barbasic");
        simpanChart("Costs", "piebasic");
        BackupActivity backup = bukaBaris(R.id.tv_backup, BackupActivity.class);
        // The first save is tapped with the name left empty; it must show cannot_empty on the
        // field and write no ".db" file.
        klik(backup.getWindow().getDecorView(), R.id.btn_save);
        assertEquals(backup.getString(R.string.cannot_empty),
                ((EditText) backup.findViewById(R.id.et_name)).getError().toString());
        assertFalse(new File(folder, ".db").exists());

        isi(backup.getWindow().getDecorView(), R.id.et_name, "mine");
        klik(backup.getWindow().getDecorView(), R.id.btn_save);
        assertEquals(backup.getString(R.string.backup_finished), ShadowToast.getTextOfLatestToast());
        // The copy is opened read-only so that checking it cannot change it. It must hold the same
        // charts and detail counts as the live database.
        SQLiteDatabase salinan = SQLiteDatabase.openDatabase(new File(folder, "mine.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals("Sales:1 Costs:1", isi(salinan));
    }

    @Test
    public void restorePutsTheBackupBackAndRestarts() {
        simpanChart("Sales", "barbasic");
        // The backup is taken before "Later" exists, so a correct restore drops Later and leaves
        // only "Sales:1".
        backup("mine");
        simpanChart("Later", "linebasic");

        RestoreActivity restore = bukaBaris(R.id.tv_restore, RestoreActivity.class);
        ListView lv = restore.findViewById(R.id.lv_restore);
        // The restore list shows backup file names with their extension, and its empty-list text
        // is hidden while there is an entry.
        assertEquals("mine.db", lv.getAdapter().getItem(0));
        assertEquals(View.GONE, restore.findViewById(R.id.tv_kosong).getVisibility());
        // Clicks position 0 with no view. jalankan then lets the restore work and the toast finish
        // before the database is checked.
        lv.performItemClick(null, 0, 0);
        jalankan();

        assertEquals("Sales:1", isiDatabase());
        assertEquals(restore.getString(R.string.restore_finished), ShadowToast.getTextOfLatestToast());
        // After a restore the app starts the splash screen again.
        assertEquals(SplashActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(restore).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the delete screen, ticks the given boxes and taps delete. With no ids, nothing is
     * ticked.
     */
    private HapusdataActivity hapus(int... kotak) {
        HapusdataActivity hapus = bukaBaris(R.id.tv_hapusdata, HapusdataActivity.class);
        for (int id : kotak) {
            ((CheckBox) hapus.findViewById(id)).setChecked(true);
        }
        klik(hapus.getWindow().getDecorView(), R.id.btn_hapus);
        return hapus;
    }

    @Test
    public void deleteByFamilyAfterConfirmation() {
        simpanChart("Pie", "piebasic");
        simpanChart("Half", "halfpie");
        simpanChart("Bar", "barmultiple");
        simpanChart("Line", "linebasic");
        simpanChart("Radar", "radar");

        HapusdataActivity hapus = hapus();
        // Tapping delete with no box ticked must show the once_again text somewhere in the window.
        assertTrue(adaTeks(hapus.getWindow().getDecorView(), hapus.getString(R.string.once_again)));

        // The Pie box must remove both piebasic and halfpie charts, and the Bar box must remove
        // barmultiple. This leaves "Line:1 Radar:1", and the detail rows named after the removed
        // charts must be gone as well.
        hapus = hapus(R.id.cb_pie, R.id.cb_bar);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        jalankan();
        assertEquals("Line:1 Radar:1", isiDatabase());
        assertEquals(0, new DBHelper(hapus).getReadableDatabase().rawQuery(
                "SELECT * FROM detailchart WHERE nama_detailchart IN ('Pie', 'Half', 'Bar');", null).getCount());
        assertEquals(hapus.getString(R.string.data_was_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(hapus).getNextStartedActivity().getComponent().getClassName());

        // The cb_semua box must empty both tables once the dialog is confirmed.
        hapus = hapus(R.id.cb_semua);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        jalankan();
        assertEquals("", isiDatabase());
        assertEquals(0, new DBHelper(hapus).getReadableDatabase().rawQuery("SELECT * FROM detailchart;", null).getCount());
    }
}
