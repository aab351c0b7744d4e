/*
 * Lists a chart's entries one per row, each showing its note and its value formatted with
 * FormatData.formatRp. Tapping a row opens klikView, which edits or deletes that single entry in
 * the detailchart table and in the list. Every UPDATE and DELETE here matches on id_detailchart
 * alone, so one change touches exactly one stored entry. Each change goes to the database first,
 * then to the caller's list, which is held by reference, and is then reported with
 * notifyItemChanged or notifyItemRemoved.
 */
package com.fenremex.chartgraph.adapter;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.fenremex.chartgraph.R;
import com.fenremex.chartgraph.database.DBHelper;
import com.fenremex.chartgraph.model.DetailChartModel;
import com.fenremex.chartgraph.utils.FormatData;

import java.util.ArrayList;

public class TambahDetailDataAdapter extends RecyclerView.Adapter<TambahDetailDataAdapter.MyViewHolder> {
    /**
     * The constructor replaces this initial list with the caller's list, and getList returns that
     * same object, so edits made here are visible to the caller.
     */
    private ArrayList<DetailChartModel> list = new ArrayList<>();
    /**
     * Holds the row view inflated most recently. Each onCreateViewHolder call overwrites it, and
     * getView returns it.
     */
    private View view;
    private Context context;
    private DBHelper dbHelper;

    public TambahDetailDataAdapter(Context context, ArrayList<DetailChartModel> list) {
        this.context = context;
        this.list = list;
        dbHelper = new DBHelper(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_detaildata, parent, false);
        return new MyViewHolder(view);
    }

    public ArrayList<DetailChartModel> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final DetailChartModel daftar = list.get(position);
        holder.tvKeterangan.setText(daftar.getKeterangan());
        // The value is shown through formatRp, and klikView fills the edit field with the same
        // formatted text.
        holder.tvNilai.setText(FormatData.formatRp.format(daftar.getNilai()));
        holder.rlNilai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = daftar.getId();
                // This adapter only opens klikView with "nilai", so the dialog shows nilai and
                // keterangan with the name row hidden. The holder's position at the time of the
                // click is the index used for the later update or removal.
                String sumber = "nilai";
                klikView(id, daftar.getNama(), daftar.getKeterangan(), daftar.getNilai(),
                        sumber, holder.getAdapterPosition());
            }
        });
    }

    public View getView() {
        return view;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the value, note and click-area views once, when the holder is created.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNilai, tvKeterangan;
        RelativeLayout rlNilai;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNilai = itemView.findViewById(R.id.tv_nilai);
            tvKeterangan = itemView.findViewById(R.id.tv_keterangan);
            rlNilai = itemView.findViewById(R.id.rl_nilai);
        }
    }

    /**
     * Opens the edit dialog for one entry. id is its id_detailchart, and position is its index in
     * list. sumber "nama" shows only the name field, and any other value shows the value and note
     * fields.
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
                // An empty value field is saved as 0. Text that is not an integer in int range
                // saves nothing and shows an error.
                if (etNilai.getText().length() != 0) {
                    try {
                        nilaibaru = Integer.parseInt(etNilai.getText().toString());
                    } catch (NumberFormatException e) {
                        etNilai.setError(context.getString(R.string.not_a_number));
                        return;
                    }
                } else {
                    nilaibaru = 0;
                }
                // Unlike the grouped adapter, a rename here is keyed by id, so it changes only
                // this one entry and not every entry with the same name.
                if (sumber.equals("nama")) {
                    db.execSQL("UPDATE detailchart SET nama_detailchart=? WHERE id_detailchart=?;",
                            new Object[]{namabaru, id});
                } else {
                    db.execSQL("UPDATE detailchart SET nilai_detailchart=?, keterangan_detailchart=? WHERE id_detailchart=?;",
                            new Object[]{String.valueOf(nilaibaru), keteranganbaru, id});
                }
                // The list is changed only after the database write succeeds. Example: saving
                // value 2500 with note "x" replaces the entry with one that keeps its id, chart id
                // and name and has nilai 2500 and keterangan "x".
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
                // Rebinds only this row, so its note and formatted value are shown again from the
                // updated list entry.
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

        // Both paths delete one entry by id. Name mode first shows a confirmation dialog, while
        // value mode deletes at once and closes the edit dialog.
        ibHapus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbHelper = new DBHelper(context);
                dbHelper.getReadableDatabase().close();
                if (sumber.equals("nama")) {
                    final Dialog dialogchild = new Dialog(context);
                    dialogchild.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
                            // Removal order: the database row by id, then the list entry at
                            // position, then notifyItemRemoved, so RecyclerView sees the list
                            // already shortened. Both dialogs close after that.
                            dbHelper.hapusDetailChart(id);
                            list.remove(position);
                            notifyItemRemoved(position);
                            dialog.dismiss();
                            dialogchild.dismiss();
                        }
                    });

                    dialogchild.show();
                } else {
                    dbHelper = new DBHelper(context);
                    // Same order as the confirmed path: the database first, then the list, then
                    // the adapter notification.
                    dbHelper.hapusDetailChart(id);
                    list.remove(position);
                    notifyItemRemoved(position);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }
}
