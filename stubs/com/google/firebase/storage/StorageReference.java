// Stand-in for Cloud Storage for Firebase (not served here): only the members this app calls; a path in the bucket, kept as a file under the folder named by the system property chartgraph.storage.dir (default <java.io.tmpdir>/chartgraph-cloud-storage); uploads and downloads copy files and answer with finished Tasks.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Uploads the local file at uri; fails when it cannot be read. */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        try {
            copy(new File(uri.getPath()), file());
            return Tasks.forResult(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** Downloads into destinationFile; fails when nothing was uploaded here. */
    public Task<FileDownloadTask.TaskSnapshot> getFile(File destinationFile) {
        try {
            copy(file(), destinationFile);
            return Tasks.forResult(new FileDownloadTask.TaskSnapshot());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    private File file() {
        String root = System.getProperty("chartgraph.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "chartgraph-cloud-storage").getPath());
        return new File(root, path);
    }

    private static void copy(File from, File to) throws IOException {
        to.getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
