/*
 * Holds one group of kana: a category label, a column count and a list of Kanas rows, each row
 * pairing hiragana, katakana and romanization strings; values go in through setters and come out
 * unchanged through getters.
 */
package com.ixtevel.app.gojyuuonn.model;

import java.util.List;

public class JsonVoiceBean {
    private String category;
    private int columns;
    private List<Kanas> kanas;

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getColumns() {
        return columns;
    }

    /**
     * Accessors are named setKana and getKana while the field is kanas; the list is kept by
     * reference, so later edits to it show through.
     */
    public void setKana(List<Kanas> kana) {
        this.kanas = kana;
    }

    public List<Kanas> getKana() {
        return kanas;
    }

    /**
     * Static, so rows can be created without a JsonVoiceBean instance.
     */
    public static class Kanas {
        private String hiragana;
        private String katakana;
        private String roman;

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
}
