package com.fenremex.chartgraph.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a short Snackbar with the given background and text colours.
 */
public class SnackBarTampil {
    public void tampil(View view, String pesan, int warnaLatar, int warnaTeks) {
        Snackbar.make(view, pesan, Snackbar.LENGTH_SHORT)
                .setBackgroundTint(warnaLatar)
                .setTextColor(warnaTeks)
                .show();
    }
}
