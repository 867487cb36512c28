/*
 * Receives results as a map from each source's origin to its Uri.
 */
package com.cylafen.kinsun.core.storage;

import android.net.Uri;

import java.util.Map;

public interface CylafenCoreSourceOnNext {
    void onNext(Map<String, Uri> map);
}
