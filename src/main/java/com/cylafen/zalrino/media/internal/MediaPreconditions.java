package com.cylafen.zalrino.media.internal;

/**
 * Argument checks for the media player classes.
 */
public final class MediaPreconditions {

    private MediaPreconditions() {
    }

    /**
     * Throws NullPointerException with the given message when reference is null.
     *
     * @return the reference, unchanged
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
