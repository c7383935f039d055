/*
 * Describes one step of the course: title, category, subtitle and video strings, lists of Tabs and
 * Tests, stars, hasStep and progress strings, and an int position. It is Serializable, so every
 * type it holds must be serializable too for an instance to be written out.
 */
package com.ixtevel.app.gojyuuonn.model;

import java.io.Serializable;
import java.util.List;

public class StepBean implements Serializable {
    private String title;
    private String category;
    private String subtitle;
    private String video;
    /**
     * Both lists are stored by reference, not copied.
     */
    private List<Tabs> tabs;

    private List<Tests> tests;
    /**
     * Capitalised field; setStars assigns it without this because its parameter, stars, differs in
     * case.
     */
    private String Stars;//积分
    private String hasStep;
    /**
     * progress is text here, unlike the int sindex below, so numeric use needs parsing by the
     * reader.
     */
    private String progress;
    private int sindex;//该关的位置

    public int getSindex() {
        return sindex;
    }

    public void setSindex(int sindex) {
        this.sindex = sindex;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getStars() {
        return Stars;
    }

    public void setStars(String stars) {
        Stars = stars;
    }

    public String getHasStep() {
        return hasStep;
    }

    public void setHasStep(String hasStep) {
        this.hasStep = hasStep;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo() {
        return video;
    }

    public void setTabs(List<Tabs> tabs) {
        this.tabs = tabs;
    }

    public List<Tabs> getTabs() {
        return tabs;
    }

    public void setTests(List<Tests> tests) {
        this.tests = tests;
    }

    public List<Tests> getTests() {
        return tests;
    }
}
