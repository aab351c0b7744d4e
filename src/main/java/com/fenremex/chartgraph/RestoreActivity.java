/*
 * Reads the app's Data folder on external storage, keeps the names of its .db files and lists them
 * sorted. onCreate binds the views first, then fills the list, then sets the listeners. A tap
 * takes the file by its position in that same list. When the folder is missing, cannot be read or
 * holds no .db file, the list stays empty and the empty text shows.
 */
package com.fenremex.chartgraph;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenremex.chartgraph.database.DBHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the .db backups that BackupActivity writes to the Data folder on external storage. Choosing one restores
 * it through DBHelper.importDB, which restarts the app at SplashActivity.
 */
public class RestoreActivity extends BaseActivity {
    private ImageView ivback;
    private ListView lvRestore;
    private TextView tvKosong;
    private String path;
    /**
     * Bare file names without the folder; path is put in front when one is restored. Filled once
     * per onCreate.
     */
    private ArrayList<String> namaFile = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore);

        initials();
        terimaData();
        klik();
    }

    @Override
    public void initials() {
        ivback = findViewById(R.id.iv_back);
        lvRestore = findViewById(R.id.lv_restore);
        tvKosong = findViewById(R.id.tv_kosong);
    }

    @Override
    public void terimaData() {
        // Asks for read access only when it is not held and no rationale is due. The request does
        // not wait for the answer, so the folder is read straight after with whatever access is
        // held at that moment.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, BackupActivity.MY_PERMISSIONS_REQUEST_READ);
        }

        // The same folder as BackupActivity writes to.
        path = Environment.getExternalStorageDirectory() + File.separator + "/" + getResources().getString(R.string.app_name) + "/Data/";
        // listFiles gives null when the folder does not exist or cannot be read, hence the null
        // check below.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".db")) {
                    namaFile.add(file.getName());
                }
            }
        }
        // Sorted by name before the adapter gets the list, so a tapped row's position indexes
        // namaFile directly.
        Collections.sort(namaFile);
        lvRestore.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, namaFile));
        tvKosong.setVisibility(namaFile.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void klik() {
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        lvRestore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new DBHelper(RestoreActivity.this).importDB(path + namaFile.get(position), RestoreActivity.this);
                finish();
            }
        });
    }
}
