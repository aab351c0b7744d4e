/*
 * Saves charts through DBHelper, opens them on the chart screen, on a home card or in the edit
 * screen's chart fragment, and compares what the chart library received with expected strings.
 * isiChart searches a view tree for the visible chart and flattens its data sets into a string.
 * The saved rows name chart ids 1 and 2 directly, so each case must start from an empty database;
 * the loop deletes the database after each chart type.
 */
package com.fenremex.chartgraph;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.fragment.ChartFragment;
import com.fenremex.chartgraph.model.ChartModel;
import com.fenremex.chartgraph.model.DetailChartModel;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What each chart type's loader gives its chart from the rows entered. Rows are entered as A 5, B 3, A 7 in that
 * order, beside another chart whose rows share the name A and must not show.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderTest extends AplikasiTest {

    /**
     * The detail rows point at charts 1 and 2 by number, so this holds only when these two charts
     * are the first ones saved. The returned 2 is the Sales chart.
     */
    private int simpanChart(String tipe) {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.tambahChart(new ChartModel(0, "Lain", tipe, "2026-01-02 10:00:00", "2026-01-02 10:00:00"));
        // This row shares the name A with Sales rows, so a 100 in any result would show rows from
        // another chart leaking in.
        db.tambahDetailChart(new DetailChartModel(0, 1, "A", 100, "lain"));
        db.tambahChart(new ChartModel(0, "Sales", tipe, "2026-01-02 10:00:00", "2026-01-02 10:00:00"));
        db.tambahDetailChart(new DetailChartModel(0, 2, "A", 5, "jan"));
        db.tambahDetailChart(new DetailChartModel(0, 2, "B", 3, "x"));
        db.tambahDetailChart(new DetailChartModel(0, 2, "A", 7, "feb"));
        return 2;
    }

    /** The one visible chart under root, its data sets as "label=y,y" (a stack as [y y], a bubble as y/size). */
    static String isiChart(View root) {
        // A Chart that is not VISIBLE is skipped, so a layout with several charts yields only the
        // one being shown.
        if (root instanceof Chart && root.getVisibility() == View.VISIBLE) {
            ChartData<?> data = ((Chart<?>) root).getData();
            if (data == null) {
                return "no data";
            }
            StringBuilder sb = new StringBuilder();
            for (Object o : data.getDataSets()) {
                IDataSet<?> set = (IDataSet<?>) o;
                // Sets are separated by one space and an empty label still writes "=", which is
                // why the stacked cases start with "=".
                sb.append(sb.length() == 0 ? "" : " ").append(set.getLabel()).append('=');
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    sb.append(i == 0 ? "" : ",");
                    // A stacked bar keeps its values in getYVals, so stacked2's two entries print
                    // as [5 3],[7 0].
                    if (e instanceof BarEntry && ((BarEntry) e).getYVals() != null) {
                        float[] stack = ((BarEntry) e).getYVals();
                        sb.append('[');
                        for (int j = 0; j < stack.length; j++) {
                            sb.append(j == 0 ? "" : " ").append((int) stack[j]);
                        }
                        sb.append(']');
                    } else {
                        // The int cast drops fractions, so 5.0 prints as 5.
                        sb.append((int) e.getY());
                    }
                    // A bubble also prints its size, so row A 5 with size 5 becomes "5/5".
                    if (e instanceof BubbleEntry) {
                        sb.append('/').append((int) ((BubbleEntry) e).getSize());
                    }
                }
            }
            return sb.toString();
        }
        // Children are searched depth first in order, and the first non-null answer wins. "no
        // data" counts as an answer and stops the search.
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String isi = isiChart(((ViewGroup) root).getChildAt(i));
                if (isi != null) {
                    return isi;
                }
            }
        }
        // Null means no visible chart anywhere in this subtree.
        return null;
    }

    private String dariLayarChart(String tipe) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LihatChartActivity.class);
        intent.putExtra("id", simpanChart(tipe));
        LihatChartActivity lihat = Robolectric.buildActivity(LihatChartActivity.class, intent).setup().get();
        // The screen is read only after jalankan returns, not straight after setup.
        jalankan();
        return isiChart(lihat.getWindow().getDecorView());
    }

    @Test
    public void eachTypeDrawsItsRowsOnTheChartScreen() {
        // Basic types keep entry order (5,3,7) in one set. The multiple, scatter, bubble and radar
        // types group rows by name in first-seen order (A=5,7 then B=3). The pie types label their
        // one set with the chart name. stacked1 stacks each name's values, stacked2 pairs rows in
        // order with 0 filling the gap, and combined gives two sets holding every row.
        String[][] harapan = {
                {"linebasic", "A=5,3,7"}, {"linemultiple", "A=5,7 B=3"}, {"barbasic", "A=5,3,7"},
                {"barmultiple", "A=5,7 B=3"}, {"horizontal", "A=5,3,7"}, {"stacked1", "=[5 7],[3]"},
                {"stacked2", "=[5 3],[7 0]"}, {"piebasic", "Sales=5,3,7"}, {"halfpie", "Sales=5,3,7"},
                {"combined", "A=5,3,7 A=5,3,7"}, {"scatter", "A=5,7 B=3"}, {"bubble", "A=5/5,7/7 B=3/3"},
                {"radar", "A=5,7 B=3"}};
        for (String[] h : harapan) {
            // The chart type is the failure message, so a failing assertion names its type.
            assertEquals(h[0], h[1], dariLayarChart(h[0]));
            // Dropping the database lets the next simpanChart get ids 1 and 2 again.
            RuntimeEnvironment.getApplication().deleteDatabase(DBHelper.DATABASE_NAME);
        }
    }

    @Test
    public void homeCardAndChartTabUseTheSameLoaders() {
        simpanChart("linemultiple");
        MainActivity main = bukaMain();
        RecyclerView rv = main.findViewById(R.id.rv_home);
        susun(rv);
        // Child 1 of the list is read. It must match what the chart screen gives for linemultiple.
        assertEquals("A=5,7 B=3", isiChart(rv.getChildAt(1)));

        // Opening the add screen with "edit" and id 2 fills the static
        // ChartFragment.chartFragment, whose view is read next.
        Intent intent = new Intent(main, TambahChartActivity.class);
        intent.putExtra("tipe", "edit");
        intent.putExtra("id", 2);
        Robolectric.buildActivity(TambahChartActivity.class, intent).setup();
        jalankan();
        assertEquals("A=5,7 B=3", isiChart(ChartFragment.chartFragment.getView()));
    }
}
