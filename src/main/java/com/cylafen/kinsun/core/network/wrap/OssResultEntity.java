/*
 * Plain serializable holder of three public string fields, with no behavior.
 */
package com.cylafen.kinsun.core.network.wrap;

import java.io.Serializable;

public class OssResultEntity implements Serializable {
    public String ETag;
    public String RequestId;
    public String resultUrl;
}
