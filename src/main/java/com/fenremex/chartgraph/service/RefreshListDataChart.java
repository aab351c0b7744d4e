/*
 * Shows a progress layout, then loads the detailchart rows of one chart (one row per distinct
 * name) on a background thread and streams them into a RecyclerView. onPreExecute runs on the UI
 * thread and binds a new adapter to a new list. doInBackground publishes each row as a model, and
 * onProgressUpdate appends it on the UI thread. onPostExecute then picks the empty or list layout
 * and closes the helper.
 */
package com.fenremex.chartgraph.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenremex.chartgraph.adapter.TambahDataAdapter;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.model.DetailChartModel;

import java.util.ArrayList;

public class RefreshListDataChart extends AsyncTask<Void, DetailChartModel, Void> {
    private Context context;
    private LinearLayout llkosong, llprogress;
    private RecyclerView recyclerView;
    private TambahDataAdapter adapter;
    /**
     * Replaced in onPreExecute; the adapter keeps a reference to this same list, which is why
     * appending and then notifying shows new rows.
     */
    private ArrayList<DetailChartModel> list = new ArrayList<>();
    private DBHelper dbHelper;
    private int id;
    public RefreshListDataChart(Context context, LinearLayout llkosong, LinearLayout llprogress, RecyclerView recyclerView, int id) {
        this.context = context;
        this.llkosong = llkosong;
        this.llprogress = llprogress;
        this.recyclerView = recyclerView;
        this.id = id;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        llprogress.setVisibility(View.VISIBLE);
        llkosong.setVisibility(View.GONE);

        // A new list per run, created before the adapter, so the adapter and onProgressUpdate
        // always share one instance.
        this.list = new ArrayList<>();
        adapter = new TambahDataAdapter(context, list);
        recyclerView.setAdapter(adapter);
        dbHelper = new DBHelper(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // GROUP BY nama_detailchart collapses rows with the same name into one, and SQLite fills
        // the other columns from one row of each group.
        String qryshw = "SELECT * FROM detailchart WHERE idchart_detailchart="+id+" GROUP BY nama_detailchart;";
        Cursor c = db.rawQuery(qryshw, null);

        while (c.moveToNext()) {
            // Columns are read by position, so this depends on the table's column order: id, chart
            // id, name, value, description.
            int iddetailchartdb = c.getInt(0);
            int idchartdb_detailchart = c.getInt(1);
            String namadetailchartdb = c.getString(2);
            int nilaidetailchartdb = c.getInt(3);
            String keterangandetailchartdb = c.getString(4);
            // Hands the model to the UI thread, so the list is only ever changed there.
            publishProgress(
                    new DetailChartModel(
                            iddetailchartdb,
                            idchartdb_detailchart,
                            namadetailchartdb,
                            nilaidetailchartdb,
                            keterangandetailchartdb));
            try {
                // Spaces the updates out; for example, 50 rows take at least half a second.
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
        // publishProgress here always sends exactly one model, so only the first element is read.
        list.add(values[0]);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        adapter.notifyDataSetChanged();
        // No rows published means nothing matched this chart id, so the empty-state layout is
        // shown.
        if (list.size() == 0){
            llkosong.setVisibility(View.VISIBLE);
        }
        else{
            llkosong.setVisibility(View.GONE);
        }
        llprogress.setVisibility(View.GONE);
        dbHelper.close();
    }
}
