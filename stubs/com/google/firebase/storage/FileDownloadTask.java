// Stand-in for Cloud Storage for Firebase (not served here): only the members this app calls; only the snapshot type a finished download Task carries.
package com.google.firebase.storage;

public class FileDownloadTask {
    private FileDownloadTask() {
    }

    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
