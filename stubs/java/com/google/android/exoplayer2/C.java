// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.C): the two constants that the
// project's DataSource implementations use.
package com.google.android.exoplayer2;

/**
 * Shared constants.
 */
public final class C {
    /** A length that is not known. */
    public static final int LENGTH_UNSET = -1;
    /** Returned by DataSource.read at the end of the data. */
    public static final int RESULT_END_OF_INPUT = -1;

    private C() {
    }
}
