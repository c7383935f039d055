package com.ixtevel.app.gojyuuonn.model;

import java.io.Serializable;
import java.util.List;

/**
 * One test of a step: type 1 asks kana, type 2 asks words. The first pronunciations questions ask
 * for the sound and the next writings questions for the writing.
 */
public class Tests implements Serializable {
    private int pronunciations;
    private int writings;
    private int type;
    private List<Questions> questions;

    public int getPronunciations() {
        return pronunciations;
    }

    public int getWritings() {
        return writings;
    }

    public int getType() {
        return type;
    }

    public List<Questions> getQuestions() {
        return questions;
    }
}
