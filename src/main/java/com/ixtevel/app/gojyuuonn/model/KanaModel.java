/*
 * Mutable hiragana, katakana and romanization triple, the same shape as JsonVoiceBean.Kanas but
 * filled through a constructor.
 */
package com.ixtevel.app.gojyuuonn.model;

public class KanaModel {
    private String hiragana;
    private String katakana;
    private String roman;

    /**
     * Arguments are positional: first is hiragana, second katakana, third roman, so swapped
     * arguments mislabel the entry without any error.
     */
    public KanaModel(String iOne, String iTwo, String iThree) {
        hiragana=iOne;
        katakana=iTwo;
        roman=iThree;
    }

    public void setHiragana(String hiragana) {
        this.hiragana = hiragana;
    }

    public String getHiragana() {
        return hiragana;
    }

    public void setKatakana(String katakana) {
        this.katakana = katakana;
    }

    public String getKatakana() {
        return katakana;
    }

    public void setRoman(String roman) {
        this.roman = roman;
    }

    public String getRoman() {
        return roman;
    }
}
