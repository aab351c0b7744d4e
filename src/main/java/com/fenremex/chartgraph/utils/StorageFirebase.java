/*
 * Uploads, downloads and restores the database backup in cloud storage, reporting each outcome
 * with a short toast. All three paths reach the same remote file through tempatBackup. That method
 * reads the current user's uid on every call, so the location follows whoever is signed in at that
 * moment. Download and restore share unduh and differ only in the local target file and whether
 * the file is imported afterwards.
 */
package com.fenremex.chartgraph.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.fenremex.chartgraph.R;
import com.fenremex.chartgraph.database.DBHelper;

import java.io.File;

/**
 * Keeps the signed-in user's database backup in cloud storage, at "backup/<uid>/data000.db".
 * Callers make sure a user is signed in.
 */
public class StorageFirebase {
    /**
     * Used both as the remote object name and as the local file name.
     */
    private static final String NAMA_FILE = "data000.db";

    private Context context;
    private FirebaseAuth mAuth;
    private StorageReference storageReference;

    public StorageFirebase(Context context) {
        this.context = context;
        mAuth = FirebaseAuth.getInstance();
        storageReference = FirebaseStorage.getInstance().getReference();
    }

    /**
     * Exposes the same auth instance whose current user determines the backup path.
     */
    public FirebaseAuth getmAuth() {
        return mAuth;
    }

    /**
     * Uploads folder + "data000.db", the file the caller has just written.
     */
    public void backupCloud(String folder) {
        // folder is concatenated directly with the name, so it must end with a separator. The
        // outcome reaches the user only as a toast.
        tempatBackup().putFile(Uri.fromFile(new File(folder + NAMA_FILE)))
                .addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                        pesan(task.isSuccessful() ? R.string.backup_finished : R.string.backup_failed);
                    }
                });
    }

    /**
     * Brings the cloud backup into the local backup folder, where the restore screen lists it.
     */
    public void downloadCloud() {
        // Builds the app-name "Data" folder under external storage and creates it if it is
        // missing. mkdirs returns false when the folder already exists, and that result is
        // ignored.
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "/"
                + context.getString(R.string.app_name) + "/Data/");
        folder.mkdirs();
        // false means the file is only saved into the folder, not imported.
        unduh(new File(folder, NAMA_FILE), false);
    }

    /**
     * Downloads the cloud backup and restores the database from it.
     */
    public void restoreCloud() {
        // Downloads into the app's cache directory, which needs no external folder. true makes
        // unduh import the file once it arrives.
        unduh(new File(context.getCacheDir(), NAMA_FILE), true);
    }

    /**
     * A failed download shows a generic error. Otherwise pulihkan decides between importing the
     * file and announcing it was saved.
     */
    private void unduh(final File file, final boolean pulihkan) {
        tempatBackup().getFile(file).addOnCompleteListener(new OnCompleteListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<FileDownloadTask.TaskSnapshot> task) {
                if (!task.isSuccessful()) {
                    pesan(R.string.an_error);
                } else if (pulihkan) {
                    // importDB tells the outcome itself.
                    new DBHelper(context).importDB(file.getPath(), context);
                } else {
                    pesan(R.string.data_was_backup);
                }
            }
        });
    }

    private StorageReference tempatBackup() {
        // getCurrentUser is read here on each call. With nobody signed in it returns null, which
        // is why callers must check sign-in first.
        return storageReference.child("backup/" + mAuth.getCurrentUser().getUid() + "/" + NAMA_FILE);
    }

    private void pesan(int idPesan) {
        // Every outcome message is shown with the context given at construction and the short
        // duration.
        Toast.makeText(context, context.getString(idPesan), Toast.LENGTH_SHORT).show();
    }
}
