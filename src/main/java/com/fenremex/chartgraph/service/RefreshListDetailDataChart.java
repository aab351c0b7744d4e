/*
 * Loads every detailchart row of one chart whose name equals the given name on a background thread
 * and streams them into a RecyclerView through TambahDetailDataAdapter. onPreExecute binds the
 * adapter to a fresh list and creates the DBHelper. doInBackground publishes rows one at a time
 * for onProgressUpdate to append on the UI thread. onPostExecute closes the helper and passes the
 * same adapter to the static DataFragment.dataFragment, which must be set by then.
 */
package com.fenremex.chartgraph.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import com.fenremex.chartgraph.adapter.TambahDetailDataAdapter;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.fragment.DataFragment;
import com.fenremex.chartgraph.model.DetailChartModel;

import java.util.ArrayList;

public class RefreshListDetailDataChart extends AsyncTask<Void, DetailChartModel, Void> {
    private Context context;
    private RecyclerView recyclerView;
    private TambahDetailDataAdapter adapter;
    private ArrayList<DetailChartModel> list = new ArrayList<>();
    private DBHelper dbHelper;
    private int id;
    private String nama;
    public RefreshListDetailDataChart(Context context, RecyclerView recyclerView, int id, String nama) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.id = id;
        this.nama = nama;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The adapter receives this exact list, so rows appended later show up after each notify.
        this.list = new ArrayList<>();
        adapter = new TambahDetailDataAdapter(context, list);
        recyclerView.setAdapter(adapter);

        dbHelper = new DBHelper(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // The name is bound as a parameter; a null name becomes the text "null" via
        // String.valueOf, so it matches only rows literally named that.
        String qryshw = "SELECT * FROM detailchart WHERE idchart_detailchart="+ id +" AND nama_detailchart=?;";
        Cursor c = db.rawQuery(qryshw, new String[]{String.valueOf(nama)});

        while (c.moveToNext()) {
            // Columns are read by position in table order: id, chart id, name, value, description.
            int iddetailchartdb = c.getInt(0);
            int idchartdb_detailchart = c.getInt(1);
            String namadetailchartdb = c.getString(2);
            int nilaidetailchartdb = c.getInt(3);
            String keterangandetailchartdb = c.getString(4);
            publishProgress(
                    new DetailChartModel(
                            iddetailchartdb,
                            idchartdb_detailchart,
                            namadetailchartdb,
                            nilaidetailchartdb,
                            keterangandetailchartdb));
            try {
                // A 10 ms pause per row, so 20 rows take at least 200 ms.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        c.close();
        return null;
    }

    @Override
    protected void onProgressUpdate(DetailChartModel... values) {
        super.onProgressUpdate(values);
        // Each publishProgress call carries a single model.
        list.add(values[0]);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        adapter.notifyDataSetChanged();
        dbHelper.close();
        // Runs after every row has been appended, so DataFragment receives an adapter that already
        // holds the full list.
        DataFragment.dataFragment.setAdapter(adapter);
    }
}
