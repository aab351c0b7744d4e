/*
 * Shows the detail rows of one chart in a list and adds new rows through a dialog. onCreateView
 * keeps a static reference to itself, finds the views, takes the chart id from the static
 * TambahChartActivity instance and loads the list through RefreshListDataChart, then wires the add
 * button. The dialog prefills the name from the chart's last stored row, checks the name and
 * value, and inserts the row through DBHelper. It then appends the row to the held adapter or
 * reloads the list, and asks the static LihatChartActivity instance to redraw the chart for the
 * current chart type.
 */
package com.fenremex.chartgraph.fragment;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenremex.chartgraph.LihatChartActivity;
import com.fenremex.chartgraph.R;
import com.fenremex.chartgraph.TambahChartActivity;
import com.fenremex.chartgraph.adapter.TambahDetailDataAdapter;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.model.DetailChartModel;
import com.fenremex.chartgraph.service.RefreshListDataChart;
import com.fenremex.chartgraph.utils.TipeChart;

/**
 * Implements BaseFragment's initials, terimaData and klik hooks, which onCreateView calls in that
 * order.
 */
public class DataFragment extends BaseFragment {
    private RecyclerView rvData;
    private FloatingActionButton fabAdd;
    /**
     * Adapter that new rows are appended to in memory. It stays null until setAdapter is called;
     * while it is null, every add reloads the list from the database and the empty placeholder is
     * not touched afterwards.
     */
    private TambahDetailDataAdapter adapter;
    private DBHelper dbHelper;
    private LinearLayout llEmpty;
    private LinearLayout llProgress;
    /**
     * Id of the chart whose rows are shown, set in terimaData and used by refreshList, the name
     * prefill query and every insert.
     */
    private int idchart;

    /**
     * Static handle to the most recently created view of this fragment, so other classes can reach
     * it; each onCreateView overwrites it.
     */
    public static DataFragment dataFragment;

    public void setAdapter(TambahDetailDataAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_data, container, false);
        dataFragment=DataFragment.this;
        initials(view);
        // Must run after initials, because refreshList uses rvData, llEmpty and llProgress found
        // there.
        terimaData();
        klik();
        return view;
    }

    @Override
    public void initials(View view) {
        llEmpty=view.findViewById(R.id.ll_empty);
        rvData=view.findViewById(R.id.rv_data);
        fabAdd=view.findViewById(R.id.fab_add);
        llProgress=view.findViewById(R.id.ll_progress);
    }

    @Override
    public void terimaData() {
        // TambahChartActivity.tambahChartActivity must already be set when this view is created,
        // or this call fails with a NullPointerException.
        idchart= TambahChartActivity.tambahChartActivity.getId();
        refreshList();
    }

    @Override
    public void klik() {
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog=new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_tambah_data);
                final EditText etNama=dialog.findViewById(R.id.et_nama);
                final LinearLayout llNama=dialog.findViewById(R.id.ll_mama);
                final EditText etNilai=dialog.findViewById(R.id.et_nilai);
                final EditText etKeterangan=dialog.findViewById(R.id.et_keterangan);
                LinearLayout llKeterangan=dialog.findViewById(R.id.ll_keterangan);
                LinearLayout llNilai=dialog.findViewById(R.id.ll_nilai);
                final Button btnKembali=dialog.findViewById(R.id.btn_kembali);
                final Button btnTerapkan=dialog.findViewById(R.id.btn_terapkan);
                final ImageButton ibHapus=dialog.findViewById(R.id.ib_hapus);

                btnTerapkan.setText(getString(R.string.add));
                // The dialog only adds rows here, so its delete button is hidden.
                ibHapus.setVisibility(View.GONE);

                //get nama from the last detail row of this chart
                dbHelper=new DBHelper(getActivity());
                Cursor c=dbHelper.getReadableDatabase()
                        .rawQuery("SELECT * FROM detailchart WHERE idchart_detailchart="+idchart+";",null);
                // With no stored rows for this chart the name field stays blank. Otherwise the
                // last row the cursor returns supplies the name.
                if(c.getCount()!=0){
                    c.moveToLast();
                    etNama.setText(c.getString(2));
                }
                c.close();

                btnTerapkan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String nama=etNama.getText().toString();
                        String keterangan=etKeterangan.getText().toString();

                        // An empty name saves nothing and keeps the dialog open with the error.
                        if(nama.isEmpty()){
                            etNama.setError(getString(R.string.cannot_empty));
                            etNama.setFocusable(true);
                            return;
                        }else{
                            // An empty value field saves 0. Text that is not an integer or is
                            // outside int range, e.g. "3000000000", saves nothing and keeps the
                            // dialog open with an error.
                            int nilai=0;
                            if(etNilai.getText().length()!=0){
                                try{
                                    nilai=Integer.parseInt(etNilai.getText().toString());
                                }catch (NumberFormatException e){
                                    etNilai.setError(getString(R.string.not_a_number));
                                    return;
                                }
                            }

                            // After the insert, the new row's id is not taken from this model but
                            // read back from the table below.
                            dbHelper.tambahDetailChart(new DetailChartModel(3,idchart,
                                    nama,nilai,keterangan));

                            //get id detailchart
                            dbHelper=new DBHelper(getActivity());
                            Cursor c=dbHelper.getReadableDatabase()
                                    .rawQuery("SELECT * FROM detailchart;",null);
                            // idDetail stays 0 if the table is empty; otherwise it is column 0 of
                            // the last row returned by an unfiltered query over every chart's
                            // rows.
                            int idDetail=0;
                            if(c.getCount()!=0){
                                c.moveToLast();
                                idDetail=c.getInt(0);
                            }
                            c.close();

                            // Appending in memory avoids a full reload, but only the adapter
                            // of this row's name may take it. Otherwise the list is read again
                            // from the database, so the row shows under its own header.
                            if(adapter!=null && adapter.getItemCount()!=0
                                    && adapter.getList().get(0).getNama().equals(nama)){
                                adapter.getList().add(new DetailChartModel(idDetail,idchart,
                                        nama,nilai,keterangan));
                                adapter.notifyDataSetChanged();
                            }else{
                                refreshList();
                            }

                            // Only the bar, line and pie basic types trigger a redraw; any other
                            // type leaves LihatChartActivity untouched.
                            // LihatChartActivity.lihatChartActivity must be set when one of these
                            // three matches.
                            if(TambahChartActivity.tambahChartActivity.getTipe().equals(TipeChart.barbasic)){
                                LihatChartActivity.lihatChartActivity.refreshListBarBasic();
                            }else if(TambahChartActivity.tambahChartActivity.getTipe().equals(TipeChart.linebasic)){
                                LihatChartActivity.lihatChartActivity.refreshListLineBasic();
                            }else if(TambahChartActivity.tambahChartActivity.getTipe().equals(TipeChart.piebasic)){
                                LihatChartActivity.lihatChartActivity.refreshListPie();
                            }
                        }

                        // Reached only after a successful save, since both validation failures
                        // return before this point.
                        if (adapter != null) {
                            if (adapter.getItemCount() == 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                            } else {
                                llEmpty.setVisibility(View.GONE);
                            }
                        }
                        // Only a successful save closes the dialog; the back button closes it
                        // without saving.
                        dialog.dismiss();
                    }
                });

                btnKembali.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });
    }

    /**
     * Rebuilds the list from the database for idchart. It is called on first load and whenever an
     * added row cannot be appended in memory.
     */
    public void refreshList(){
        // A fresh vertical layout manager is set on every refresh, replacing any previous one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        rvData.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of the list container.
        rvData.setHasFixedSize(true);

        // The empty and progress layouts, the list and the chart id are handed over; filling the
        // list and toggling those layouts is left to RefreshListDataChart.
        new RefreshListDataChart(getActivity(),llEmpty,llProgress,rvData,idchart).execute();
    }
}
