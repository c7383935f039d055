package com.ixtevel.app.gojyuuonn.model;

/**
 * Three texts of one chart cell: hiragana, katakana and romaji.
 */
public class VoiceQModel {
    private String iOne;
    private String iTwo;
    private String iThree;

    public VoiceQModel(String iOne, String iTwo, String iThree) {
        this.iOne = iOne;
        this.iTwo = iTwo;
        this.iThree = iThree;
    }

    public String getiOne() {
        return iOne;
    }

    public String getiTwo() {
        return iTwo;
    }

    public String getiThree() {
        return iThree;
    }
}
