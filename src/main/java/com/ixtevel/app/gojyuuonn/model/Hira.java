/*
 * Serializable holder of three strings, kana, source and word, with plain getters and setters;
 * Tabs keeps one in its hira field, so serializing a Tabs depends on this class.
 */
package com.ixtevel.app.gojyuuonn.model;

import java.io.Serializable;

public class Hira implements Serializable{
    private String kana;
    private String source;
    private String word;

    public void setKana(String kana) {
        this.kana = kana;
    }

    public String getKana() {
        return kana;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
