/*
 * Builds both entry lists from one query and draws them as one combined chart. onPreExecute, on
 * the UI thread, sets up the chart and makes the two empty lists before doInBackground fills them.
 * onPostExecute wraps them in a coloured bar set and a black line set, then draws.
 */
package com.fenremex.chartgraph.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.fenremex.chartgraph.database.DBHelper;

import java.util.ArrayList;

/**
 * Draws column 3 of every row of chart id twice, as bars and as a line over them. x is the row's
 * position and y the value; both sets are labelled with the last row's name.
 */
public class RefreshListCombined extends AsyncTask<Void, Entry, Void> {
    private Context context;
    private CombinedChart chart;
    private DBHelper dbHelper;
    private String nama;
    private ArrayList<BarEntry> batang;
    private ArrayList<Entry> garis;
    private int id;
    public RefreshListCombined(Context context, CombinedChart chart, int id) {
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
        batang = new ArrayList<>();
        garis = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String qry = "SELECT * FROM detailchart WHERE idchart_detailchart=?;";
        Cursor c = db.rawQuery(qry, new String[]{String.valueOf(id)});
        // The index i is x in both lists, so bar i and line point i line up. For values 5, 8, 3
        // the bars stand at x 0, 1, 2 with heights 5, 8, 3, and the line runs through (0,5),
        // (1,8), (2,3).
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);
            // When the chart has no rows, nama stays null and both sets are built empty.
            nama = c.getString(2);
            batang.add(new BarEntry(i, c.getInt(3)));
            garis.add(new Entry(i, c.getInt(3)));
        }
        c.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        BarDataSet setBatang = new BarDataSet(batang, nama);
        setBatang.setColors(ColorTemplate.VORDIPLOM_COLORS);
        LineDataSet setGaris = new LineDataSet(garis, nama);
        setGaris.setColor(Color.BLACK);

        // One CombinedData holds one bar data and one line data, and each setData call fills its
        // own slot.
        CombinedData data = new CombinedData();
        data.setData(new BarData(setBatang));
        data.setData(new LineData(setGaris));
        chart.setData(data);
        chart.invalidate();
        dbHelper.close();
    }
}
