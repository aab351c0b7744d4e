/*
 * Builds a multi-line chart with one line per distinct detail name of a chart. onPreExecute styles
 * the chart and legend and creates the DBHelper. In doInBackground, one query lists one row per
 * name; for each name, a second query loads that name's rows into a LineDataSet with its own
 * color. onPostExecute wraps all the datasets in a LineData and sets it on the chart. The datasets
 * are built off the UI thread and handed over through the dataSets field.
 */
package com.fenremex.chartgraph.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.utils.WarnaPalet;

import java.util.ArrayList;

public class RefreshListLineMulti extends AsyncTask<Void, Entry, Void> {
    private Context context;
    private LineChart chart;
    private DBHelper dbHelper;
    /**
     * Sized to the number of distinct names, one slot per line.
     */
    private String[] nama;
    private ArrayList<Entry> values;
    private ArrayList<ILineDataSet> dataSets;
    private int id;
    public RefreshListLineMulti(Context context, LineChart chart, int id) {
        this.context = context;
        this.chart = chart;
        this.id = id;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        chart.setDrawGridBackground(false);

        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);

        // The left axis is hidden, so y values are read against the right axis, which has no axis
        // line or grid.
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setDrawGridLines(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        // The legend sits outside the chart area, top right, with entries stacked vertically.
        l.setDrawInside(false);

        dbHelper = new DBHelper(context);
        values = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // GROUP BY returns one row per name, giving the list of lines to draw.
        String qrynama = "SELECT * FROM detailchart WHERE idchart_detailchart="+ id +" GROUP BY nama_detailchart;";
        Cursor cnama = db.rawQuery(qrynama, null);
        nama = new String[cnama.getCount()];
        dataSets = new ArrayList<>();
        for (int i = 0; i < cnama.getCount(); i++){
            cnama.moveToPosition(i);
            cnama.getInt(0);
            nama[i] = cnama.getString(2);

            // This local list shadows the field, so every line gets its own entry list.
            ArrayList<Entry> values = new ArrayList<>();

            String qryidx = "SELECT * FROM detailchart WHERE idchart_detailchart="+ id +" AND nama_detailchart=?;";
            // The name is bound as a parameter, while the chart id is put into the query text.
            Cursor cidx = db.rawQuery(qryidx, new String[]{String.valueOf(nama[i])});

            float[] val = new float[cidx.getCount()];
            // x restarts at 0 for each name, so the lines line up by row order; for example, name
            // A with values 5 and 8 gives (0,5) and (1,8).
            for(int j = 0; j < cidx.getCount(); j++){
                cidx.moveToPosition(j);
                val[j] = cidx.getInt(3);
                // BarEntry extends Entry, so it fits the Entry list of a line dataset.
                values.add(new BarEntry(j, val[j]));
            }
            cidx.close();
            LineDataSet set = new LineDataSet(values, nama[i]);
            set.setLineWidth(2.5f);
            set.setCircleRadius(4f);

            // A new WarnaPalet per line; its color is used for both the line and its circles.
            WarnaPalet wp = new WarnaPalet();
            int warna = wp.getWarna();
            set.setColor(warna);
            set.setCircleColor(warna);

            dataSets.add(set);
        }
        cnama.close();
        // When at least one line exists, the first line is dashed and its line and circle colors
        // cycle through VORDIPLOM_COLORS, replacing its single color.
        if (!dataSets.isEmpty()){
            ((LineDataSet)dataSets.get(0)).enableDashedLine(10f, 10f, 0f);
            ((LineDataSet)dataSets.get(0)).setColors(ColorTemplate.VORDIPLOM_COLORS);
            ((LineDataSet)dataSets.get(0)).setCircleColors(ColorTemplate.VORDIPLOM_COLORS);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Entry... values) {
        super.onProgressUpdate(values);
        this.values.add(values[0]);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // With no names, dataSets is empty and the chart gets a LineData with no lines.
        LineData data = new LineData(dataSets);
        chart.setData(data);
        dbHelper.close();
    }
}
