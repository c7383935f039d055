package com.ixtevel.app.gojyuuonn.model;

import java.io.Serializable;
import java.util.List;

/**
 * One question: the correct answer and the wrong options offered beside it.
 */
public class Questions implements Serializable {
    private String correct;
    private List<String> others;

    public String getCorrect() {
        return correct;
    }

    public List<String> getOthers() {
        return others;
    }
}
