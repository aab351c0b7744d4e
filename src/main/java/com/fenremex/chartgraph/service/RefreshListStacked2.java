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

/**
 * One stacked bar per position j, at x = j. Bar j stacks the j-th value of each distinct
 * nama_detailchart of chart id, in name order, with 0 for a name that has fewer rows.
 */
public class RefreshListStacked2 extends AsyncTask<Void, BarEntry, Void> {
    private Context context;
    private BarChart chart;
    private DBHelper dbHelper;
    private ArrayList<BarEntry> values;
    private int id;
    public RefreshListStacked2(Context context, BarChart chart, int id) {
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
        values = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // nilai[i] holds the values of name i; panjang is the most rows any name has.
        float[][] nilai = dbHelper.getNilaiPerNama(id).values().toArray(new float[0][]);
        int panjang = 0;
        for (float[] n : nilai) {
            panjang = Math.max(panjang, n.length);
        }

        for (int j = 0; j < panjang; j++) {
            // A new array starts at 0, so a name without a j-th value adds nothing.
            float[] tumpuk = new float[nilai.length];
            for (int i = 0; i < nilai.length; i++) {
                if (j < nilai[i].length) {
                    tumpuk[i] = nilai[i][j];
                }
            }
            values.add(new BarEntry(j, tumpuk));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        BarDataSet set = new BarDataSet(values, "");
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        chart.setData(new BarData(set));
        chart.invalidate();
        dbHelper.close();
    }
}
