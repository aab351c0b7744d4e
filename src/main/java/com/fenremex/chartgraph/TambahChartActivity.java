/*
 * Hosts one chart's screen, either creating a new chart or opening an existing one, depending on
 * the "tipe" extra. When "tipe" is "tambah", terimaData shows a dialog of sample charts. Tapping a
 * sample calls tambah, which inserts a row through DBHelper, reads back the new row's id and
 * title, and builds the Data and Chart tabs. Any other value loads the row matching the "id" extra
 * and builds the tabs at once. The id field, exposed through getId, is the state both paths fill,
 * and the static tambahChartActivity field points at the running instance.
 */
package com.fenremex.chartgraph;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.fenremex.chartgraph.adapter.TabAdapter;
import com.fenremex.chartgraph.billing.BillingCheck;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.fragment.ChartFragment;
import com.fenremex.chartgraph.fragment.DataFragment;
import com.fenremex.chartgraph.fragment.HomeFragment;
import com.fenremex.chartgraph.model.ChartModel;
import com.fenremex.chartgraph.utils.BarBasicData;
import com.fenremex.chartgraph.utils.BarMultiData;
import com.fenremex.chartgraph.utils.BubbleData;
import com.fenremex.chartgraph.utils.CombinedData;
import com.fenremex.chartgraph.utils.FormatData;
import com.fenremex.chartgraph.utils.HorizontalData;
import com.fenremex.chartgraph.utils.LineBasicData;
import com.fenremex.chartgraph.utils.LineMultiData;
import com.fenremex.chartgraph.utils.PieBasicData;
import com.fenremex.chartgraph.utils.PieHalfData;
import com.fenremex.chartgraph.utils.RadarData;
import com.fenremex.chartgraph.utils.ScatterData;
import com.fenremex.chartgraph.utils.Stacked1Data;
import com.fenremex.chartgraph.utils.Stacked2Data;
import com.fenremex.chartgraph.utils.TipeChart;

import java.util.Date;

public class TambahChartActivity extends BaseActivity{
    private Button btnUpgrade;
    private TabLayout slidingTabs;
    private ViewPager viewpager;
    /**
     * Row id of the chart shown here. It starts from the "id" extra and is overwritten by column 0
     * of the row read back in either path.
     */
    private int id;
    /**
     * Mode string from the intent. "tambah" means a new chart is being created, and every other
     * value means an existing chart is opened.
     */
    private String tipe;
    private ImageView ivBack;
    private TextView tvJudul;
    /**
     * Icons for the two tabs: index 0 goes with the Data tab and index 1 with the Chart tab, in
     * the order they are added to TabAdapter.
     */
    private int tabIcons[]={R.drawable.ic_vertical_align_bottom_black_24dp,R.drawable.ic_vertical_align_top_black_24dp};
    private DBHelper dbHelper;
    private TabAdapter tabAdapter;

    private BillingCheck billingCheck;
    /**
     * Static reference to the most recently created instance, assigned in onCreate so other
     * classes can reach this activity.
     */
    public static TambahChartActivity tambahChartActivity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTipe() {
        return tipe;
    }

    public void setTipe(String tipe) {
        this.tipe = tipe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tambah_chart);

        Toolbar toolbar = findViewById(R.id.toolbar);

        AdView adView = findViewById(R.id.adView);
        // Assigned before terimaData builds the tabs, so code reached during that setup already
        // finds this instance.
        tambahChartActivity = TambahChartActivity.this;

        MobileAds.initialize(TambahChartActivity.this, getResources().getString(R.string.id_app_admob));

        billingCheck = new BillingCheck(this);
        billingCheck.checkBilling();

        billingCheck.initBanner(adView);
        // Must run before terimaData and klik, because both use tvJudul, ivBack, slidingTabs and
        // viewpager, which are only looked up here.
        initials();
        terimaData();
        klik();
    }

    @Override
    public void initials() {
        ivBack = findViewById(R.id.iv_back);
        tvJudul = findViewById(R.id.tv_judul);
        btnUpgrade = findViewById(R.id.btn_upgrade);

        slidingTabs=findViewById(R.id.sliding_tabs);
        viewpager=findViewById(R.id.viewpager);
    }

    @Override
    public void terimaData() {
        // The starting intent must carry extras with "tipe" and "id". Without extras this line
        // throws, and a missing "tipe" makes the equals call below throw.
        Bundle chart = getIntent().getExtras();
        tipe = chart.getString("tipe");
        id = chart.getInt("id");

        dbHelper = new DBHelper(TambahChartActivity.this);
        // Only the exact string "tambah" opens the creation dialog. Every other value takes the
        // else branch and opens the existing chart by id.
        if(tipe.equals("tambah")){
            final Dialog dialog = new Dialog(TambahChartActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be dismissed by back or an outside tap, so the user either picks a
            // chart type or leaves through the close icon.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_tambah_chart);
            ImageView ivClose = dialog.findViewById(R.id.iv_tutup);
            final EditText etNama = dialog.findViewById(R.id.et_email_register);
            LineChart lineBasic = dialog.findViewById(R.id.cr_linebasic);
            LineChart lineMulti = dialog.findViewById(R.id.cr_linemulti);
            BarChart barBasic = dialog.findViewById(R.id.cr_barbasic);
            BarChart barMulti = dialog.findViewById(R.id.cr_barmulti);
            HorizontalBarChart horizontal = dialog.findViewById(R.id.cr_horizontal);
            BarChart stacked1 = dialog.findViewById(R.id.cr_stacked1);
            BarChart stacked2 = dialog.findViewById(R.id.cr_stacked2);
            PieChart pieBasic = dialog.findViewById(R.id.cr_piebasic);
            PieChart pieHalf = dialog.findViewById(R.id.cr_piehalf);
            CombinedChart combined = dialog.findViewById(R.id.cr_combined);
            ScatterChart scatter = dialog.findViewById(R.id.cr_scatter);
            BubbleChart bubble = dialog.findViewById(R.id.cr_bubble);
            RadarChart radar = dialog.findViewById(R.id.cr_radar);
            CardView cvRadar = dialog.findViewById(R.id.cv_radar);
            RelativeLayout rlRadar = dialog.findViewById(R.id.rl_radar);
            RelativeLayout rlPieBasic = dialog.findViewById(R.id.rl_piebasic);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the dialog also finishes the activity, because in this mode no chart
                    // exists yet and no tabs have been built to fall back to.
                    finish();
                    dialog.dismiss();
                }
            });

            // Each helper is given the context and one preview chart. The created objects are not
            // kept; only their construction is used here.
            new LineBasicData(TambahChartActivity.this,lineBasic);
            new LineMultiData(TambahChartActivity.this,lineMulti);
            new BarBasicData(TambahChartActivity.this,barBasic);
            new BarMultiData(TambahChartActivity.this,barMulti);
            new HorizontalData(TambahChartActivity.this,horizontal);
            new Stacked1Data(TambahChartActivity.this,stacked1);
            new Stacked2Data(TambahChartActivity.this,stacked2);
            new PieBasicData(TambahChartActivity.this,pieBasic);
            new PieHalfData(TambahChartActivity.this,pieHalf,this);
            new CombinedData(TambahChartActivity.this,combined);
            new ScatterData(TambahChartActivity.this,scatter);
            new BubbleData(TambahChartActivity.this,bubble);
            new RadarData(TambahChartActivity.this,radar);

            // Every preview passes its TipeChart name to tambah, along with the dialog and the
            // name field, so one method handles all chart types.
            lineBasic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tambah(TipeChart.linebasic.toString(),dialog,etNama);
                }
            });
            lineMulti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tambah(TipeChart.linemultiple.toString(),dialog,etNama);
                }
            });
            barBasic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tambah(TipeChart.barbasic.toString(),dialog,etNama);
                }
            });
            barMulti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tambah(TipeChart.barmultiple.toString(),dialog,etNama);
                }
            });
            horizontal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tambah(TipeChart.horizontal.toString(),dialog,etNama);
                }
            });
            stacked1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tambah(TipeChart.stacked1.toString(),dialog,etNama);
                }
            });
            stacked2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tambah(TipeChart.stacked2.toString(),dialog,etNama);
                }
            });
            // The basic pie and radar previews take clicks on their enclosing RelativeLayout
            // rather than on the chart view itself.
            rlPieBasic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tambah(TipeChart.piebasic.toString(),dialog,etNama);
                }
            });
            pieHalf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tambah(TipeChart.halfpie.toString(),dialog,etNama);
                }
            });
            combined.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tambah(TipeChart.combined.toString(),dialog,etNama);
                }
            });
            scatter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tambah(TipeChart.scatter.toString(),dialog,etNama);
                }
            });
            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tambah(TipeChart.bubble.toString(),dialog,etNama);
                }
            });
            rlRadar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tambah(TipeChart.radar.toString(),dialog,etNama);
                }
            });
            // Shown only after all listeners are attached, so every preview responds from the
            // first tap.
            dialog.show();



        }else{
            // Column 0 is read as the row id and column 1 as the chart name, the same column the
            // rename dialog updates as nama_chart.
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // id is an int, so concatenating it can only add digits to the statement.
            Cursor cursor = db.rawQuery("SELECT * FROM chart WHERE id_chart="+id+";",null);
            // With no matching row, the title keeps its layout text and id keeps the value from
            // the extra.
            if(cursor.getCount()!=0) {
                cursor.moveToFirst();
                id = cursor.getInt(0);
                tvJudul.setText(cursor.getString(1));
            }
            cursor.close();

            // The Data tab is added at position 0 and the Chart tab at position 1. The tab
            // listener in klik relies on position 1 being the Chart tab.
            tabAdapter = new TabAdapter(getSupportFragmentManager(),this);
            tabAdapter.addFragment(new DataFragment(), getString(R.string.data),tabIcons[0]);
            tabAdapter.addFragment(new ChartFragment(), getString(R.string.chart),tabIcons[1]);
            viewpager.setAdapter(tabAdapter);
            slidingTabs.setupWithViewPager(viewpager);
            // The view pager starts on page 0, so the first tab is drawn as selected to match.
            highLightCurrentTab(0);
        }
    }

    @Override
    public void klik() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the home list through its static instance, so a chart added or renamed
                // here shows up after returning.
                HomeFragment.homeFragment.refreshList();
                finish();
            }
        });
        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TambahChartActivity.this,VersionActivity.class));
            }
        });
        // Reuses a generic dialog layout for renaming: its body text is hidden, the header and
        // button text are replaced, and the field is prefilled with the current title.
        tvJudul.setOnClickListener(new View.OnClickListener() {// edit nama
            @Override
            public void onClick(View v) {
                final Dialog dialogchild = new Dialog(TambahChartActivity.this);
                dialogchild.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogchild.setContentView(R.layout.layout_standart);
                Button btnTambahMenu = dialogchild.findViewById(R.id.btn_tambahmenu_ltpajak);
                Button btnKembali = dialogchild.findViewById(R.id.btn_kembali_ltpajak);
                final TextInputLayout tileditlstandart = dialogchild.findViewById(R.id.til_edit_lstandart);
                final TextView isiLstandart = dialogchild.findViewById(R.id.tv_isi_lstandart);
                TextView headerLstandart = dialogchild.findViewById(R.id.tv_header_lstandart);
                isiLstandart.setVisibility(View.GONE);
                headerLstandart.setText(getString(R.string.edit_nama));
                btnTambahMenu.setText(getString(R.string.save));
                tileditlstandart.getEditText().setText(tvJudul.getText().toString());


                btnKembali.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogchild.dismiss();
                    }
                });

                btnTambahMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String namaBaru = tileditlstandart.getEditText().getText().toString();
                        // An empty name shows an error on the field and keeps the dialog open.
                        // Nothing is written to the database.
                        if(namaBaru.isEmpty()){
                            tileditlstandart.getEditText().setError(getString(R.string.cannot_empty));
                        }else{
                            // In create mode, id here is the value tambah read back for the new
                            // row, so the rename targets that chart.
                            dbHelper = new DBHelper(TambahChartActivity.this);
                            SQLiteDatabase db = dbHelper.getReadableDatabase();
                            // The new name and today's date as the edited date are passed as bound
                            // arguments, so quotes in them need no escaping. id is an int and is
                            // concatenated into the statement.
                            db.execSQL("UPDATE chart SET nama_chart=?, tanggaledit_chart=? WHERE id_chart="+id+";",
                                    new Object[]{namaBaru, FormatData.formatData.format(new Date())});
                            // The title is updated from the typed text directly rather than by
                            // re-reading the row.
                            tvJudul.setText(namaBaru);

                            dialogchild.dismiss();
                        }

                    }
                });


                dialogchild.show();
            }
        });

        slidingTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                highLightCurrentTab(tab.getPosition());
                // Each time position 1, the Chart tab, is selected, the static ChartFragment
                // instance is told through tabSelected. Selecting the Data tab only re-highlights.
                if(slidingTabs.getSelectedTabPosition()==1){
                    ChartFragment.chartFragment.tabSelected();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Sets every tab's custom view to its normal look, then swaps the chosen tab's view for the
     * selected look. For example, with two tabs and position 1, both tabs first get getTabView,
     * then tab 1 gets getSelectedTabView. Setting the view to null first removes the old custom
     * view before the new one is attached. It needs tabAdapter to be built already, and position
     * must be an existing tab index, since getTabAt returns null otherwise.
     */
    private void highLightCurrentTab(int position) {
        for (int i = 0; i < slidingTabs.getTabCount(); i++) {
            TabLayout.Tab tab = slidingTabs.getTabAt(i);
            tab.setCustomView(null);
            tab.setCustomView(tabAdapter.getTabView(i));
        }
        TabLayout.Tab tab = slidingTabs.getTabAt(position);
        tab.setCustomView(null);
        tab.setCustomView(tabAdapter.getSelectedTabView(position));
    }

    /**
     * Called only from the creation dialog's listeners. It validates the name, inserts the chart,
     * closes the dialog, loads the new row's id, and builds the tabs.
     */
    private void tambah(String tipeChart,final Dialog dialog,EditText etNama){
        String nama = etNama.getText().toString();
        // An empty name leaves the dialog open with an error, so the user can type a name and tap
        // a chart again.
        if(nama.isEmpty()){
            etNama.setError(getString(R.string.cannot_empty));
            etNama.setFocusable(true);
        }else{
            dbHelper = new DBHelper(TambahChartActivity.this);
            // tambah is only reachable from listeners set in the "tambah" branch, so this
            // condition holds whenever the method runs.
            if(tipe.equals("tambah")){
                // The current date, formatted with FormatData.formatData, fills both date
                // arguments of ChartModel.
                dbHelper.tambahChart(new ChartModel(3,nama,tipeChart,FormatData.formatData.format(new Date()),FormatData.formatData.format(new Date())));
                Toast.makeText(TambahChartActivity.this, getString(R.string.sudah_ditambahkan), Toast.LENGTH_SHORT).show();
            }

            dialog.dismiss();

            dbHelper = new DBHelper(TambahChartActivity.this);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Reads every chart row and takes the last one in the cursor as the chart just
            // inserted. Its column 0 becomes id.
            Cursor cursor = db.rawQuery("SELECT * FROM chart;",null);
            if(cursor.getCount()!=0) {
                cursor.moveToLast();
                id = cursor.getInt(0);
                tvJudul.setText(cursor.getString(1));
            }
            cursor.close();
            // The title is then set to the typed name, which matches the inserted row's name.
            tvJudul.setText(nama);

            // The tabs are built only after id holds the new row's id, so getId already returns it
            // while the fragments are being created.
            tabAdapter = new TabAdapter(getSupportFragmentManager(),this);
            tabAdapter.addFragment(new DataFragment(), getString(R.string.data),tabIcons[0]);
            tabAdapter.addFragment(new ChartFragment(), getString(R.string.chart),tabIcons[1]);
            viewpager.setAdapter(tabAdapter);
            slidingTabs.setupWithViewPager(viewpager);
            highLightCurrentTab(0);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Refreshes the home list the same way the back icon does.
        HomeFragment.homeFragment.refreshList();
        finish();
    }
}
