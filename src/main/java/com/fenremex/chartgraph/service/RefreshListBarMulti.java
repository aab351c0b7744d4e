package com.fenremex.chartgraph.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.utils.WarnaPalet;

import java.util.ArrayList;

/**
 * One set of bars per distinct nama_detailchart of chart id, each coloured from a new WarnaPalet.
 * A set holds that name's rows of this chart in row order, with x the position j among them.
 */
public class RefreshListBarMulti extends AsyncTask<Void, BarEntry, Void> {
    private Context context;
    private BarChart chart;
    private DBHelper dbHelper;
    private ArrayList<IBarDataSet> dataSets;
    private int id;
    public RefreshListBarMulti(Context context, BarChart chart, int id) {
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

            ArrayList<BarEntry> values = new ArrayList<>();
            String qryidx = "SELECT * FROM detailchart WHERE idchart_detailchart=? AND nama_detailchart=?;";
            Cursor cidx = db.rawQuery(qryidx, new String[]{String.valueOf(id), String.valueOf(nama)});
            for (int j = 0; j < cidx.getCount(); j++) {
                cidx.moveToPosition(j);
                values.add(new BarEntry(j, cidx.getInt(3)));
            }
            cidx.close();
            BarDataSet set = new BarDataSet(values, nama);
            set.setColor(new WarnaPalet().getWarna());
            dataSets.add(set);
        }
        cnama.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // With no names the chart gets empty data.
        chart.setData(new BarData(dataSets));
        chart.invalidate();
        dbHelper.close();
    }
}
