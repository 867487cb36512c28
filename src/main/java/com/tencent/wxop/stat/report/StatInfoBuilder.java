/*
 * Builds the common info block attached to statistics reports. The constructor creates a shared
 * ExceptionCollector once per process and captures a type number and client id; fillInfo writes
 * these into a nested object, stored as an object under "ev" for plain events, or as a JSON string
 * under "errkv" when a thread is given. Failures are logged, not thrown.
 */
package com.tencent.wxop.stat.report;

import android.content.Context;

import com.tencent.wxop.stat.StatAgent;

import org.json.JSONObject;

public final class StatInfoBuilder
{
  /**
   * Shared across instances; created lazily by getReporter under the class lock.
   */
  static ExceptionCollector reporter;

  private static StatLogger logger = StatUtil.getLogger();
  /**
   * Static and shared by every builder; written to reports only when non-empty.
   */
  private static JSONObject extraData = new JSONObject();
  Integer typeNumber = null;
  String clientId = null;

  public StatInfoBuilder(Context paramContext)
  {
    try
    {
      // Created before the other fields, so a failure in the later lookups still leaves the
      // collector set up.
      getReporter(paramContext);
      this.typeNumber = StatUtil.getTypeNumber(paramContext.getApplicationContext());
      this.clientId = StatAgent.getInstance(paramContext).getClientId();
      return;
    }
    catch (Throwable localThrowable)
    {
      logger.error(localThrowable);
    }
  }

  private static synchronized ExceptionCollector getReporter(Context paramContext)
  {
    if (reporter == null)
      reporter = new ExceptionCollector(paramContext.getApplicationContext(), (byte)0);
    return reporter;
  }

  public final void fillInfo(JSONObject paramJSONObject, Thread paramThread)
  {
    JSONObject localJSONObject = new JSONObject();
    // For error reports this is replaced by the string form of the same object.
    Object localObject = localJSONObject;
    try
    {
      if (reporter != null)
        reporter.appendInfo(localJSONObject, paramThread);
      JsonUtil.putString(localJSONObject, "cn", this.clientId);
      if (this.typeNumber != null)
        localJSONObject.put("tn", this.typeNumber);
      String str;
      if (paramThread == null)
      {
        str = "ev";
      }
      else
      {
        str = "errkv";
        localObject = localJSONObject.toString();
      }
      paramJSONObject.put(str, localObject);
      // The "eva" entry is added after "ev" or "errkv", so an exception while adding it leaves
      // those already written.
      if ((extraData != null) && (extraData.length() > 0))
      {
        paramJSONObject.put("eva", extraData);
        return;
      }
    }
    catch (Throwable paramThrowable)
    {
      logger.error(paramThrowable);
    }
  }
}
