package com.fenremex.chartgraph.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.utils.WarnaPalet;

import java.util.ArrayList;

/**
 * One set of points per distinct nama_detailchart of chart id, each coloured from a new
 * WarnaPalet. A set holds that name's rows of this chart in row order, with x the position j
 * among them.
 */
public class RefreshListScatter extends AsyncTask<Void, Entry, Void> {
    private Context context;
    private ScatterChart chart;
    private DBHelper dbHelper;
    private ArrayList<IScatterDataSet> dataSets;
    private int id;
    public RefreshListScatter(Context context, ScatterChart chart, int id) {
        this.context = context;
        this.chart = chart;
        this.id = id;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        chart.getDescription().setEnabled(false);

        dbHelper = new DBHelper(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // One row per distinct name, so one set per series.
        String qrynama = "SELECT * FROM detailchart WHERE idchart_detailchart=? GROUP BY nama_detailchart;";
        Cursor cnama = db.rawQuery(qrynama, new String[]{String.valueOf(id)});
        dataSets = new ArrayList<>();
        for (int i = 0; i < cnama.getCount(); i++) {
            cnama.moveToPosition(i);
            String nama = cnama.getString(2);

            ArrayList<Entry> values = new ArrayList<>();
            String qryidx = "SELECT * FROM detailchart WHERE idchart_detailchart=? AND nama_detailchart=?;";
            Cursor cidx = db.rawQuery(qryidx, new String[]{String.valueOf(id), String.valueOf(nama)});
            for (int j = 0; j < cidx.getCount(); j++) {
                cidx.moveToPosition(j);
                values.add(new Entry(j, cidx.getInt(3)));
            }
            cidx.close();
            ScatterDataSet set = new ScatterDataSet(values, nama);
            set.setColor(new WarnaPalet().getWarna());
            dataSets.add(set);
        }
        cnama.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // With no names the chart gets empty data.
        chart.setData(new ScatterData(dataSets));
        chart.invalidate();
        dbHelper.close();
    }
}
