/*
 * Stand-in for Android's hidden interface com.android.internal.util.Predicate. Fresco 1.9.0
 * (imagepipeline) links this class, but android-all 15 no longer ships it, so Fresco.initialize
 * fails with NoClassDefFoundError without it. It only says whether a value matches.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
