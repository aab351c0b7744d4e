/*
 * Shows chart entries grouped by name: each row has a name header and a nested RecyclerView that
 * RefreshListDetailDataChart fills for that row's chart id and name. Clicking a header opens
 * klikView in name mode, where saving renames every entry of that chart with the old name, and the
 * confirmed delete removes them all. tambahData inserts a new value under a row's name and then
 * reloads that row's nested list. The backing list is the caller's own object, kept and returned
 * by reference. Each database edit is then applied to it and reported with notifyItemChanged or
 * notifyItemRemoved.
 */
package com.fenremex.chartgraph.adapter;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.textfield.TextInputLayout;
import com.fenremex.chartgraph.R;
import com.fenremex.chartgraph.billing.BillingCheck;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.model.DetailChartModel;
import com.fenremex.chartgraph.service.RefreshListDetailDataChart;
import com.fenremex.chartgraph.utils.FormatData;

import java.util.ArrayList;

public class TambahDataAdapter extends RecyclerView.Adapter<TambahDataAdapter.MyViewHolder> {
    /**
     * The constructor replaces this initial list with the caller's list. Order matters:
     * onBindViewHolder compares each entry with the one before it, so entries with the same name
     * show a single header only when they are adjacent.
     */
    private ArrayList<DetailChartModel> list = new ArrayList<>();
    /**
     * Holds the row view inflated most recently. Each onCreateViewHolder call overwrites it, and
     * getView returns it.
     */
    private View view;
    private Context context;
    /**
     * Created and loaded once per adapter in the constructor. It is handed to billingCheck only
     * when a whole name group is deleted.
     */
    private InterstitialAd mInterstitialAd;
    private DBHelper dbHelper;
    private BillingCheck billingCheck;

    public TambahDataAdapter(Context context, ArrayList<DetailChartModel> list) {
        this.context = context;
        this.list = list;
        dbHelper = new DBHelper(context);
        // MobileAds is initialized with the app id before the interstitial gets its unit id and
        // starts loading. This is done once, when the adapter is built, not when a delete happens.
        MobileAds.initialize(context, context.getResources().getString(R.string.id_app_admob));
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_admob));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // checkBilling runs at construction. The same billingCheck object is used later for the
        // initInterstisial call in the group delete.
        billingCheck = new BillingCheck(context);
        billingCheck.checkBilling();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_data, parent, false);
        return new MyViewHolder(view);
    }

    public ArrayList<DetailChartModel> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final DetailChartModel daftar = list.get(position);
        // The name header is shown only on the first row of each group with the same name
        if (position > 0) {
            // Example: names [A, A, B] give headers visible, hidden, visible. getNama must be
            // non-null, because equals is called on it.
            if (daftar.getNama().equals(list.get(position - 1).getNama())) {
                holder.rlNama.setVisibility(View.GONE);
            } else {
                holder.rlNama.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rlNama.setVisibility(View.VISIBLE);
        }
        // Runs on every bind, so each rebind, including notifyItemChanged after a save, starts a
        // fresh load of this row's nested list.
        refreshList(holder.rvdata, daftar.getIdchart(), daftar.getNama());
        // The add icon is hidden on every bind, so the listener below fires only if the icon is
        // made visible somewhere else.
        holder.ivAdd.setVisibility(View.GONE);
        holder.tvNama.setText(daftar.getNama());
        holder.rlNama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = daftar.getId();
                // "nama" puts klikView in name-edit mode: only the name field is shown, and saving
                // updates only nama_detailchart. The holder's position at the time of the click is
                // the list index used for the later update or removal.
                String sumber = "nama";
                klikView(id, daftar.getNama(), daftar.getKeterangan(), daftar.getNilai(),
                        sumber, holder.getAdapterPosition());
            }
        });
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's own nested RecyclerView is passed along, so the new entry is reloaded
                // under the header it belongs to.
                tambahData(daftar.getIdchart(), daftar.getNama(), holder.rvdata);
            }
        });
    }

    public View getView(){
        return view;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's views once, when the holder is created, so binding does not repeat the
     * findViewById lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNama;
        RelativeLayout rlKlik, rlNama;
        FrameLayout flAdplaceholder;
        ImageView ivAdd;
        RecyclerView rvdata;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNama = itemView.findViewById(R.id.tv_nama);
            rlKlik = itemView.findViewById(R.id.rl_klik);
            rlNama = itemView.findViewById(R.id.rl_nama);
            flAdplaceholder = itemView.findViewById(R.id.fl_adplaceholder);
            ivAdd = itemView.findViewById(R.id.iv_add);
            rvdata = itemView.findViewById(R.id.rv_data);
        }
    }

    /**
     * Each call sets a new vertical LinearLayoutManager and starts a new
     * RefreshListDetailDataChart for the given chart id and name. That class decides what goes
     * into rv.
     */
    public void refreshList(RecyclerView rv, int id, String nama) {
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setHasFixedSize(true);
        RefreshListDetailDataChart refreshListDetailDataChart = new RefreshListDetailDataChart(context, rv, id, nama);
        refreshListDetailDataChart.execute();
    }

    /**
     * Reuses the edit layout with the delete button and name field hidden. The user types only a
     * value and a note, and the chart id and name come from the clicked row.
     */
    private void tambahData(final int idchart, final String nama, final RecyclerView rvdata) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_tambah_data);
        EditText etNama = dialog.findViewById(R.id.et_nama);
        LinearLayout llNama = dialog.findViewById(R.id.ll_mama);
        final EditText etNilai = dialog.findViewById(R.id.et_nilai);
        final EditText etKeterangan = dialog.findViewById(R.id.et_keterangan);
        LinearLayout llKeterangan = dialog.findViewById(R.id.ll_keterangan);
        LinearLayout llNilai = dialog.findViewById(R.id.ll_nilai);
        Button btnKembali = dialog.findViewById(R.id.btn_kembali);
        Button btnTerapkan = dialog.findViewById(R.id.btn_terapkan);
        ImageButton ibHapus = dialog.findViewById(R.id.ib_hapus);
        btnTerapkan.setText(context.getString(R.string.add));

        ibHapus.setVisibility(View.GONE);
        llNama.setVisibility(View.GONE);

        btnTerapkan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbHelper = new DBHelper(context);
                String keterangan = etKeterangan.getText().toString();
                int nilai;
                // An empty value field is stored as 0. Any other text must parse as an int.
                if (etNilai.getText().length() != 0) {
                    nilai = Integer.parseInt(etNilai.getText().toString());
                } else {
                    nilai = 0;
                }
                // Inserts with this row's chart id and name, so the new entry joins the same name
                // group in the database.
                dbHelper.tambahDetailChart(new DetailChartModel(
                        3, idchart, nama, nilai, keterangan
                ));
                dbHelper = new DBHelper(context);
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery("SELECT * FROM detailchart;", null);
                if (cursor.getCount() != 0) {
                    cursor.moveToLast();
                    cursor.getInt(0);
                }
                cursor.close();
                dbHelper.close();
                // Reloads only this row's nested list, so the new value appears without rebinding
                // the outer row.
                refreshList(rvdata, idchart, nama);
                dialog.dismiss();
            }
        });

        btnKembali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens the edit dialog filled with one entry. id is that entry's id_detailchart, and position
     * is its index in list. sumber picks the mode: "nama" shows only the name field, and any other
     * value shows the value and note fields.
     */
    private void klikView(final int id, String nama, String keterangan, int nilai, final String sumber, final int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_tambah_data);
        final EditText etNama = dialog.findViewById(R.id.et_nama);
        LinearLayout llNama = dialog.findViewById(R.id.ll_mama);
        final EditText etNilai = dialog.findViewById(R.id.et_nilai);
        final EditText etKeterangan = dialog.findViewById(R.id.et_keterangan);
        LinearLayout llKeterangan = dialog.findViewById(R.id.ll_keterangan);
        LinearLayout llNilai = dialog.findViewById(R.id.ll_nilai);
        Button btnKembali = dialog.findViewById(R.id.btn_kembali);
        Button btnTerapkan = dialog.findViewById(R.id.btn_terapkan);
        ImageButton ibHapus = dialog.findViewById(R.id.ib_hapus);

        etNama.setText(nama);
        etNilai.setText(FormatData.formatRp.format(nilai));
        etKeterangan.setText(keterangan);
        btnTerapkan.setText(context.getString(R.string.save));

        // Mode switch: the name row is hidden in value mode, and the note and value rows are
        // hidden in name mode.
        if (sumber.equals("nama")) {
            llKeterangan.setVisibility(View.GONE);
            llNilai.setVisibility(View.GONE);
        } else {
            llNama.setVisibility(View.GONE);
        }

        btnTerapkan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbHelper = new DBHelper(context);
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                String namabaru = etNama.getText().toString();
                String keteranganbaru = etKeterangan.getText().toString();
                int nilaibaru;
                if (etNilai.getText().length() != 0) {
                    nilaibaru = Integer.parseInt(etNilai.getText().toString());
                } else {
                    nilaibaru = 0;
                }
                // Only the columns for the current mode are written: a name for every row of this
                // chart under the header, a value and note by id_detailchart.
                if (sumber.equals("nama")) {
                    db.execSQL("UPDATE detailchart SET nama_detailchart=? WHERE idchart_detailchart=? AND nama_detailchart=?;",
                            new Object[]{namabaru, list.get(position).getIdchart(), list.get(position).getNama()});
                } else {
                    db.execSQL("UPDATE detailchart SET nilai_detailchart=?, keterangan_detailchart=? WHERE id_detailchart=?;",
                            new Object[]{String.valueOf(nilaibaru), keteranganbaru, id});
                }
                // The list changes only after the UPDATE, because that statement read the old name
                // from list.get(position) for its WHERE clause. Example: renaming "Food" to
                // "Meals" in chart 5 updates every database row with chart 5 and name "Food". The
                // list entry then keeps its id, chart id, value and note, with the name set to
                // "Meals".
                if (sumber.equals("nama")) {
                    list.set(position, new DetailChartModel(
                            list.get(position).getId(),
                            list.get(position).getIdchart(),
                            namabaru,
                            list.get(position).getNilai(),
                            list.get(position).getKeterangan()));
                } else {
                    list.set(position, new DetailChartModel(
                            list.get(position).getId(),
                            list.get(position).getIdchart(),
                            list.get(position).getNama(),
                            nilaibaru,
                            keteranganbaru));
                }
                // Rebinds this row: the header text changes, and refreshList reloads the nested
                // entries under the new name.
                notifyItemChanged(position);
                dbHelper.close();
                dialog.dismiss();
            }
        });

        btnKembali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // In name mode the delete asks for confirmation first, because it removes the whole group.
        // In value mode it deletes the single entry by id at once.
        ibHapus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbHelper = new DBHelper(context);
                dbHelper.getReadableDatabase().close();
                if (sumber.equals("nama")) {
                    final Dialog dialogchild = new Dialog(context);
                    dialogchild.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The confirmation reuses layout_standart with its text input hidden. The
                    // header and action button both read "delete".
                    dialogchild.setContentView(R.layout.layout_standart);
                    Button btnTambahmenu = dialogchild.findViewById(R.id.btn_tambahmenu_ltpajak);
                    Button btnKembaliLtpajak = dialogchild.findViewById(R.id.btn_kembali_ltpajak);
                    TextInputLayout tilEdit = dialogchild.findViewById(R.id.til_edit_lstandart);
                    TextView tvIsi = dialogchild.findViewById(R.id.tv_isi_lstandart);
                    TextView tvHeader = dialogchild.findViewById(R.id.tv_header_lstandart);

                    tilEdit.setVisibility(View.GONE);
                    tvHeader.setText(context.getResources().getString(R.string.delete));
                    tvIsi.setText(context.getString(R.string.yakin_hapus_data_ini_nilai_akan_terhapus_juga));
                    btnTambahmenu.setText(context.getResources().getString(R.string.delete));

                    btnKembaliLtpajak.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogchild.dismiss();
                        }
                    });

                    btnTambahmenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dbHelper = new DBHelper(context);
                            // The order matters. The name's rows leave the database, the ad is
                            // passed to billingCheck, and the item is removed from the list before
                            // notifyItemRemoved, because RecyclerView expects the data set to
                            // already reflect the removal. Both dialogs close last.
                            dbHelper.getWritableDatabase().execSQL("DELETE FROM detailchart WHERE idchart_detailchart=? AND nama_detailchart=?;",
                                    new Object[]{list.get(position).getIdchart(), list.get(position).getNama()});
                            billingCheck.initInterstisial(mInterstitialAd);
                            list.remove(position);
                            notifyItemRemoved(position);
                            dialog.dismiss();
                            dialogchild.dismiss();
                        }
                    });

                    dialogchild.show();
                } else {
                    dbHelper = new DBHelper(context);
                    // The database row is removed by id first, then the list entry at position,
                    // and only then notifyItemRemoved, so RecyclerView sees the list already
                    // shortened.
                    dbHelper.hapusDetailChart(id);
                    list.remove(position);
                    notifyItemRemoved(position);
                }
            }
        });

        dialog.show();
    }
}
