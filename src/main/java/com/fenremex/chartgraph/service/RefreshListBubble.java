package com.fenremex.chartgraph.service;

import android.content.Context;
import android.os.AsyncTask;

import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.utils.WarnaPalet;

import java.util.ArrayList;
import java.util.Map;

/**
 * One set of bubbles per distinct nama_detailchart of chart id, each coloured from a new
 * WarnaPalet. A set holds that name's rows of this chart in row order, with x the position j
 * among them; the value gives both y and the bubble's size.
 */
public class RefreshListBubble extends AsyncTask<Void, BubbleEntry, Void> {
    private Context context;
    private BubbleChart chart;
    private DBHelper dbHelper;
    private ArrayList<IBubbleDataSet> dataSets;
    private int id;
    public RefreshListBubble(Context context, BubbleChart chart, int id) {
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
            ArrayList<BubbleEntry> values = new ArrayList<>();
            for (int j = 0; j < seri.getValue().length; j++) {
                values.add(new BubbleEntry(j, seri.getValue()[j], seri.getValue()[j]));
            }
            BubbleDataSet set = new BubbleDataSet(values, seri.getKey());
            set.setColor(new WarnaPalet().getWarna());
            dataSets.add(set);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // With no names the chart gets empty data.
        chart.setData(new BubbleData(dataSets));
        chart.invalidate();
        dbHelper.close();
    }
}
