package com.fenremex.chartgraph.model;

/**
 * One onboarding slide: a drawable id and the string ids of its title and description.
 */
public class OnboardingModel {
    private int imageID;
    private int title;
    private int description;

    public OnboardingModel(int imageID, int title, int description) {
        this.imageID = imageID;
        this.title = title;
        this.description = description;
    }

    public int getImageID() {
        return imageID;
    }

    public int getTitle() {
        return title;
    }

    public int getDescription() {
        return description;
    }
}
