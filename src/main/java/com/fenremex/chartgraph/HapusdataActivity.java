/*
 * Deletes saved charts by kind after the user confirms. onCreate sets up billing and an
 * interstitial, then binds the four checkboxes, shows a native ad to non-pro users and wires the
 * buttons. The delete button opens a confirm dialog only when at least one box is ticked.
 * Confirming opens a writable database and, for each ticked kind, first removes the detailchart
 * rows whose idchart_detailchart matches a chart id of that kind, then removes the chart rows. On
 * success the screen closes and SplashActivity starts; on an exception it logs, shows a toast and
 * stays open.
 */
package com.fenremex.chartgraph;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.fenremex.chartgraph.billing.BillingCheck;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.utils.NativeAdsBuat;
import com.fenremex.chartgraph.utils.SnackBarTampil;
import com.fenremex.chartgraph.utils.TipeChart;

public class HapusdataActivity extends BaseActivity {
    private DBHelper dbHelper;
    private Button btnupgrade, btnhapus;
    /**
     * cbSemua selects every chart. cbBar, cbLine and cbPie each select one kind, which the delete
     * handler maps to two stored chart types.
     */
    private CheckBox cbBar, cbLine, cbPie, cbSemua;
    private ImageView ivback;
    private FrameLayout flAds;

    //billing
    private BillingCheck billingCheck;

    /**
     * Loaded in onCreate and handed to billingCheck.initInterstisial after a successful delete.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hapusdata);
        Toolbar toolbar = findViewById(R.id.toolbar);

        //admob
        MobileAds.initialize(this, getResources().getString(R.string.id_app_admob));


        // Created before terimaData, which reads isPro from it.
        billingCheck = new BillingCheck(this);
        billingCheck.checkBilling();

        //interstisial admob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_admob));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        initials();
        terimaData();
        klik();
    }

    @Override
    public void initials() {
        //initialization
        btnupgrade = findViewById(R.id.btn_upgrade);
        btnhapus = findViewById(R.id.btn_hapus);
        cbBar = findViewById(R.id.cb_bar);
        cbLine = findViewById(R.id.cb_line);
        cbPie = findViewById(R.id.cb_pie);
        cbSemua = findViewById(R.id.cb_semua);
        ivback = findViewById(R.id.iv_back);
        flAds = findViewById(R.id.fl_adplaceholder);
    }

    @Override
    public void terimaData() {

        // Non-pro users get a native ad loaded into the placeholder frame.
        if (!billingCheck.isPro()) {
            //admob native
            new NativeAdsBuat(this, flAds).refreshAd();
        }

    }

    @Override
    public void klik() {
        //event
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HapusdataActivity.this, VersionActivity.class));
            }
        });

        btnhapus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //jika tidak ada satupun yang dipilih mka akan tampil pesan
                if (cbBar.isChecked() || cbLine.isChecked() || cbPie.isChecked() || cbSemua.isChecked() ){
                    AlertDialog.Builder builder = new AlertDialog.Builder(HapusdataActivity.this);
                    builder.setIcon(R.drawable.ui_logo);
                    builder.setTitle(getResources().getString(R.string.confirm));
                    builder.setMessage(getResources().getString(R.string.are_you_sure_delete_data));
                    builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //menghapus data sesuai tipe atau jenis diagram
                            try{
                                // A new DBHelper is opened on each confirm and is closed after the
                                // try/catch.
                                dbHelper = new DBHelper(HapusdataActivity.this);
                                // Each execSQL runs on its own with no surrounding transaction, so
                                // an exception partway through keeps the deletes that have already
                                // run.
                                SQLiteDatabase database = dbHelper.getWritableDatabase();
                                // The Pie box covers two stored types, piebasic and halfpie; Bar
                                // and Line likewise each cover a basic type and a multiple type.
                                if (cbPie.isChecked()){
                                    //delete pie basic
                                    Cursor cursorPiebasic = database.rawQuery("SELECT id_chart FROM chart WHERE tipe_chart='"+TipeChart.piebasic.toString()+"';", null);
                                    // moveToNext returns false on an empty result, so a type with
                                    // no charts runs no detail deletes; each id found runs one
                                    // DELETE on detailchart. For example, piebasic charts 4 and 9
                                    // delete the detail rows with idchart_detailchart 4 and then
                                    // 9.
                                    while (cursorPiebasic.moveToNext()) {
                                        database.execSQL("DELETE FROM detailchart WHERE idchart_detailchart="+cursorPiebasic.getInt(0)+";");
                                    }
                                    cursorPiebasic.close();
                                    //delete half pie
                                    Cursor cursorHalfpie = database.rawQuery("SELECT id_chart FROM chart WHERE tipe_chart='"+TipeChart.halfpie.toString()+"';", null);
                                    while (cursorHalfpie.moveToNext()) {
                                        database.execSQL("DELETE FROM detailchart WHERE idchart_detailchart="+cursorHalfpie.getInt(0)+";");
                                    }
                                    cursorHalfpie.close();

                                    // The chart rows of both pie types are removed only after both
                                    // detail loops have finished.
                                    database.execSQL("DELETE FROM chart WHERE tipe_chart='"+TipeChart.piebasic.toString()+"';");
                                    database.execSQL("DELETE FROM chart WHERE tipe_chart='"+TipeChart.halfpie.toString()+"';");
                                }

                                // The boxes are checked independently, in the order pie, bar,
                                // line, and each ticked box runs its own block.
                                if (cbBar.isChecked()){
                                    //delete bar basic
                                    Cursor cursorBarbasic = database.rawQuery("SELECT id_chart FROM chart WHERE tipe_chart='"+TipeChart.barbasic.toString()+"';", null);
                                    while (cursorBarbasic.moveToNext()) {
                                        database.execSQL("DELETE FROM detailchart WHERE idchart_detailchart="+cursorBarbasic.getInt(0)+";");
                                    }
                                    cursorBarbasic.close();
                                    //delete bar multiple
                                    Cursor cursorBarmultiple= database.rawQuery("SELECT id_chart FROM chart WHERE tipe_chart='"+TipeChart.barmultiple.toString()+"';", null);
                                    while (cursorBarmultiple.moveToNext()) {
                                        database.execSQL("DELETE FROM detailchart WHERE idchart_detailchart="+cursorBarmultiple.getInt(0)+";");
                                    }
                                    cursorBarmultiple.close();
                                    database.execSQL("DELETE FROM chart WHERE tipe_chart='"+TipeChart.barbasic.toString()+"';");
                                    database.execSQL("DELETE FROM chart WHERE tipe_chart='"+TipeChart.barmultiple.toString()+"';");
                                }
                                // Same two-step pattern for linebasic and linemultiple: detail
                                // rows per id first, then the chart rows.
                                if (cbLine.isChecked()){
                                    //delete line basic
                                    Cursor cursorLinebasic = database.rawQuery("SELECT id_chart FROM chart WHERE tipe_chart='"+TipeChart.linebasic.toString()+"';", null);
                                    while (cursorLinebasic.moveToNext()) {
                                        database.execSQL("DELETE FROM detailchart WHERE idchart_detailchart="+cursorLinebasic.getInt(0)+";");
                                    }
                                    cursorLinebasic.close();
                                    //delete line multiple
                                    Cursor cursorLinemultiple = database.rawQuery("SELECT id_chart FROM chart WHERE tipe_chart='"+TipeChart.linemultiple.toString()+"';", null);
                                    while (cursorLinemultiple.moveToNext()) {
                                        database.execSQL("DELETE FROM detailchart WHERE idchart_detailchart="+cursorLinemultiple.getInt(0)+";");
                                    }
                                    cursorLinemultiple.close();
                                    database.execSQL("DELETE FROM chart WHERE tipe_chart='"+TipeChart.linebasic.toString()+"';");
                                    database.execSQL("DELETE FROM chart WHERE tipe_chart='"+TipeChart.linemultiple.toString()+"';");
                                }


                                // This clears every row of the chart table and of the
                                // detailchart table.
                                if (cbSemua.isChecked()){
                                    database.execSQL("DELETE FROM chart;");
                                    database.execSQL("DELETE FROM detailchart;");
                                }

                                //interstisial admob
                                billingCheck.initInterstisial(mInterstitialAd);

                                Toast.makeText(HapusdataActivity.this, getResources().getString(R.string.data_was_deleted), Toast.LENGTH_SHORT).show();
                                // finish is called first, yet startActivity still launches
                                // SplashActivity, and this screen is not left on the back stack.
                                finish();
                                //pindah ke splash activity
                                startActivity(new Intent(HapusdataActivity.this, SplashActivity.class));
                            }catch (Exception ex){
                                // On failure the screen stays open, and deletes that already ran
                                // are not undone.
                                Log.e("Error", "Error : "+ex);
                                Toast.makeText(HapusdataActivity.this, getResources().getString(R.string.data_failed_to_delete), Toast.LENGTH_SHORT).show();
                            }

                            // Close and dismiss run after both the success path and the failure
                            // path.
                            dbHelper.close();
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }else{
                    // The snackbar is shown on the tapped view, using the red and icons colour
                    // resources.
                    new SnackBarTampil().tampil(v,
                            getResources().getString(R.string.once_again),
                            getResources().getColor(R.color.red),
                            getResources().getColor(R.color.icons));
                }
            }
        });
    }
}
