/*
 * Colours the words of a TextView by score. For each WordResult not of type 7, it finds the first
 * match in a working copy of the trimmed text and colours that span on a SpannableString of the
 * same text. It then overwrites the match in the copy with as many '#' characters, so a repeated
 * word matches its next occurrence. Positions stay aligned because the replacement keeps the
 * length.
 */
package com.cylafen.zalrino.media.evalvoice;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Pattern;

/**
 *  单词评分
 */

public class EvaluateUtils {
    /**
     * 给textview 添加评测结果
     */
    public static void setViewTextColor(TextView mItemWord, List<WordResult> results) {
        if (results == null) {
            return;
        }
        int color_high = Color.parseColor("#00c78c");
        int color_mid = Color.parseColor("#574e4e");
        int color_low = Color.parseColor("#ff3600");
        String str = mItemWord.getText().toString().trim();
        SpannableString sp = new SpannableString(mItemWord.getText().toString().trim());
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).getType() != 7) {

                // For example, with "go go" and two "go" results, the first finds 0..2 and the
                // copy becomes "## go", so the second finds 3..5.
                int start = str.indexOf(results.get(i).getText());
                // A result whose text is not found gets no colour.
                if (start == -1) {
                    continue;
                }
                int end = results.get(i).getText().length() + start;
                final String replaceMent = createLengthString(end - start);

                try {
                    // replaceFirst is given the text as a quoted literal, so it replaces the same
                    // span that indexOf found.
                    str = str.replaceFirst(Pattern.quote(results.get(i).getText()), replaceMent);
                } catch (Exception e) {
                    str = str.replaceFirst(Pattern.quote(results.get(i).getText()),
                            replaceMent);
                }

                // Above 9 gets the high colour, above 6 up to 9 gets the middle colour, and
                // anything else gets the low colour; a score of 8 is middle.
                if (results.get(i).getScore() > 9) {
                    sp.setSpan(new ForegroundColorSpan(color_high), start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (results.get(i).getScore() > 6) {
                    sp.setSpan(new ForegroundColorSpan(color_mid), start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    sp.setSpan(new ForegroundColorSpan(color_low), start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        // The view now shows the trimmed text, so leading and trailing whitespace is dropped.
        mItemWord.setText(sp);
    }

    /**
     * Returns '#' repeated length times; zero or a negative length gives an empty string.
     */
    public static String createLengthString(int length) {
        StringBuilder sBuilder = new StringBuilder();

        for (int i = 0; i < length; i++) {
            sBuilder.append("#");
        }

        return sBuilder.toString();
    }

}
