package com.cylafen.zalrino.media.evalvoice;

import java.io.Serializable;

/**
 * 单词评测结果: one word of a line in the evaluation result ("text", "type", "score").
 * Serializable because it travels inside the dubbing beans put into Bundles.
 */
public class WordResult implements Serializable {
    /**
     * The word as it was read.
     */
    private String text;
    /**
     * The kind of word in the evaluation; type 7 gets no colour in EvaluateUtils.
     */
    private int type;
    /**
     * 0 to 10.
     */
    private double score;

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public double getScore() {
        return score;
    }
}
