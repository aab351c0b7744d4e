package com.fenremex.chartgraph.service;

import android.content.Context;
import android.os.AsyncTask;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.utils.WarnaPalet;

import java.util.ArrayList;
import java.util.Map;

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
        dataSets = new ArrayList<>();
        for (Map.Entry<String, float[]> seri : dbHelper.getNilaiPerNama(id).entrySet()) {
            ArrayList<Entry> values = new ArrayList<>();
            for (int j = 0; j < seri.getValue().length; j++) {
                values.add(new Entry(j, seri.getValue()[j]));
            }
            ScatterDataSet set = new ScatterDataSet(values, seri.getKey());
            set.setColor(new WarnaPalet().getWarna());
            dataSets.add(set);
        }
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
