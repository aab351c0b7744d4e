package com.fenremex.chartgraph.service;

import android.content.Context;
import android.os.AsyncTask;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.utils.WarnaPalet;

import java.util.ArrayList;
import java.util.Map;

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
        dataSets = new ArrayList<>();
        for (Map.Entry<String, float[]> seri : dbHelper.getNilaiPerNama(id).entrySet()) {
            ArrayList<BarEntry> values = new ArrayList<>();
            for (int j = 0; j < seri.getValue().length; j++) {
                values.add(new BarEntry(j, seri.getValue()[j]));
            }
            BarDataSet set = new BarDataSet(values, seri.getKey());
            set.setColor(new WarnaPalet().getWarna());
            dataSets.add(set);
        }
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
