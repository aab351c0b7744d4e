/*
 * Feeds onboarding slides to a ViewPager. Each page is inflated from onboarding_slide and filled
 * with the image, heading and description of the OnboardingModel at its position. The page count
 * is the list size, and the page's own view serves as the key object the pager tracks.
 */
package com.fenremex.chartgraph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenremex.chartgraph.R;
import com.fenremex.chartgraph.model.OnboardingModel;

import java.util.ArrayList;

public class OnboardingScreenAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Package-private and replaced by the constructor argument, so the adapter reads the caller's
     * list directly.
     */
    ArrayList<OnboardingModel> onBoardItems = new ArrayList<>();

    public OnboardingScreenAdapter(Context mContext, ArrayList<OnboardingModel> onBoardItems) {
        this.mContext = mContext;
        this.onBoardItems = onBoardItems;
    }

    @Override
    public int getCount() {
        return onBoardItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This holds because instantiateItem returns the inflated view itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because the view is added to the container explicitly below.
        View layoutScreen = inflater.inflate(R.layout.onboarding_slide, container, false);

        OnboardingModel onboardingModel = onBoardItems.get(position);

        ImageView slideTitleImage = layoutScreen.findViewById(R.id.slider_image);
        TextView slideHeading = layoutScreen.findViewById(R.id.slider_heading);
        TextView slideDescription = layoutScreen.findViewById(R.id.slider_desc);

        slideTitleImage.setImageResource(onboardingModel.getImageID());
        slideHeading.setText(onboardingModel.getTitle());
        slideDescription.setText(onboardingModel.getDescription());

        // The pager shows only views its container holds, so the page must be added before it is
        // returned.
        container.addView(layoutScreen);

        return layoutScreen;
    }

    /**
     * Leaves the page's view in the container; nothing is removed when the pager releases a
     * position.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
}
