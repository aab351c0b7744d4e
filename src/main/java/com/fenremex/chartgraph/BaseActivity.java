/*
 * Base for these screens: declares the three hooks that each screen's onCreate calls in order to
 * bind views, load data and attach click listeners.
 */
package com.fenremex.chartgraph;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract void initials();
    public abstract void terimaData();
    public abstract void klik();

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
