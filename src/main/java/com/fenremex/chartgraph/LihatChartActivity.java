/*
 * Shows one saved chart read from the SQLite database and offers info, edit, export and delete
 * actions on it. onCreate sets up ads and billing, then calls initials, terimaData and klik in
 * that order, since terimaData sets text and visibility on the views that initials looks up.
 * terimaData loads the chart row by the id extra, hides every chart view and shows the one that
 * matches tipe, handing it to a RefreshList task that draws it. The options menu reuses the id,
 * nama and tipe fields. Export may come back through onRequestPermissionsResult, and delete
 * refreshes the home list through HomeFragment's static field.
 */
package com.fenremex.chartgraph;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.textfield.TextInputLayout;
import com.fenremex.chartgraph.billing.BillingCheck;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.fragment.HomeFragment;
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

/**
 * Extends BaseActivity and overrides its initials, terimaData and klik hooks, which onCreate calls
 * itself.
 */
public class LihatChartActivity extends BaseActivity {
    /**
     * Created in terimaData for the one read, and replaced by a new helper when the delete button
     * is pressed.
     */
    private DBHelper dbHelper;

    /**
     * Chart key from the launching intent, used in the query, in every RefreshList task, in the
     * edit extras and in the delete. It is 0 when the extra is absent, since Bundle.getInt
     * defaults to 0.
     */
    private int id;
    private int position;

    private ImageView ivBack;

    private TextView tvJudul;

    /**
     * Nine chart views from the layout; terimaData leaves at most one of them visible, and export
     * saves from the view picked by the same tipe.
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

    /**
     * Filled from columns 1 to 4 of the chart row. They stay empty strings when no row matches, so
     * tipe then equals no TipeChart name and no chart is drawn.
     */
    private String nama, tanggalbuat, tanggaledit, tipe;

    /**
     * Loaded once in onCreate and only passed on to billingCheck after an export or a delete.
     */
    private InterstitialAd mInterstitialAd;

    private BillingCheck billingCheck;

    /** The export item that last asked for the write permission, run again once it is granted. */
    private MenuItem itemExport;

    /**
     * Set to the newest instance in each onCreate, giving other classes a reference to this
     * screen.
     */
    public static LihatChartActivity lihatChartActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lihat_chart);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        lihatChartActivity = this;

        MobileAds.initialize(this, getResources().getString(R.string.id_app_admob));

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_admob));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        AdView mAdView = findViewById(R.id.adView);

        // One BillingCheck instance handles the banner here and later also receives the
        // interstitial.
        billingCheck = new BillingCheck(this);
        billingCheck.checkBilling();
        billingCheck.initBanner(mAdView);

        // initials must run before terimaData, which would otherwise call setText and
        // setVisibility on unassigned view fields.
        initials();
        terimaData();
        klik();
    }

    @Override
    public void initials() {
        ivBack = findViewById(R.id.iv_back);
        tvJudul = findViewById(R.id.tv_judul);
        crPie = findViewById(R.id.cr_pie);
        crBar = findViewById(R.id.cr_bar);
        crBarhorizontal = findViewById(R.id.cr_barhorizontal);
        crScatter = findViewById(R.id.cr_scatter);
        crCombined = findViewById(R.id.cr_combined);
        crCandlestick = findViewById(R.id.cr_candlestick);
        crBubble = findViewById(R.id.cr_bubble);
        crRadar = findViewById(R.id.cr_radar);
        crLine = findViewById(R.id.cr_line);
    }

    @Override
    public void terimaData() {
        Intent i = getIntent();
        // Assumes the intent carries extras; getExtras returns null otherwise, and the getInt
        // calls below would then throw.
        Bundle b = i.getExtras();

        id = b.getInt("id");
        position = b.getInt("position");

        // Ambil Data dari Database
        dbHelper = new DBHelper(this);
        SQLiteDatabase sq = dbHelper.getReadableDatabase();

        nama = "";
        tanggalbuat = "";
        tanggaledit = "";
        tipe = "";

        // id is an int, so the concatenation yields a plain numeric condition; for example id 7
        // gives WHERE id_chart=7.
        String selectChart = "SELECT * FROM chart WHERE id_chart=" + id + ";";
        Cursor cChart = sq.rawQuery(selectChart, null);

        // Only the first matching row is read, and columns are taken by position from SELECT *:
        // index 1 to nama, 2 to tipe, 3 to tanggalbuat and 4 to tanggaledit.
        if (cChart.getCount() != 0) {
            // Jika Data ada
            cChart.moveToFirst();

            nama = cChart.getString(1);
            tipe = cChart.getString(2);
            tanggalbuat = cChart.getString(3);
            tanggaledit = cChart.getString(4);
        }
        // Cursor and database are closed before the views are updated; the chart tasks receive
        // only the id.
        cChart.close();
        sq.close();

        tvJudul.setText(nama);

        // Every view is hidden first so that only the one chosen below is shown; a tipe matching
        // no branch leaves the screen with just the title.
        crPie.setVisibility(View.GONE);
        crBar.setVisibility(View.GONE);
        crBarhorizontal.setVisibility(View.GONE);
        crScatter.setVisibility(View.GONE);
        crCandlestick.setVisibility(View.GONE);
        crCombined.setVisibility(View.GONE);
        crBubble.setVisibility(View.GONE);
        crRadar.setVisibility(View.GONE);
        crLine.setVisibility(View.GONE);

        // tipe is compared with the TipeChart names as strings. The line types share crLine, the
        // basic, multiple and stacked bar types share crBar, and both pie types share crPie.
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
            // The basic pie's slices, drawn as the upper half once RefreshListPie has turned it to 0.
            refreshListPie();
            crPie.setMaxAngle(180f);
            crPie.setRotationAngle(180f);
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

    @Override
    public void klik() {
        // The back icon finishes this activity, returning to whatever screen started it.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Each refresh method builds a new task for one chart view and this id and calls execute; the
     * task, not this method, fills the view.
     */
    public void refreshListLineBasic() {
        new RefreshListLineBasic(LihatChartActivity.this, crLine, id).execute();
    }

    public void refreshListLineMulti() {
        new RefreshListLineMulti(LihatChartActivity.this, crLine, id).execute();
    }

    public void refreshListBarBasic() {
        new RefreshListBarBasic(LihatChartActivity.this, crBar, id).execute();
    }

    public void refreshListBarMulti() {
        new RefreshListBarMulti(LihatChartActivity.this, crBar, id).execute();
    }

    public void refreshListHorizontal() {
        new RefreshListBarHorizontal(LihatChartActivity.this, crBarhorizontal, id).execute();
    }

    public void refreshListStacked1() {
        new RefreshListStacked1(LihatChartActivity.this, crBar, id).execute();
    }

    public void refreshListStacked2() {
        new RefreshListStacked2(LihatChartActivity.this, crBar, id).execute();
    }

    public void refreshListPie() {
        new RefreshListPie(LihatChartActivity.this, crPie, id).execute();
    }

    public void refreshListCombined() {
        new RefreshListCombined(LihatChartActivity.this, crCombined, id).execute();
    }

    public void refreshListScatter() {
        new RefreshListScatter(LihatChartActivity.this, crScatter, id).execute();
    }

    public void refreshListBubble() {
        new RefreshListBubble(LihatChartActivity.this, crBubble, id).execute();
    }

    public void refreshListRadar() {
        new RefreshListRadar(LihatChartActivity.this, crRadar, id).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit_hapus_export, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other id falls through to the superclass.
        switch (item.getItemId()) {
            case R.id.mi_info:
                klikInfo();
                return true;
            case R.id.mi_edit:
                // TambahChartActivity receives the string "edit" under the key tipe, which is not
                // this class's chart type, plus the same chart id.
                Intent i = new Intent(LihatChartActivity.this, TambahChartActivity.class);
                Bundle b = new Bundle();
                b.putString("tipe", "edit");
                b.putInt("id", this.id);
                i.putExtras(b);
                startActivity(i);
                return true;
            case R.id.mi_export:
                // Export writes the visible chart to the gallery, using the chart name as the file
                // name. It only happens while the write permission is already granted; otherwise
                // the permission is asked for, also after an earlier denial, and a grant runs
                // this export from onRequestPermissionsResult.
                itemExport = item;
                if (ContextCompat.checkSelfPermission(LihatChartActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Uses the same type-to-view mapping as terimaData, so the saved image comes
                    // from the view that was made visible.
                    if (tipe.equals(TipeChart.linebasic.toString())) {
                        crLine.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.linemultiple.toString())) {
                        crLine.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.barbasic.toString())) {
                        crBar.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.barmultiple.toString())) {
                        crBar.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.horizontal.toString())) {
                        crBarhorizontal.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.stacked1.toString())) {
                        crBar.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.stacked2.toString())) {
                        crBar.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.piebasic.toString())) {
                        crPie.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.halfpie.toString())) {
                        crPie.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.combined.toString())) {
                        crCombined.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.scatter.toString())) {
                        crScatter.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.bubble.toString())) {
                        crBubble.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.radar.toString())) {
                        crRadar.saveToGallery(nama);
                    }
                    // The interstitial and the toast follow only the granted branch; a permission
                    // request leaves both for the repeated call after a grant.
                    billingCheck.initInterstisial(mInterstitialAd);
                    Toast.makeText(this, getString(R.string.charT_sudah_disimpan_di_galeri), Toast.LENGTH_SHORT).show();
                } else if (ContextCompat.checkSelfPermission(LihatChartActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(LihatChartActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Both request branches use request code 3, the value
                    // onRequestPermissionsResult checks before repeating the export.
                    ActivityCompat.requestPermissions(LihatChartActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            3);
                } else {
                    ActivityCompat.requestPermissions(LihatChartActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            3);
                }
                return true;
            case R.id.mi_delete:
                // The delete confirmation reuses layout_standart; its text input is hidden because
                // only a message and two buttons are needed.
                final Dialog dialogchild = new Dialog(this);
                dialogchild.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogchild.setContentView(R.layout.layout_standart);

                Button btn_kembali = dialogchild.findViewById(R.id.btn_kembali_ltpajak);
                Button btn_hapus = dialogchild.findViewById(R.id.btn_tambahmenu_ltpajak);
                TextInputLayout til = dialogchild.findViewById(R.id.til_edit_lstandart);
                TextView tv_isi = dialogchild.findViewById(R.id.tv_isi_lstandart);
                TextView tv_header = dialogchild.findViewById(R.id.tv_header_lstandart);

                til.setVisibility(View.GONE);

                // Header and confirm button both show the delete string.
                tv_header.setText(getString(R.string.delete));
                tv_isi.setText(getString(R.string.yakin_hapus_chart_ini));

                btn_hapus.setText(getString(R.string.delete));

                // The back button only closes the dialog, leaving the chart and this screen as
                // they are.
                btn_kembali.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogchild.dismiss();
                    }
                });
                btn_hapus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is removed first, then the dialog is dismissed before finish so
                        // it is not left attached to a finishing activity, and last the home list
                        // is rebuilt through HomeFragment's static field.
                        dbHelper = new DBHelper(LihatChartActivity.this);
                        dbHelper.hapusChart(LihatChartActivity.this.id);

                        dialogchild.dismiss();
                        finish();
                        billingCheck.initInterstisial(mInterstitialAd);
                        HomeFragment.homeFragment.refreshList();
                    }
                });

                dialogchild.show();
                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is checked for length because it is empty when the request is cancelled. A
        // grant repeats the export through the stored item, which now takes the granted branch; a
        // denial does nothing further.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onOptionsItemSelected(itemExport);
        }
    }

    private void klikInfo() {
        // Builds a new info dialog on each tap, showing the two dates read in terimaData.
        final Dialog dialogchild = new Dialog(this);
        dialogchild.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogchild.setContentView(R.layout.layout_info_chart);

        final TextView tv_tanggalbuat, tv_tanggaledit;
        Button btn_kembali;

        tv_tanggalbuat = dialogchild.findViewById(R.id.tv_tanggalbuat);
        tv_tanggaledit = dialogchild.findViewById(R.id.tv_tanggaledit);

        btn_kembali = dialogchild.findViewById(R.id.btn_kembali);

        // Expects each stored date to start with a year-month-day layout of at least ten
        // characters. Characters 0-3 are the year, 5-6 the month and 8-9 the day, so "YYYY-MM-DD"
        // becomes "DD/MM/YYYY". A shorter or missing date, including the empty default, is shown
        // as it is stored.
        String tanggal = tanggalbuat == null || tanggalbuat.length() < 10 ? tanggalbuat
                : tanggalbuat.substring(8, 10) + "/" + tanggalbuat.substring(5, 7) + "/" + tanggalbuat.substring(0, 4);
        // The edit date follows the same rule as the creation date above.
        String tanggal2 = tanggaledit == null || tanggaledit.length() < 10 ? tanggaledit
                : tanggaledit.substring(8, 10) + "/" + tanggaledit.substring(5, 7) + "/" + tanggaledit.substring(0, 4);

        // Values are set on the dialog's views before show, so it appears already filled.
        tv_tanggalbuat.setText(tanggal);
        tv_tanggaledit.setText(tanggal2);

        btn_kembali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogchild.dismiss();
            }
        });

        dialogchild.show();
    }
}
