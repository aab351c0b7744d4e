/*
 * Builds the three onboarding slides and hands them to the pager, then waits for the start button.
 * initials must run before terimaData and klik, as both use the views it looks up.
 */
package com.fenremex.chartgraph;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.fenremex.chartgraph.adapter.OnboardingScreenAdapter;
import com.fenremex.chartgraph.model.OnboardingModel;

import java.util.ArrayList;

/**
 * Launcher screen: three onboarding slides and a button that opens MainActivity. A restore or a delete of data
 * restarts the app here.
 */
public class SplashActivity extends BaseActivity {
    private ViewPager vpOnboarding;
    private Button btnMulai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initials();
        terimaData();
        klik();
    }

    @Override
    public void initials() {
        vpOnboarding = findViewById(R.id.vp_onboarding);
        btnMulai = findViewById(R.id.btn_mulai);
    }

    @Override
    public void terimaData() {
        // Each slide holds only resource ids: a drawable, a title string and a description string.
        ArrayList<OnboardingModel> onBoardItems = new ArrayList<>();
        onBoardItems.add(new OnboardingModel(R.drawable.onboarding_1, R.string.onboarding_title_1, R.string.onboarding_desc_1));
        onBoardItems.add(new OnboardingModel(R.drawable.onboarding_2, R.string.onboarding_title_2, R.string.onboarding_desc_2));
        onBoardItems.add(new OnboardingModel(R.drawable.onboarding_3, R.string.onboarding_title_3, R.string.onboarding_desc_3));
        // The pager shows the slides in the order they were added above.
        vpOnboarding.setAdapter(new OnboardingScreenAdapter(this, onBoardItems));
    }

    @Override
    public void klik() {
        btnMulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing takes the launcher off the back stack, so Back from MainActivity does
                // not return to the slides.
                finish();
            }
        });
    }
}
