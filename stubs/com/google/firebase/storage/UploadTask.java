// Stand-in for Cloud Storage for Firebase (not served here): only the members this app calls; only the snapshot type a finished upload Task carries.
package com.google.firebase.storage;

public class UploadTask {
    private UploadTask() {
    }

    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
