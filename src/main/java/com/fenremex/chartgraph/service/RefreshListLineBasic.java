/*
 * Draws one line for a chart: onPreExecute styles the LineChart on the UI thread and creates the
 * DBHelper and the entry list. doInBackground reads every detailchart row of the chart into
 * entries, with x as the row position and y as the value column, and keeps the name of the last
 * row as the label. onPostExecute either swaps the values into the chart's existing first dataset
 * or builds a new styled dataset, then animates and closes the helper. The values field is shared
 * across these three steps, and AsyncTask runs them in that order.
 */
package com.fenremex.chartgraph.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.fenremex.chartgraph.R;
import com.fenremex.chartgraph.database.DBHelper;

import java.util.ArrayList;

public class RefreshListLineBasic extends AsyncTask<Void, Entry, Void> {
    private Context context;
    private DBHelper dbHelper;
    private LineChart crLine;
    private String nama;
    /**
     * Created in onPreExecute, filled in doInBackground and read in onPostExecute.
     */
    private ArrayList<Entry> values;
    private int id;
    public RefreshListLineBasic(Context context, LineChart chart, int id) {
        this.context = context;
        this.crLine = chart;
        this.id = id;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        crLine.setBackgroundColor(Color.WHITE);
        crLine.getDescription().setEnabled(false);
        crLine.setTouchEnabled(true);

        crLine.setDrawGridBackground(false);

        crLine.setDragEnabled(true);
        crLine.setScaleEnabled(true);

        crLine.setPinchZoom(true);

        XAxis xAxis = crLine.getXAxis();
        // Dashes are 10 px on and 10 px off with no phase shift.
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        YAxis leftAxis  = crLine.getAxisLeft();
        YAxis rightAxis = crLine.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // The left axis range is fixed at -50 to 200 whatever the data holds; the limit lines at
        // 150 and -30 fall inside it.
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(-50f);

        LimitLine llXAxis = new LimitLine(9f, context.getString(R.string.index_10));
        llXAxis.setLineWidth(4f);
        llXAxis.enableDashedLine(10f, 10f, 0f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis.setTextSize(10f);

        LimitLine ll1 = new LimitLine(150f, context.getString(R.string.upper_limit));
        ll1.setLineWidth(4f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);

        LimitLine ll2 = new LimitLine(-30f, context.getString(R.string.lower_limit));
        ll2.setLineWidth(4f);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(10f);

        // false draws the limit lines on top of the data rather than behind it.
        leftAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawLimitLinesBehindData(false);
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);

        dbHelper = new DBHelper(context);
        // A fresh list per run, so repeated executions don't add to old entries.
        values = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String qry = "SELECT * FROM detailchart WHERE idchart_detailchart="+ id +";";
        Cursor c = db.rawQuery(qry, null);
        // x is the row position; for example, rows with values 40, 70 and 20 give entries (0,40),
        // (1,70) and (2,20).
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);
            // Overwritten on every row, so the label ends up as the last row's name, or null if
            // there are no rows.
            nama = c.getString(2);
            int val = c.getInt(3);
        // The icon is attached to each entry, but a newly built dataset has icons turned off.
        values.add(new Entry(i, val, context.getResources().getDrawable(R.drawable.ic_star_black_24dp)));
        }
        c.close();
        return null;
    }

    @Override
    protected void onProgressUpdate(Entry... values) {
        super.onProgressUpdate(values);
        this.values.add(values[0]);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        LineDataSet set1;

        // If the chart already has data, only the values of its first dataset are replaced; its
        // styling and label stay as they were.
        if (crLine.getData() != null && crLine.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) crLine.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            crLine.getData().notifyDataChanged();
            crLine.notifyDataSetChanged();
        } else {
            // First run: a new dataset labelled with the last row's name.
            set1 = new LineDataSet(values, nama);
            set1.setDrawIcons(false);
            // draw dashed line
            set1.enableDashedLine(10f, 5f, 0f);

            // black lines and points
            set1.setColor(Color.BLACK);
            set1.setCircleColor(Color.BLACK);
            // line thickness and point size
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            // draw points as solid circles
            set1.setDrawCircleHole(false);
            // customize legend entry
            set1.setFormLineWidth(1f);
            // Dash pattern of 10 on and 5 off for the legend line, matching the data line.
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            // text size of values
            set1.setValueTextSize(9f);

            // draw selection line as dashed
            set1.enableDashedHighlightLine(10f, 5f, 0f);

            // set the filled area
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to the left axis minimum (-50), so the area under the
                    // line is shaded to the bottom of the axis.
                    return crLine.getAxisLeft().getAxisMinimum();
                }
            });
            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_red);
                // The fade_red drawable fills the area on API 18 and later.
                set1.setFillDrawable(drawable);
            } else {
                // Older platforms fall back to a plain fill color.
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            crLine.setData(data);
        }


        // Starts a 1500 ms animation along x, which also redraws the chart with the new data.
        crLine.animateX(1500);

        Legend l = crLine.getLegend();
        // Line-shaped legend keys, matching the dashed legend styling above.
        l.setForm(Legend.LegendForm.LINE);
        // Closed after the UI has used the data, since doInBackground has finished with the
        // database.
        dbHelper.close();
    }
}
