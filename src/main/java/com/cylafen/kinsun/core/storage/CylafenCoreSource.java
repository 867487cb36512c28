package com.cylafen.kinsun.core.storage;

/**
 * getOrigin is the key of the result map and the only field used by CylafenCoreSourceDefault
 * equality.
 */
public interface CylafenCoreSource {
    /**
     * 代表唯一标示
     * @return id
     */
    String getOrigin();

    /**
     * fresco 资源地址，代表了一个文件地址
     * @return 地址
     */
    String getOriginUri();

    /**
     * 文件的密钥
     * @return 密钥
     */
    String getSecretKey();
}
