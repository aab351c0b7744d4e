/*
 * Shows a preview of one stored chart. It looks up the chart's type in the database, hides every
 * chart view, shows the one view that matches the type and starts that type's loader class with
 * the chart id. The id comes from the static TambahChartActivity instance, so that activity must
 * exist when the view is built or a tab is selected. onCreateView runs initials, terimaData and
 * klik in that order because terimaData uses the views that initials finds. tabSelected reruns the
 * loader with the type remembered from the last terimaData, after it rereads the id.
 */
package com.fenremex.chartgraph.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.fenremex.chartgraph.R;
import com.fenremex.chartgraph.TambahChartActivity;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.service.RefreshListBarBasic;
import com.fenremex.chartgraph.service.RefreshListBarHorizontal;
import com.fenremex.chartgraph.service.RefreshListBarMulti;
import com.fenremex.chartgraph.service.RefreshListBubble;
import com.fenremex.chartgraph.service.RefreshListCombined;
import com.fenremex.chartgraph.service.RefreshListLineBasic;
import com.fenremex.chartgraph.service.RefreshListLineMulti;
import com.fenremex.chartgraph.service.RefreshListPie;
import com.fenremex.chartgraph.service.RefreshListRadar;
import com.fenremex.chartgraph.service.RefreshListScatter;
import com.fenremex.chartgraph.service.RefreshListStacked1;
import com.fenremex.chartgraph.service.RefreshListStacked2;
import com.fenremex.chartgraph.utils.TipeChart;

public class ChartFragment extends BaseFragment {
    /**
     * Set to the latest instance in onCreateView so that other classes can reach it, for instance
     * to call tabSelected; it keeps pointing at that instance after the fragment's view is gone.
     */
    public static ChartFragment chartFragment;
    private DBHelper dbHelper;
    /**
     * Read in terimaData; tipe stays null until terimaData runs.
     */
    private int id;
    private String tipe;

    /**
     * The nine chart views of fragment_chart; terimaData makes at most one of them visible.
     */
    private PieChart crPie;
    private BarChart crBar;
    private HorizontalBarChart crBarhorizontal;
    private ScatterChart crScatter;
    private CombinedChart crCombined;
    private CandleStickChart crCandlestick;
    private BubbleChart crBubble;
    private RadarChart crRadar;
    private LineChart crLine;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart,
                container, false);
        chartFragment = this;
        initials( view );
        terimaData();
        klik();
        return(view);
    }
    @Override
    public void initials(View view) {
        // Every later call on these fields relies on all nine ids being present in fragment_chart,
        // because findViewById returns null for a missing id.
        crPie = view.findViewById(R.id.cr_pie);
        crBar = view.findViewById(R.id.cr_bar);
        crBarhorizontal = view.findViewById(R.id.cr_barhorizontal);
        crScatter = view.findViewById(R.id.cr_scatter);
        crCombined = view.findViewById(R.id.cr_combined);
        crCandlestick = view.findViewById(R.id.cr_candlestick);
        crBubble = view.findViewById(R.id.cr_bubble);
        crRadar = view.findViewById(R.id.cr_radar);
        crLine = view.findViewById(R.id.cr_line);
    }

    @Override
    public void terimaData() {
        // Hide everything first so that only the view chosen below is left showing.
        crPie.setVisibility(View.GONE);
        crBar.setVisibility(View.GONE);
        crBarhorizontal.setVisibility(View.GONE);
        crScatter.setVisibility(View.GONE);
        crCandlestick.setVisibility(View.GONE);
        crCombined.setVisibility(View.GONE);
        crBubble.setVisibility(View.GONE);
        crRadar.setVisibility(View.GONE);
        crLine.setVisibility(View.GONE);

        // Opening through DBHelper creates the tables or upgrades them, if needed, before the type
        // query runs.
        dbHelper = new DBHelper(getActivity());
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        id =  TambahChartActivity.tambahChartActivity.getId();
        /*cari tipe*/
        tipe = "";
        // The table and column names are written out here and must match DBHelper's constants
        // chart, tipe_chart and id_chart.
        String queryTipe = "SELECT tipe_chart " +
                "FROM chart "+"WHERE id_chart="+id+";";
        Cursor cursorTipe = db.rawQuery(queryTipe,null);
        // If no chart has this id, tipe stays empty, no branch below matches and all views stay
        // hidden.
        if(cursorTipe.getCount() != 0 ){
            cursorTipe.moveToFirst();
            tipe = cursorTipe.getString(0);
        }
        cursorTipe.close();

        // Types are matched against the TipeChart names through toString. Several types share a
        // view: four use crBar, two use crLine and two use crPie, and the loader decides how each
        // is drawn. No branch chooses crCandlestick.
        if (tipe.equals(TipeChart.linebasic.toString())) {
            crLine.setVisibility(View.VISIBLE);
            refreshListLineBasic();
        } else if (tipe.equals(TipeChart.linemultiple.toString())) {
            crLine.setVisibility(View.VISIBLE);
            refreshListLineMulti();
        } else if (tipe.equals(TipeChart.barbasic.toString())) {
            crBar.setVisibility(View.VISIBLE);
            refreshListBarBasic();
        } else if (tipe.equals(TipeChart.barmultiple.toString())) {
            crBar.setVisibility(View.VISIBLE);
            refreshListBarMulti();
        } else if (tipe.equals(TipeChart.horizontal.toString())) {
            crBarhorizontal.setVisibility(View.VISIBLE);
            refreshListHorizontal();
        } else if (tipe.equals(TipeChart.stacked1.toString())) {
            crBar.setVisibility(View.VISIBLE);
            refreshListStacked1();
        } else if (tipe.equals(TipeChart.stacked2.toString())) {
            crBar.setVisibility(View.VISIBLE);
            refreshListStacked2();
        } else if (tipe.equals(TipeChart.piebasic.toString())) {
            crPie.setVisibility(View.VISIBLE);
            refreshListPie();
        } else if (tipe.equals(TipeChart.halfpie.toString())) {
            crPie.setVisibility(View.VISIBLE);
            refreshListHalfPie();
        } else if (tipe.equals(TipeChart.combined.toString())) {
            crCombined.setVisibility(View.VISIBLE);
            refreshListCombined();
        } else if (tipe.equals(TipeChart.scatter.toString())) {
            crScatter.setVisibility(View.VISIBLE);
            refreshListScatter();
        } else if (tipe.equals(TipeChart.bubble.toString())) {
            crBubble.setVisibility(View.VISIBLE);
            refreshListBubble();
        } else if (tipe.equals(TipeChart.radar.toString())) {
            crRadar.setVisibility(View.VISIBLE);
            refreshListRadar();
        }
    }

    public void refreshListLineBasic(){
        // Each refresh method passes the activity, its chart view and the id field to one loader
        // class and starts it with execute; id is read when the call runs, so tabSelected updates
        // it first.
        new RefreshListLineBasic(getActivity(), crLine, id).execute();
    }
    public void refreshListLineMulti(){
        new RefreshListLineMulti(getActivity(), crLine, id).execute();
    }
    public void refreshListBarBasic(){
        new RefreshListBarBasic(getActivity(), crBar, id).execute();
    }
    public void refreshListBarMulti(){
        new RefreshListBarMulti(getActivity(), crBar, id).execute();
    }
    public void refreshListHorizontal(){
        new RefreshListBarHorizontal(getActivity(), crBarhorizontal, id).execute();
    }
    public void refreshListStacked1(){
        new RefreshListStacked1(getActivity(), crBar, id).execute();
    }
    public void refreshListStacked2(){
        new RefreshListStacked2(getActivity(), crBar, id).execute();
    }
    public void refreshListPie(){
        new RefreshListPie(getActivity(), crPie, id).execute();
    }
    /**
     * The same slices as the basic pie, drawn as the upper half as the half-pie preview sets it.
     * RefreshListPie turns the pie to 0 degrees before it loads, so the half is set after.
     */
    public void refreshListHalfPie(){
        refreshListPie();
        crPie.setMaxAngle(180f);
        crPie.setRotationAngle(180f);
    }
    public void refreshListCombined(){
        new RefreshListCombined(getActivity(), crCombined, id).execute();
    }
    public void refreshListScatter(){
        new RefreshListScatter(getActivity(), crScatter, id).execute();
    }
    public void refreshListBubble(){
        new RefreshListBubble(getActivity(), crBubble, id).execute();
    }
    public void refreshListRadar(){
        new RefreshListRadar(getActivity(), crRadar, id).execute();
    }

    @Override
    public void klik(){

    }
    /*method ini kalau di klik tab*/
    public void tabSelected() {
        // Rereads the id but not the type, and does not hide the other views first. It depends on
        // terimaData having set tipe; otherwise tipe is null and the first equals call throws
        // NullPointerException.
        id =  TambahChartActivity.tambahChartActivity.getId();
        // The same type-to-loader choice as in terimaData, so a new type has to be added to both
        // chains.
        if (tipe.equals(TipeChart.linebasic.toString())) {
            crLine.setVisibility(View.VISIBLE);
            refreshListLineBasic();
        } else if (tipe.equals(TipeChart.linemultiple.toString())) {
            crLine.setVisibility(View.VISIBLE);
            refreshListLineMulti();
        } else if (tipe.equals(TipeChart.barbasic.toString())) {
            crBar.setVisibility(View.VISIBLE);
            refreshListBarBasic();
        } else if (tipe.equals(TipeChart.barmultiple.toString())) {
            crBar.setVisibility(View.VISIBLE);
            refreshListBarMulti();
        } else if (tipe.equals(TipeChart.horizontal.toString())) {
            crBarhorizontal.setVisibility(View.VISIBLE);
            refreshListHorizontal();
        } else if (tipe.equals(TipeChart.stacked1.toString())) {
            crBar.setVisibility(View.VISIBLE);
            refreshListStacked1();
        } else if (tipe.equals(TipeChart.stacked2.toString())) {
            crBar.setVisibility(View.VISIBLE);
            refreshListStacked2();
        } else if (tipe.equals(TipeChart.piebasic.toString())) {
            crPie.setVisibility(View.VISIBLE);
            refreshListPie();
        } else if (tipe.equals(TipeChart.halfpie.toString())) {
            crPie.setVisibility(View.VISIBLE);
            refreshListHalfPie();
        } else if (tipe.equals(TipeChart.combined.toString())) {
            crCombined.setVisibility(View.VISIBLE);
            refreshListCombined();
        } else if (tipe.equals(TipeChart.scatter.toString())) {
            crScatter.setVisibility(View.VISIBLE);
            refreshListScatter();
        } else if (tipe.equals(TipeChart.bubble.toString())) {
            crBubble.setVisibility(View.VISIBLE);
            refreshListBubble();
        } else if (tipe.equals(TipeChart.radar.toString())) {
            crRadar.setVisibility(View.VISIBLE);
            refreshListRadar();
        }
    }
}
