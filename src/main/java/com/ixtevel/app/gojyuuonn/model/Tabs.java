/*
 * One tab of a step: a title, a Hira and a Kata entry, a romanization string and a video string.
 * Serializing it, alone or inside StepBean, works because Hira and Kata both implement
 * Serializable.
 */
package com.ixtevel.app.gojyuuonn.model;

import java.io.Serializable;

public class Tabs implements Serializable{
    private String title;
	private Hira hira;
	private Kata kata;
	private String roman;
	private String video;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }


    public void setHira(Hira hira) {
        this.hira = hira;
    }

    public Hira getHira() {
        return hira;
    }

    public void setKata(Kata kata) {
        this.kata = kata;
    }

    public Kata getKata() {
        return kata;
    }

    public void setRoman(String roman) {
        this.roman = roman;
    }

    public String getRoman() {
        return roman;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo() {
        return video;
    }
}
