/*
 * Drives the Data tab of a new multi-line chart. bukaDataTab creates the chart through home's add
 * button and the new-chart dialog, then takes the tab's view from the static
 * DataFragment.dataFragment. The tab's rv_data holds one header row per name, and each header row
 * contains its own nested rv_data of value rows, which nilaiDi reaches by header position. Every
 * dialog action is followed by susun, so the outer and nested lists rebind before child views are
 * read. baris reads the detailchart rows back in id order to check what was stored.
 */
package com.fenremex.chartgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.fragment.DataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Data tab: adding rows, the name headers and the value rows under them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest extends AplikasiTest {

    private View bukaDataTab() {
        MainActivity main = bukaMain();
        klik(main.getWindow().getDecorView(), R.id.fab_add);
        bukaBerikut(main, TambahChartActivity.class);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        isi(dialog, R.id.et_email_register, "Sales");
        // Tapping the cr_linemulti preview saves the chart "Sales" and shows its tabs.
        klik(dialog, R.id.cr_linemulti);
        return DataFragment.dataFragment.getView();
    }

    /** The data tab's + and its dialog; null leaves a field as the dialog fills it. */
    private Dialog tambah(View tab, String nama, String nilai, String keterangan) {
        klik(tab, R.id.fab_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (nama != null) {
            isi(dialog.getWindow().getDecorView(), R.id.et_nama, nama);
        }
        isi(dialog.getWindow().getDecorView(), R.id.et_nilai, nilai);
        isi(dialog.getWindow().getDecorView(), R.id.et_keterangan, keterangan);
        klik(dialog.getWindow().getDecorView(), R.id.btn_terapkan);
        // Lays the tab out again so the new row's header and its nested value list are bound
        // before the test reads their views.
        susun(tab);
        return dialog;
    }

    /**
     * Renders each detail row as name:value:note followed by a space, then trims the end. For
     * example, rows North 11 and South 25 with empty notes give "North:11: South:25:", and an
     * empty table gives "".
     */
    private String baris() {
        Cursor c = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT nama_detailchart, nilai_detailchart, keterangan_detailchart FROM detailchart ORDER BY id_detailchart;", null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(c.getString(0)).append(':').append(c.getInt(1)).append(':').append(c.getString(2)).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Nested value list of the header at that position. getChildAt counts the laid-out rows, so it
     * is only reliable after susun.
     */
    private RecyclerView nilaiDi(View tab, int header) {
        return ((RecyclerView) tab.findViewById(R.id.rv_data)).getChildAt(header).findViewById(R.id.rv_data);
    }

    /** Adds Jan 5 and Feb 7 under the name A. */
    private View isiDuaBaris() {
        View tab = bukaDataTab();
        tambah(tab, "A", "5", "Jan");
        // The second add passes no name, so it depends on the dialog filling in A from the
        // previous add.
        Dialog kedua = tambah(tab, null, "7", "Feb");
        assertEquals("A", ((EditText) kedua.findViewById(R.id.et_nama)).getText().toString());
        return tab;
    }

    @Test
    public void addRowsGroupsThemUnderTheirName() {
        View tab = isiDuaBaris();
        // Both rows must be stored under A in insertion order and shown under a single header with
        // two value rows, the second reading 7 and Feb.
        assertEquals("A:5:Jan A:7:Feb", baris());
        RecyclerView header = tab.findViewById(R.id.rv_data);
        assertEquals(1, header.getAdapter().getItemCount());
        assertEquals("A", ((TextView) header.getChildAt(0).findViewById(R.id.tv_nama)).getText().toString());
        RecyclerView nilai = nilaiDi(tab, 0);
        assertEquals(2, nilai.getAdapter().getItemCount());
        assertEquals("7", ((TextView) nilai.getChildAt(1).findViewById(R.id.tv_nilai)).getText().toString());
        assertEquals("Feb", ((TextView) nilai.getChildAt(1).findViewById(R.id.tv_keterangan)).getText().toString());
    }

    @Test
    public void emptyNameStoresNothingAndEmptyValueStoresZero() {
        View tab = bukaDataTab();
        // An empty name must show cannot_empty and store nothing.
        Dialog dialog = tambah(tab, "", "5", "Jan");
        assertEquals(tab.getContext().getString(R.string.cannot_empty),
                ((EditText) dialog.findViewById(R.id.et_nama)).getError().toString());
        assertEquals("", baris());

        // An empty value is stored as 0.
        tambah(tab, "A", "", "Jan");
        assertEquals("A:0:Jan", baris());

        // 3000000000 is above the int maximum of 2147483647. It must show not_a_number, keep the
        // dialog open and leave the stored rows unchanged.
        dialog = tambah(tab, "A", "3000000000", "Feb");
        assertEquals(tab.getContext().getString(R.string.not_a_number),
                ((EditText) dialog.findViewById(R.id.et_nilai)).getError().toString());
        assertTrue(dialog.isShowing());
        assertEquals("A:0:Jan", baris());
    }

    @Test
    public void renameAndDeleteANameHeader() {
        View tab = isiDuaBaris();
        // Tapping a header opens the dialog with the value and note fields hidden, so only the
        // name can be changed.
        klik(((RecyclerView) tab.findViewById(R.id.rv_data)).getChildAt(0), R.id.rl_nama);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_nilai).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_keterangan).getVisibility());
        isi(dialog.getWindow().getDecorView(), R.id.et_nama, "B");
        klik(dialog.getWindow().getDecorView(), R.id.btn_terapkan);
        susun(tab);
        // Renaming a header must rename every row stored under it.
        assertEquals("B:5:Jan B:7:Feb", baris());
        assertEquals("B", ((TextView) ((RecyclerView) tab.findViewById(R.id.rv_data)).getChildAt(0)
                .findViewById(R.id.tv_nama)).getText().toString());

        // Delete in the header dialog asks for confirmation. Confirming must remove the header and
        // every value under it.
        klik(dialog.getWindow().getDecorView(), R.id.ib_hapus);
        View konfirmasi = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(tab.getContext().getString(R.string.yakin_hapus_data_ini_nilai_akan_terhapus_juga),
                ((TextView) konfirmasi.findViewById(R.id.tv_isi_lstandart)).getText().toString());
        klik(konfirmasi, R.id.btn_tambahmenu_ltpajak);
        assertEquals("", baris());
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.rv_data)).getAdapter().getItemCount());
    }

    @Test
    public void editAndDeleteAValue() {
        View tab = isiDuaBaris();
        // Tapping a value row opens the dialog with the name row ll_mama hidden and the stored
        // value filled in.
        klik(nilaiDi(tab, 0).getChildAt(1), R.id.rl_nilai);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_mama).getVisibility());
        assertEquals("7", ((EditText) dialog.findViewById(R.id.et_nilai)).getText().toString());
        isi(dialog.getWindow().getDecorView(), R.id.et_keterangan, "March");
        klik(dialog.getWindow().getDecorView(), R.id.btn_terapkan);
        assertEquals("A:5:Jan A:7:March", baris());

        // Negative values are accepted and stored as typed.
        isi(dialog.getWindow().getDecorView(), R.id.et_nilai, "-3");
        klik(dialog.getWindow().getDecorView(), R.id.btn_terapkan);
        assertEquals("A:5:Jan A:-3:March", baris());

        // An out-of-range value must be rejected with not_a_number and leave the stored -3
        // unchanged.
        isi(dialog.getWindow().getDecorView(), R.id.et_nilai, "3000000000");
        klik(dialog.getWindow().getDecorView(), R.id.btn_terapkan);
        assertEquals(tab.getContext().getString(R.string.not_a_number),
                ((EditText) dialog.findViewById(R.id.et_nilai)).getError().toString());
        assertEquals("A:5:Jan A:-3:March", baris());

        // Deleting a single value takes effect on this click with no confirmation, removes only
        // that row and closes the dialog.
        klik(dialog.getWindow().getDecorView(), R.id.ib_hapus);
        assertEquals("A:5:Jan", baris());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aSecondNameIsTypedAndShowsUnderItsOwnHeader() {
        View tab = bukaDataTab();
        tambah(tab, "North", "11", "");
        Dialog kedua = tambah(tab, "South", "25", "");
        // After a first name exists, the add dialog still shows its name row, so a different name
        // can be typed.
        assertEquals(View.VISIBLE, kedua.findViewById(R.id.ll_mama).getVisibility());
        assertEquals("North:11: South:25:", baris());
        // Each name gets its own header, each holding one value row.
        assertEquals(2, ((RecyclerView) tab.findViewById(R.id.rv_data)).getAdapter().getItemCount());
        assertEquals(1, nilaiDi(tab, 0).getAdapter().getItemCount());
        assertEquals(1, nilaiDi(tab, 1).getAdapter().getItemCount());
    }

    @Test
    public void editAValueAfterAnotherIsDeleted() {
        View tab = bukaDataTab();
        tambah(tab, "Rent", "1200", "");
        tambah(tab, null, "1150", "");
        tambah(tab, null, "1300", "");
        // Deletes 1200, the first value, so 1150 and 1300 move up.
        klik(nilaiDi(tab, 0).getChildAt(0), R.id.rl_nilai);
        klik(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ib_hapus);
        susun(tab);

        // Child 1 is now 1300. Editing it to 1320 must change that row, not the row that used to
        // sit at position 1, giving "Rent:1150: Rent:1320:".
        klik(nilaiDi(tab, 0).getChildAt(1), R.id.rl_nilai);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        isi(dialog, R.id.et_nilai, "1320");
        klik(dialog, R.id.btn_terapkan);
        assertEquals("Rent:1150: Rent:1320:", baris());
    }

    @Test
    public void renameAHeaderAfterAnotherIsDeleted() {
        View tab = bukaDataTab();
        tambah(tab, "East", "1", "");
        tambah(tab, "North", "2", "");
        tambah(tab, "South", "3", "");
        RecyclerView header = tab.findViewById(R.id.rv_data);
        // Deletes the East header through its dialog and the confirmation. North then becomes
        // header 0.
        klik(header.getChildAt(0), R.id.rl_nama);
        klik(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ib_hapus);
        klik(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_tambahmenu_ltpajak);
        susun(tab);

        // Renaming header 0 must rename North, giving "West:2: South:3:", so positions must
        // reflect the delete.
        klik(header.getChildAt(0), R.id.rl_nama);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        isi(dialog, R.id.et_nama, "West");
        klik(dialog, R.id.btn_terapkan);
        assertEquals("West:2: South:3:", baris());
    }
}
