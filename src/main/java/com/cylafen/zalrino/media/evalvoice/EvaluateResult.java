package com.cylafen.zalrino.media.evalvoice;

import java.util.List;

/**
 * 评测结果: the parsed JSON result of one oral evaluation, one LineResult per evaluated line.
 */
public class EvaluateResult {
    private List<LineResult> lines;

    /**
     * @return the lines, or null when the result has none
     */
    public List<LineResult> getLines() {
        return lines;
    }
}
