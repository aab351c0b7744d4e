/*
 * Exercises the chart life cycle through the UI. buatChart taps home's add button, opens
 * TambahChartActivity, types the name into the dialog that screen shows and taps a chart-type
 * preview, which saves the chart. kartuPertama leaves the editor and lays out the home
 * RecyclerView so its first card is bound. bukaLihat taps that card to open LihatChartActivity,
 * whose menu is then driven through shadowOf(...).clickMenuItem. Results are checked against the
 * chart table through chart(), along with toasts, dialogs and files under Pictures. Dates shown on
 * screen are compared with hariIni in dd/MM/yyyy, while the stored creation date is checked to
 * start with yyyy-MM-dd.
 */
package com.fenremex.chartgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.fragment.ChartFragment;
import com.fenremex.chartgraph.fragment.DataFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Creating, renaming and listing charts, and the chart screen's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartTest extends AplikasiTest {

    /** Home + → the new-chart dialog; types the name and taps the preview with the given id. */
    private TambahChartActivity buatChart(MainActivity main, String nama, int idPreview) {
        // The add tap starts TambahChartActivity, which on opening shows the dialog that is then
        // taken as the latest dialog.
        klik(main.getWindow().getDecorView(), R.id.fab_add);
        TambahChartActivity tambah = bukaBerikut(main, TambahChartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The chart name goes into the dialog's et_email_register field.
        isi(dialog.getWindow().getDecorView(), R.id.et_email_register, nama);
        // Tapping a preview both picks the chart type and submits the dialog, so the chart is
        // stored by this click.
        klik(dialog.getWindow().getDecorView(), idPreview);
        return tambah;
    }

    /**
     * Cursor over every chart row, giving name, type and creation date as columns 0 to 2. Callers
     * either move it or count it.
     */
    private Cursor chart() {
        return new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT nama_chart, tipe_chart, tanggalbuat_chart FROM chart;", null);
    }

    /**
     * Today's date in the dd/MM/yyyy form that the home card and info dialog show.
     */
    private String hariIni() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    @Test
    public void createChartStoresItAndShowsTheTabs() {
        // The cr_barbasic preview must store the type text "barbasic".
        TambahChartActivity tambah = buatChart(bukaMain(), "Sales", R.id.cr_barbasic);

        Cursor c = chart();
        assertTrue(c.moveToFirst());
        assertEquals("Sales", c.getString(0));
        assertEquals("barbasic", c.getString(1));
        assertTrue(c.getString(2).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals(tambah.getString(R.string.sudah_ditambahkan), ShadowToast.getTextOfLatestToast());
        assertEquals("Sales", ((TextView) tambah.findViewById(R.id.tv_judul)).getText().toString());
        // Once the chart exists, the editor shows its name as the title and a pager with two
        // pages.
        assertEquals(2, ((ViewPager) tambah.findViewById(R.id.viewpager)).getAdapter().getCount());

        TabLayout tabs = tambah.findViewById(R.id.sliding_tabs);
        // Selecting tab 1 must recolor the custom tab texts: the selected tab uses tab_selected
        // and the other uses tab_unselected.
        tabs.getTabAt(1).select();
        jalankan();
        assertEquals(tambah.getColor(R.color.tab_selected),
                ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab)).getCurrentTextColor());
        assertEquals(tambah.getColor(R.color.tab_unselected),
                ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab)).getCurrentTextColor());
    }

    @Test
    public void createChartWithEmptyNameOrCloseStoresNothing() {
        // An empty name followed by a preview tap must put cannot_empty on the field and store
        // nothing. The dialog stays open so the close test can reuse it.
        TambahChartActivity tambah = buatChart(bukaMain(), "", R.id.rl_radar);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(tambah.getString(R.string.cannot_empty),
                ((EditText) dialog.findViewById(R.id.et_email_register)).getError().toString());
        assertEquals(0, chart().getCount());

        // Closing the dialog with iv_tutup finishes the editor without storing a chart.
        klik(dialog.getWindow().getDecorView(), R.id.iv_tutup);
        assertTrue(tambah.isFinishing());
        assertEquals(0, chart().getCount());
    }

    @Test
    public void renameChart() {
        TambahChartActivity tambah = buatChart(bukaMain(), "Sales", R.id.cr_linebasic);
        // Tapping the title opens the rename dialog, filled with the current name.
        klik(tambah.getWindow().getDecorView(), R.id.tv_judul);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText etNama = ((TextInputLayout) dialog.findViewById(R.id.til_edit_lstandart)).getEditText();
        assertEquals("Sales", etNama.getText().toString());

        etNama.setText("");
        // An empty name is rejected with cannot_empty and leaves the stored name unchanged.
        klik(dialog.getWindow().getDecorView(), R.id.btn_tambahmenu_ltpajak);
        assertEquals(tambah.getString(R.string.cannot_empty), etNama.getError().toString());

        etNama.setText("Costs");
        // A valid name must update both the stored row and the visible title.
        klik(dialog.getWindow().getDecorView(), R.id.btn_tambahmenu_ltpajak);
        Cursor c = chart();
        c.moveToFirst();
        assertEquals("Costs", c.getString(0));
        assertEquals("Costs", ((TextView) tambah.findViewById(R.id.tv_judul)).getText().toString());
    }

    /** Leaves the editor and returns the home list's first card. */
    private View kartuPertama(MainActivity main, TambahChartActivity tambah) {
        // Back finishes the editor. susun then measures the home list so it binds its cards.
        // getChildAt(0) returns null when the list is empty, which
        // deleteRemovesChartAndClosesScreen relies on.
        klik(tambah.getWindow().getDecorView(), R.id.iv_back);
        assertTrue(tambah.isFinishing());
        RecyclerView rv = main.findViewById(R.id.rv_home);
        susun(rv);
        return rv.getChildAt(0);
    }

    @Test
    public void homeListShowsSavedChartAndOpensIt() {
        MainActivity main = bukaMain();
        // A half-pie chart's card must show the pie preview and hide the bar preview, together
        // with the name and today's date.
        View kartu = kartuPertama(main, buatChart(main, "Sales", R.id.cr_piehalf));
        assertEquals(View.GONE, main.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("Sales", ((TextView) kartu.findViewById(R.id.tv_nama)).getText().toString());
        assertEquals(hariIni(), ((TextView) kartu.findViewById(R.id.tv_tanggal)).getText().toString());
        assertEquals(View.VISIBLE, kartu.findViewById(R.id.cr_pie).getVisibility());
        assertEquals(View.GONE, kartu.findViewById(R.id.cr_bar).getVisibility());

        klik(kartu, R.id.cv_klik);
        // Tapping the card opens the view screen for that chart, with the same pie preview.
        LihatChartActivity lihat = bukaBerikut(main, LihatChartActivity.class);
        assertEquals("Sales", ((TextView) lihat.findViewById(R.id.tv_judul)).getText().toString());
        assertEquals(View.VISIBLE, lihat.findViewById(R.id.cr_pie).getVisibility());
    }

    /**
     * Creates a chart, returns to home and opens it from the first card in the view screen.
     */
    private LihatChartActivity bukaLihat(MainActivity main, String nama, int idPreview) {
        View kartu = kartuPertama(main, buatChart(main, nama, idPreview));
        klik(kartu, R.id.cv_klik);
        return bukaBerikut(main, LihatChartActivity.class);
    }

    @Test
    public void infoShowsDatesAndEditOpensTheSameChart() {
        LihatChartActivity lihat = bukaLihat(bukaMain(), "Sales", R.id.cr_scatter);
        // The info dialog's created and edited dates are both today, because the chart was just
        // made.
        shadowOf(lihat).clickMenuItem(R.id.mi_info);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(hariIni(), ((TextView) info.findViewById(R.id.tv_tanggalbuat)).getText().toString());
        assertEquals(hariIni(), ((TextView) info.findViewById(R.id.tv_tanggaledit)).getText().toString());

        // With no row for the id, the info shows no dates.
        LihatChartActivity tanpaBaris = Robolectric.buildActivity(LihatChartActivity.class,
                new Intent(lihat, LihatChartActivity.class).putExtra("id", 99)).setup().get();
        shadowOf(tanpaBaris).clickMenuItem(R.id.mi_info);
        assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tanggalbuat)).getText().toString());

        // Edit must start TambahChartActivity with the extra tipe "edit", showing the same name
        // and preview.
        shadowOf(lihat).clickMenuItem(R.id.mi_edit);
        Intent intent = shadowOf(lihat).peekNextStartedActivity();
        assertEquals("edit", intent.getStringExtra("tipe"));
        TambahChartActivity edit = bukaBerikut(lihat, TambahChartActivity.class);
        assertEquals("Sales", ((TextView) edit.findViewById(R.id.tv_judul)).getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.cr_scatter).getVisibility());
    }

    @Test
    public void exportWritesPictureOnlyWithPermission() {
        MainActivity main = bukaMain();
        LihatChartActivity lihat = bukaLihat(main, "Sales", R.id.cr_linemulti);
        // Without WRITE_EXTERNAL_STORAGE, export only requests it, with request code 3, and writes
        // no file.
        shadowOf(lihat).clickMenuItem(R.id.mi_export);
        ShadowActivity.PermissionsRequest minta = shadowOf(lihat).getLastRequestedPermission();
        assertEquals(3, minta.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, minta.requestedPermissions[0]);
        // The exported picture is expected in Pictures, named after the chart plus .png.
        File gambar = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Sales.png");
        assertFalse(gambar.exists());

        // Once denied, a tap asks again, here and on the home card, and the grant runs the export.
        shadowOf(lihat.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        shadowOf(lihat).clickMenuItem(R.id.mi_export);
        assertNotSame(minta, shadowOf(lihat).getLastRequestedPermission());
        RecyclerView rv = main.findViewById(R.id.rv_home);
        klik(rv.getChildAt(0), R.id.iv_simpan);
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(lihat.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting the permission and passing the result for code 3 to the activity must run the
        // pending export and show the saved-to-gallery toast.
        lihat.onRequestPermissionsResult(3, minta.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(gambar.exists());
        assertEquals(lihat.getString(R.string.charT_sudah_disimpan_di_galeri), ShadowToast.getTextOfLatestToast());

        // The home card's save icon exports the same way.
        gambar.delete();
        klik(rv.getChildAt(0), R.id.iv_simpan);
        assertTrue(gambar.exists());
    }

    @Test
    public void deleteRemovesChartAndClosesScreen() {
        MainActivity main = bukaMain();
        LihatChartActivity lihat = bukaLihat(main, "Sales", R.id.cr_bubble);
        // Delete asks for confirmation first, with the yakin_hapus_chart_ini text.
        shadowOf(lihat).clickMenuItem(R.id.mi_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(lihat.getString(R.string.yakin_hapus_chart_ini),
                ((TextView) dialog.findViewById(R.id.tv_isi_lstandart)).getText().toString());
        klik(dialog.getWindow().getDecorView(), R.id.btn_tambahmenu_ltpajak);

        // Confirming must remove the row, finish the view screen, show home's empty view and leave
        // the home list with no cards.
        assertEquals(0, chart().getCount());
        assertTrue(lihat.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_empty).getVisibility());
        assertNull(((RecyclerView) main.findViewById(R.id.rv_home)).getChildAt(0));
    }

    @Test
    public void renameRecordsTheEditedDate() {
        MainActivity main = bukaMain();
        TambahChartActivity tambah = buatChart(main, "Sales", R.id.cr_linebasic);
        // Sets every chart's edited time to a fixed earlier value, so the test can tell whether
        // renaming rewrites it.
        new DBHelper(tambah).getWritableDatabase().execSQL("UPDATE chart SET tanggaledit_chart=?;",
                new Object[]{"2026-01-02 10:00:00"});
        klik(tambah.getWindow().getDecorView(), R.id.tv_judul);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.til_edit_lstandart)).getEditText().setText("Costs");
        klik(dialog.getWindow().getDecorView(), R.id.btn_tambahmenu_ltpajak);

        klik(kartuPertama(main, tambah), R.id.cv_klik);
        LihatChartActivity lihat = bukaBerikut(main, LihatChartActivity.class);
        shadowOf(lihat).clickMenuItem(R.id.mi_info);
        // After the rename, the info dialog's edited date must be today again.
        assertEquals(hariIni(), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tanggaledit)).getText().toString());
    }

    @Test
    public void halfPieShowsItsRowsAndExportsThem() {
        MainActivity main = bukaMain();
        TambahChartActivity tambah = buatChart(main, "Sales", R.id.cr_piehalf);
        // The data tab is reached through the static DataFragment.dataFragment. Two rows are then
        // added through its add dialog.
        View tab = DataFragment.dataFragment.getView();
        for (String[] baris : new String[][]{{"Rent", "60"}, {"Food", "40"}}) {
            klik(tab, R.id.fab_add);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            isi(dialog, R.id.et_nama, baris[0]);
            isi(dialog, R.id.et_nilai, baris[1]);
            klik(dialog, R.id.btn_terapkan);
        }
        ((TabLayout) tambah.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        jalankan();
        // The chart tab and the home card must both render the two values under the chart name,
        // read through LoaderTest.isiChart.
        assertEquals("Sales=60,40", LoaderTest.isiChart(ChartFragment.chartFragment.getView()));

        View kartu = kartuPertama(main, tambah);
        assertEquals("Sales=60,40", LoaderTest.isiChart(kartu));
        // Permission is granted up front, so both the card's save icon and the menu's export write
        // the file immediately.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File gambar = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Sales.png");
        klik(kartu, R.id.iv_simpan);
        assertTrue(gambar.exists());

        gambar.delete();
        klik(kartu, R.id.cv_klik);
        // The file is deleted before this, so its reappearance proves the view screen's export
        // wrote it again.
        shadowOf(bukaBerikut(main, LihatChartActivity.class)).clickMenuItem(R.id.mi_export);
        assertTrue(gambar.exists());
    }
}
