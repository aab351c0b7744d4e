package com.fenremex.chartgraph.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.utils.WarnaPalet;

import java.util.ArrayList;

/**
 * One radar web per distinct nama_detailchart of chart id, each coloured from a new WarnaPalet.
 * A web holds that name's rows of this chart in row order, the j-th value on the j-th spoke.
 */
public class RefreshListRadar extends AsyncTask<Void, RadarEntry, Void> {
    private Context context;
    private RadarChart chart;
    private DBHelper dbHelper;
    private ArrayList<IRadarDataSet> dataSets;
    private int id;
    public RefreshListRadar(Context context, RadarChart chart, int id) {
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

            ArrayList<RadarEntry> values = new ArrayList<>();
            String qryidx = "SELECT * FROM detailchart WHERE idchart_detailchart=? AND nama_detailchart=?;";
            Cursor cidx = db.rawQuery(qryidx, new String[]{String.valueOf(id), String.valueOf(nama)});
            for (int j = 0; j < cidx.getCount(); j++) {
                cidx.moveToPosition(j);
                values.add(new RadarEntry(cidx.getInt(3)));
            }
            cidx.close();
            RadarDataSet set = new RadarDataSet(values, nama);
            set.setColor(new WarnaPalet().getWarna());
            dataSets.add(set);
        }
        cnama.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // With no names the chart gets empty data.
        chart.setData(new RadarData(dataSets));
        chart.invalidate();
        dbHelper.close();
    }
}
