package com.cylafen.zalrino.media.evalvoice;

import java.util.List;

/**
 * 句子评测结果: one line of the evaluation result, with its score and per-word results.
 */
public class LineResult {
    private double score;
    private List<WordResult> words;

    public double getScore() {
        return score;
    }

    public List<WordResult> getWords() {
        return words;
    }
}
