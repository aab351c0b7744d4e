/*
 * Reads chart id's values grouped by name from DBHelper and turns them into a single stacked bar
 * set. onPreExecute runs on the UI thread: it sets up the chart, opens the helper and creates the
 * entry list. doInBackground only appends to that list. onPostExecute wraps the list in a set,
 * hands it to the chart, redraws it and closes the helper, so the helper stays open for the whole
 * task.
 */
package com.fenremex.chartgraph.service;

import android.content.Context;
import android.os.AsyncTask;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.fenremex.chartgraph.database.DBHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * One stacked bar per distinct nama_detailchart of chart id, at x = i. The bar stacks that name's
 * values of this chart in row order and carries the name as its data.
 */
public class RefreshListStacked1 extends AsyncTask<Void, BarEntry, Void> {
    private Context context;
    private BarChart chart;
    private DBHelper dbHelper;
    private ArrayList<BarEntry> values;
    private int id;
    public RefreshListStacked1(Context context, BarChart chart, int id) {
        this.context = context;
        this.chart = chart;
        this.id = id;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);

        dbHelper = new DBHelper(context);
        // Created here rather than in doInBackground, so the list exists before the background
        // step starts appending to it.
        values = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        int i = 0;
        // Bars take x 0, 1, 2 in the map's iteration order. With no names the list stays empty and
        // the chart gets a set with no bars.
        for (Map.Entry<String, float[]> seri : dbHelper.getNilaiPerNama(id).entrySet()) {
            values.add(new BarEntry(i++, seri.getValue(), seri.getKey()));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // The empty label leaves no set name in the legend. The stack segments take their colours
        // from the template list in turn.
        BarDataSet set = new BarDataSet(values, "");
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        chart.setData(new BarData(set));
        chart.invalidate();
        dbHelper.close();
    }
}
