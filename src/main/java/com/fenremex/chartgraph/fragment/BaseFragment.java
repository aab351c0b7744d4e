/*
 * Fragment base that adds nothing to onCreate and requires three hooks; ChartFragment calls them
 * from onCreateView as initials, terimaData, then klik.
 */
package com.fenremex.chartgraph.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract void initials(View view);
    public abstract void klik();
    public abstract void terimaData();
}
