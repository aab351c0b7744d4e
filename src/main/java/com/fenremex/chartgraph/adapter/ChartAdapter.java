/*
 * Shows saved charts as cards in a RecyclerView, one card per ChartModel. Each card holds one view
 * of every chart kind, and only the view matching the chart's type is shown and filled. That type
 * is read again from the chart table on each bind, so the database value wins over the model's
 * own. A helper starts a loader task with the chart id to fill the visible view. Tapping a card
 * opens LihatChartActivity, and the save icon writes the chart to the gallery once storage
 * permission is held. The constructor starts an interstitial ad load and a billing check; the
 * billing result later decides whether native ads appear at fixed rows.
 */
package com.fenremex.chartgraph.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.fenremex.chartgraph.LihatChartActivity;
import com.fenremex.chartgraph.R;
import com.fenremex.chartgraph.billing.BillingCheck;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.model.ChartModel;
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
import com.fenremex.chartgraph.utils.NativeAdsSedangBuat;
import com.fenremex.chartgraph.utils.SnackBarTampil;
import com.fenremex.chartgraph.utils.TipeChart;

import java.util.ArrayList;

/**
 * The adapter's rows, the last inflated view, the database helper, billing state and interstitial
 * ad are all fields shared by every bind.
 */
public class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.MyViewHolder> {
    /**
     * The constructor replaces this with the caller's list itself, so getList and the caller see
     * the same object, and changes to it need a notify call to reach the screen.
     */
    private ArrayList<ChartModel> list = new ArrayList<>();
    private Context context;
    private Activity activity;
    /**
     * Overwritten by every onCreateViewHolder call, so it holds only the most recently inflated
     * row.
     */
    private View view;
    private DBHelper dbHelper;
    private BillingCheck billingCheck;
    private InterstitialAd mInterstitialAd;

    /**
     * The order matters here: MobileAds is initialised before the interstitial is built, and the
     * ad load starts now so it may be ready by the first save.
     */
    public ChartAdapter(Context context, ArrayList<ChartModel> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
        dbHelper = new DBHelper(context);

        MobileAds.initialize(context, context.getString(R.string.id_app_admob));
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_admob));
        AdRequest adRequestI = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestI);

        // Billing is checked here, before any row is bound, because onBindViewHolder reads isPro
        // to decide on native ads.
        billingCheck = new BillingCheck(context);
        billingCheck.checkBilling();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_chart, viewGroup, false);
        return new MyViewHolder(view);
    }

    public ArrayList<ChartModel> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final ChartModel daftar = list.get(position);

//      SET TANGGAL
        String tahun = daftar.getTanggalbuat().substring(0, 4);
        // Slices assume tanggalbuat begins in yyyy-MM-dd form: characters 0–3 are the year, 5–6
        // the month and 8–9 the day, giving dd/MM/yyyy. A string shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        String bulan = daftar.getTanggalbuat().substring(5, 7);
        String hari = daftar.getTanggalbuat().substring(8, 10);
        String tanggal = hari + "/" + bulan + "/" + tahun;
        holder.tvTanggal.setText(tanggal);

        holder.tvNama.setText(daftar.getNama());

        // Holders are recycled, so every chart view is hidden first; otherwise a chart from an
        // earlier row would stay visible beside the new one. The candlestick view is hidden here
        // and no type branch below shows it.
        holder.crPie.setVisibility(View.GONE);
        holder.crBar.setVisibility(View.GONE);
        holder.crBarhorizontal.setVisibility(View.GONE);
        holder.crScatter.setVisibility(View.GONE);
        holder.crCandlestick.setVisibility(View.GONE);
        holder.crCombined.setVisibility(View.GONE);
        holder.crBubble.setVisibility(View.GONE);
        holder.crRadar.setVisibility(View.GONE);
        holder.crLine.setVisibility(View.GONE);

        // The model's type is the fallback. It is replaced only when the query returns a row for
        // this id.
        int id = daftar.getId();
        String tipechart = daftar.getTipe();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "SELECT tipe_chart FROM chart" +
                " WHERE id_chart=" + id + ";";
        // The id is an int, so concatenating it into the SQL yields a plain number. At most the
        // first row of the result is read.
        Cursor cursorlv = db.rawQuery(sql, null);
        if (cursorlv.getCount() != 0) {
            cursorlv.moveToFirst();
            tipechart = cursorlv.getString(0);
        }
        cursorlv.close();

        // A type matching no branch leaves every chart view hidden, and the card shows only its
        // name and date.
        if (tipechart.equals(TipeChart.linebasic.toString())) {
            holder.crLine.setVisibility(View.VISIBLE);
            refreshListLineBasic(holder.crLine, daftar.getId());
        } else if (tipechart.equals(TipeChart.linemultiple.toString())) {
            holder.crLine.setVisibility(View.VISIBLE);
            refreshListLineMulti(holder.crLine, daftar.getId());
        } else if (tipechart.equals(TipeChart.barbasic.toString())) {
            holder.crBar.setVisibility(View.VISIBLE);
            refreshListBarBasic(holder.crBar, daftar.getId());
        } else if (tipechart.equals(TipeChart.barmultiple.toString())) {
            holder.crBar.setVisibility(View.VISIBLE);
            refreshListBarMulti(holder.crBar, daftar.getId());
        } else if (tipechart.equals(TipeChart.horizontal.toString())) {
            holder.crBarhorizontal.setVisibility(View.VISIBLE);
            refreshListHorizontal(holder.crBarhorizontal, daftar.getId());
        } else if (tipechart.equals(TipeChart.stacked1.toString())) {
            // Both stacked kinds, like the basic and multiple bar kinds, share the one BarChart
            // view and differ only in the loader that fills it.
            holder.crBar.setVisibility(View.VISIBLE);
            refreshListStacked1(holder.crBar, daftar.getId());
        } else if (tipechart.equals(TipeChart.stacked2.toString())) {
            holder.crBar.setVisibility(View.VISIBLE);
            refreshListStacked2(holder.crBar, daftar.getId());
        } else if (tipechart.equals(TipeChart.piebasic.toString())) {
            holder.crPie.setVisibility(View.VISIBLE);
            // A reused card may have held a half pie.
            holder.crPie.setMaxAngle(360f);
            refreshListPie(holder.crPie, daftar.getId());
        } else if (tipechart.equals(TipeChart.halfpie.toString())) {
            holder.crPie.setVisibility(View.VISIBLE);
            // The basic pie's slices, drawn as the upper half once RefreshListPie has turned it to 0.
            refreshListPie(holder.crPie, daftar.getId());
            // A max angle of 180 with a rotation of 180 limits the pie to a half circle.
            holder.crPie.setMaxAngle(180f);
            holder.crPie.setRotationAngle(180f);
        } else if (tipechart.equals(TipeChart.combined.toString())) {
            holder.crCombined.setVisibility(View.VISIBLE);
            refreshListCombined(holder.crCombined, daftar.getId());
        } else if (tipechart.equals(TipeChart.scatter.toString())) {
            holder.crScatter.setVisibility(View.VISIBLE);
            refreshListScatter(holder.crScatter, daftar.getId());
        } else if (tipechart.equals(TipeChart.bubble.toString())) {
            holder.crBubble.setVisibility(View.VISIBLE);
            refreshListBubble(holder.crBubble, daftar.getId());
        } else if (tipechart.equals(TipeChart.radar.toString())) {
            holder.crRadar.setVisibility(View.VISIBLE);
            refreshListRadar(holder.crRadar, daftar.getId());
        }


        // The listener is set again on every bind, so it always carries this row's chart id. The
        // position passed on is the one at bind time.
        holder.cvKlik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, LihatChartActivity.class);
                Bundle b = new Bundle();
                b.putInt("id", daftar.getId());
                b.putInt("position", position);
                i.putExtras(b);
                context.startActivity(i);
            }
        });

        // Saving works from the view filled during bind, so it saves what the card currently
        // shows.
        holder.ivSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view to save is chosen by the model's own type, not by the type read from
                // the database during bind.
                String tipe = daftar.getTipe();
                String nama = daftar.getNama();
                // Saving needs WRITE_EXTERNAL_STORAGE. Without it, the permission is requested
                // with request code 3, also after an earlier denial. Once it is granted, the icon
                // is tapped again to save.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Each type maps to the same chart view that bind made visible. The chart name
                    // is passed to saveToGallery as the file name.
                    if (tipe.equals(TipeChart.linebasic.toString())) {
                        holder.crLine.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.linemultiple.toString())) {
                        holder.crLine.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.barbasic.toString())) {
                        holder.crBar.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.barmultiple.toString())) {
                        holder.crBar.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.horizontal.toString())) {
                        holder.crBarhorizontal.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.stacked1.toString())) {
                        holder.crBar.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.stacked2.toString())) {
                        holder.crBar.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.piebasic.toString())) {
                        holder.crPie.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.halfpie.toString())) {
                        holder.crPie.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.combined.toString())) {
                        holder.crCombined.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.scatter.toString())) {
                        holder.crScatter.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.bubble.toString())) {
                        holder.crBubble.saveToGallery(nama);
                    } else if (tipe.equals(TipeChart.radar.toString())) {
                        holder.crRadar.saveToGallery(nama);
                    }

                    //SHOW INTERSTISIAL ADS
                    billingCheck.initInterstisial(mInterstitialAd);

                    // The confirmation snackbar is anchored to the tapped icon and uses the green
                    // and icon colours.
                    SnackBarTampil snackbar = new SnackBarTampil();
                    snackbar.tampil(view,
                            context.getString(R.string.charT_sudah_disimpan_di_galeri),
                            context.getResources().getColor(R.color.green),
                            context.getResources().getColor(R.color.icons));
                } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Both branches make the same request, so the rationale check does not change
                    // behaviour. The result reaches the activity's onRequestPermissionsResult with
                    // request code 3.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                3);
                    } else ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            3);
                }
            }
        });

        // The ad card is hidden first because the holder may be recycled from a row that showed an
        // ad.
        holder.cvAds.setVisibility(View.GONE);
        // Positions are zero-based, so native ads go on the 3rd, 7th, 10th and 14th rows, and only
        // for users who are not pro. A new ad is requested on every bind of those rows.
        if ((position == 2 || position == 6 || position == 9 || position == 13) && !billingCheck.isPro()) {
            NativeAdsSedangBuat adsPlaceholder = new NativeAdsSedangBuat(activity, holder.flAdplaceholder, holder.cvAds);
            adsPlaceholder.refreshAd();
        }

    }

    private void klikSimpan() {

    }

    /**
     * Returns null until the first row has been inflated, and afterwards the latest row rather
     * than any particular one.
     */
    public View getView() {
        return view;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each refresh helper starts a new loader task for the given chart id every time a row is
     * bound. Scrolling back to a row therefore reloads its data.
     */
    public void refreshListLineBasic(LineChart chart, int idChart) {
        new RefreshListLineBasic(context, chart, idChart).execute();
    }

    public void refreshListLineMulti(LineChart chart, int idChart) {
        new RefreshListLineMulti(context, chart, idChart).execute();
    }

    public void refreshListBarBasic(BarChart chart, int idChart) {
        new RefreshListBarBasic(context, chart, idChart).execute();
    }

    public void refreshListBarMulti(BarChart chart, int idChart) {
        new RefreshListBarMulti(context, chart, idChart).execute();
    }

    public void refreshListHorizontal(HorizontalBarChart chart, int idChart) {
        new RefreshListBarHorizontal(context, chart, idChart).execute();
    }

    public void refreshListStacked1(BarChart chart, int idChart) {
        new RefreshListStacked1(context, chart, idChart).execute();
    }

    public void refreshListStacked2(BarChart chart, int idChart) {
        new RefreshListStacked2(context, chart, idChart).execute();
    }

    /**
     * Shared by the basic and half pie types; the half pie's angles are applied by the caller
     * after this starts.
     */
    public void refreshListPie(PieChart chart, int idChart) {
        new RefreshListPie(context, chart, idChart).execute();
    }

    public void refreshListCombined(CombinedChart chart, int idChart) {
        new RefreshListCombined(context, chart, idChart).execute();
    }

    public void refreshListScatter(ScatterChart chart, int idChart) {
        new RefreshListScatter(context, chart, idChart).execute();
    }

    public void refreshListBubble(BubbleChart chart, int idChart) {
        new RefreshListBubble(context, chart, idChart).execute();
    }

    public void refreshListRadar(RadarChart chart, int idChart) {
        new RefreshListRadar(context, chart, idChart).execute();
    }

    /**
     * Each row layout contains every chart view, and all of them are looked up once here so that
     * bind only toggles visibility.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private PieChart crPie;
        private LineChart crLine;
        private BarChart crBar;
        private HorizontalBarChart crBarhorizontal;
        private ScatterChart crScatter;
        private CombinedChart crCombined;
        private CandleStickChart crCandlestick;
        private BubbleChart crBubble;
        private RadarChart crRadar;
        private TextView tvNama, tvTanggal;
        private ImageView ivSimpan;
        private CardView cvKlik, cvAds;
        private FrameLayout flAdplaceholder;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNama = itemView.findViewById(R.id.tv_nama);
            tvTanggal = itemView.findViewById(R.id.tv_tanggal);
            crPie = itemView.findViewById(R.id.cr_pie);
            crLine = itemView.findViewById(R.id.cr_line);
            crBar = itemView.findViewById(R.id.cr_bar);
            crBarhorizontal = itemView.findViewById(R.id.cr_barhorizontal);
            crScatter = itemView.findViewById(R.id.cr_scatter);
            crCombined = itemView.findViewById(R.id.cr_combined);
            crCandlestick = itemView.findViewById(R.id.cr_candlestick);
            crBubble = itemView.findViewById(R.id.cr_bubble);
            crRadar = itemView.findViewById(R.id.cr_radar);
            ivSimpan = itemView.findViewById(R.id.iv_simpan);
            cvKlik = itemView.findViewById(R.id.cv_klik);
            cvAds = itemView.findViewById(R.id.cv_ads);
            flAdplaceholder = itemView.findViewById(R.id.fl_adplaceholder);
        }
    }

}
