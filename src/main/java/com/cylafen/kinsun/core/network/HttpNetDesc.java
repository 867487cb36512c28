/*
 * Describes one backend call: its address, function name and description, HTTP method, payload as
 * a JsonObject, map or Serializable, flag data and a reflective Type. It is itself Serializable.
 */
package com.cylafen.kinsun.core.network;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 用于标识具体后台对象，包括相关数据，例如：主方法、所有的post方法、参数
 * HttpNetDesc
 */

public interface HttpNetDesc extends Serializable {
    String getNetAddress();

    String getFunctionName();
    String getFuctionDesc();
    String getFileOnlyKey();

    String getHttpMethod();

    JsonObject getData();

    Map<String, String> getFlagData();

    Map<String, String> getMapData();

    Serializable getSerilData();

    Type getType();
}
