/*
 * Reads the chart table on a background thread and shows the rows as they arrive. Each row becomes
 * a ChartModel passed to publishProgress. onProgressUpdate, on the UI thread, appends it to the
 * list given to the adapter and refreshes. onPostExecute then picks the empty or list state, hides
 * the progress view and closes the helper.
 */
package com.fenremex.chartgraph.service;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenremex.chartgraph.adapter.ChartAdapter;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.model.ChartModel;

import java.util.ArrayList;

/**
 * Loads every row of the chart table and shows them in the RecyclerView through ChartAdapter, with the progress
 * view while loading and the empty view when there is none.
 */
public class RefreshListChart extends AsyncTask<Void, ChartModel, Void> {
    private Context context;
    private Activity activity;
    private LinearLayout llkosong, llprogress;
    private RecyclerView recyclerView;
    private ChartAdapter adapter;
    private ArrayList<ChartModel> list = new ArrayList<>();
    private DBHelper dbHelper;

    public RefreshListChart(Context context, Activity activity, LinearLayout llkosong, LinearLayout llprogress, RecyclerView recyclerView) {
        this.context = context;
        this.activity = activity;
        this.llkosong = llkosong;
        this.llprogress = llprogress;
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        llprogress.setVisibility(View.VISIBLE);
        llkosong.setVisibility(View.GONE);

        // The adapter is built on this new empty list. Only onProgressUpdate adds to it, so the
        // list changes on the UI thread alone.
        this.list = new ArrayList<>();
        adapter = new ChartAdapter(context, list, activity);
        recyclerView.setAdapter(adapter);
        dbHelper = new DBHelper(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM chart;", null);
        while (c.moveToNext()) {
            // Columns by position: 0 id, 1 name, 2 type, 3 created, 4 edited.
            publishProgress(new ChartModel(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
        }
        c.close();
        return null;
    }

    @Override
    protected void onProgressUpdate(ChartModel... values) {
        super.onProgressUpdate(values);
        // Each publishProgress call carries one model, so only values[0] is read.
        list.add(values[0]);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Also runs when no row was published. With zero rows the list size is 0 and the empty
        // view shows.
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            llkosong.setVisibility(View.VISIBLE);
        } else {
            llkosong.setVisibility(View.GONE);
        }
        llprogress.setVisibility(View.GONE);
        // Closed last; doInBackground has already closed its cursor.
        dbHelper.close();
    }
}
