/*
 * Lists the saved charts on the start screen and opens TambahChartActivity to add a new one.
 * onCreateView stores a static reference to itself, finds the views, loads the list through
 * RefreshListChart and wires the add button, in that order.
 */
package com.fenremex.chartgraph.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenremex.chartgraph.R;
import com.fenremex.chartgraph.TambahChartActivity;
import com.fenremex.chartgraph.adapter.ChartAdapter;
import com.fenremex.chartgraph.service.RefreshListChart;

public class HomeFragment extends BaseFragment {
    private LinearLayout llProgress;
    private LinearLayout llEmpty;
    private RecyclerView rvHome;
    private FloatingActionButton fabAdd;
    private ChartAdapter adapter;

    /**
     * Static handle to the most recently created view of this fragment, replaced on each
     * onCreateView.
     */
    public static HomeFragment homeFragment;


    public ChartAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_home, container, false);

        homeFragment=HomeFragment.this;

        initials(view);
        // Must follow initials, since refreshList needs rvHome, llEmpty and llProgress.
        terimaData();
        klik();

        return view;
    }

    @Override
    public void initials(View view) {
        llProgress=view.findViewById(R.id.ll_progress);
        llEmpty=view.findViewById(R.id.ll_empty);
        rvHome=view.findViewById(R.id.rv_home);
        fabAdd=view.findViewById(R.id.fab_add);
    }

    @Override
    public void terimaData() {
        refreshList();
    }

    @Override
    public void klik() {
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TambahChartActivity.class);
                Bundle bundle = new Bundle();
                // The "tipe" and "id" keys with "tambah" and 0 are what TambahChartActivity
                // receives for this button, so they must match the keys that activity reads.
                bundle.putString("tipe", "tambah");
                bundle.putInt("id", 0);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads the chart list; a new vertical layout manager replaces the old one each time, and
     * RefreshListChart gets the list plus the empty and progress layouts to update.
     */
    public void refreshList(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        rvHome.setLayoutManager(linearLayoutManager);
        rvHome.setHasFixedSize(true);

        RefreshListChart refreshListChart=new RefreshListChart(getActivity(),getActivity(),llEmpty,llProgress,rvHome);
        refreshListChart.execute();
    }
}
