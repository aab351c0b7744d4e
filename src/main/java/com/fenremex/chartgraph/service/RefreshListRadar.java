package com.fenremex.chartgraph.service;

import android.content.Context;
import android.os.AsyncTask;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.utils.WarnaPalet;

import java.util.ArrayList;
import java.util.Map;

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
        dataSets = new ArrayList<>();
        for (Map.Entry<String, float[]> seri : dbHelper.getNilaiPerNama(id).entrySet()) {
            ArrayList<RadarEntry> values = new ArrayList<>();
            for (int j = 0; j < seri.getValue().length; j++) {
                values.add(new RadarEntry(seri.getValue()[j]));
            }
            RadarDataSet set = new RadarDataSet(values, seri.getKey());
            set.setColor(new WarnaPalet().getWarna());
            dataSets.add(set);
        }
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
