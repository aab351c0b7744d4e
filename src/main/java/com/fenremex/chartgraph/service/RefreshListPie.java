/*
 * Builds a donut pie chart for one chart id. onPreExecute sets the chart's look, legend and
 * entry-label style and creates the DBHelper. doInBackground turns every detailchart row into a
 * slice, using the value column as its size and the description column as its label, then reads
 * the chart's name from the chart table. onPostExecute builds the colored, percent-formatted
 * dataset on the UI thread, sets it on the chart and closes the helper.
 */
package com.fenremex.chartgraph.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.fenremex.chartgraph.R;
import com.fenremex.chartgraph.database.DBHelper;

import java.util.ArrayList;

public class RefreshListPie extends AsyncTask<Void, Entry, Void> {
    private Context context;
    private PieChart chart;
    private DBHelper dbHelper;
    private String namaChart;
    private ArrayList<PieEntry> entries;
    private int id;
    public RefreshListPie(Context context, PieChart chart, int id) {
        this.context = context;
        this.chart = chart;
        this.id = id;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Slices are shown as shares of the total; for example, values 30 and 10 display as 75%
        // and 25%.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        // Extra padding in dp: left, top, right, bottom.
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterText("");

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // The hole covers 58% of the radius, and a translucent ring extends it to 61%.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        // The 1400 ms reveal animation along y is set here, before any data exists.
        chart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        chart.setEntryLabelColor(Color.BLACK);
        chart.setEntryLabelTextSize(12f);

        dbHelper = new DBHelper(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Created here on the background thread and read only in onPostExecute, after this method
        // returns.
        entries = new ArrayList<>();

        String qry = "SELECT * FROM detailchart WHERE idchart_detailchart="+ id +";";
        Cursor ci = db.rawQuery(qry, null);
        for (int i = 0; i < ci.getCount(); i++) {
            ci.moveToPosition(i);
            String ket = ci.getString(4);
            // Column 3 is read as a float for the slice size; column 4 supplies the slice label.
            float val = ci.getFloat(3);
            entries.add(new PieEntry(val, ket, context.getResources().getDrawable(R.drawable.ic_star_black_24dp)));
        }
        ci.close();
        // Empty if no chart row matches; if several match, the loop keeps the last name.
        namaChart = "";
        String qryc = "SELECT nama_chart FROM chart WHERE id_chart="+ id +";";
        Cursor cc = db.rawQuery(qryc, null);
        for (int i = 0; i < cc.getCount(); i++) {
            cc.moveToPosition(i);
            namaChart = cc.getString(0);
        }
        cc.close();
        return null;
    }

    @Override
    protected void onProgressUpdate(Entry... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // The chart name becomes the dataset label.
        PieDataSet dataSet = new PieDataSet(entries, namaChart);
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        // Icon offset of 0, 40; icons are turned off just above, so it has no visible effect.
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();
        // Several palettes are joined into one list; MPAndroidChart reuses colors from the start
        // when there are more slices than colors.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Passing the chart lets the formatter append % because percent values are on.
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);

        // null clears any slice highlighted during a previous run.
        chart.highlightValues(null);

        // Forces a redraw so the new data appears at once.
        chart.invalidate();
        dbHelper.close();
    }
}
