package com.fenremex.chartgraph.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.fenremex.chartgraph.database.DBHelper;

import java.util.ArrayList;

/**
 * Draws column 3 of every row of chart id as one set of bars. x is the row's position in the
 * result and y is the value. As in RefreshListLineBasic, the set is labelled with the last row's
 * name.
 */
public class RefreshListBarBasic extends AsyncTask<Void, BarEntry, Void> {
    private Context context;
    private DBHelper dbHelper;
    private BarChart chart;
    private String nama;
    private ArrayList<BarEntry> values;
    private int id;
    public RefreshListBarBasic(Context context, BarChart chart, int id) {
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
        // Reset each run so a refresh does not append to the previous bars.
        values = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String qry = "SELECT * FROM detailchart WHERE idchart_detailchart=?;";
        Cursor c = db.rawQuery(qry, new String[]{String.valueOf(id)});
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);
            nama = c.getString(2);
            values.add(new BarEntry(i, c.getInt(3)));
        }
        c.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        BarDataSet set = new BarDataSet(values, nama);
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        chart.setData(new BarData(set));
        chart.invalidate();
        dbHelper.close();
    }
}
