/*
 * Collects or finds the texts a screen shows by walking the view tree depth-first from a root. The
 * two walks judge visibility differently, so they can disagree on a view.
 */
package com.ixvolio.syslearning.host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what a screen shows, as a person would: the texts of its visible views.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * Texts come back in tree order, parents before their children; the list is empty when nothing
     * shown has text.
     */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The shown text view under root whose text is exactly this, or null. */
    public static View find(View root, String text) {
        // isShown also checks every ancestor, so a match inside a hidden parent is skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // INVISIBLE and GONE both cut off the whole subtree, hidden descendants included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out, so blank labels add no entries.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
