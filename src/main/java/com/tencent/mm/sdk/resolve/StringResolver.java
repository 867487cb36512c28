/*
 * Turns marked strings into readable text and keeps unmarked strings as they are, caching each
 * successful result by its input. A leading length tells how many characters after the "@" go
 * through the decoder; the rest is appended unchanged. Any failure returns the text prefixed with
 * "[td]".
 */
package com.tencent.mm.sdk.resolve;

import com.tencent.mm.codec.StringDecoder;

public final class StringResolver
{
  private StringDecoder decoder = null;
  private Cache<String, String> cache;

  // Strings starting with "!" have the form "!<length>@<encoded part><plain rest>".
  public final String resolve(String paramString)
  {
    String str1;
    try
    {
      // Strings without the marker skip decoding and caching.
      if (!paramString.startsWith("!"))
        return paramString;
      if (this.cache.containsKey(paramString))
        return this.cache.get(paramString);
      str1 = paramString.substring(1);
    }
    catch (Exception localException2)
    {
      localException2.printStackTrace();
      return "[td]" + paramString;
    }
    try
    {
      // For "!3@abcxyz", str1 is "3@abcxyz" and the split gives "3" and "abcxyz".
      String[] arrayOfString = str1.split("@");
      if (arrayOfString.length > 1)
      {
        String str2 = arrayOfString[0];
        int i = Integer.valueOf(arrayOfString[0]).intValue();
        // In that example this takes characters 2 to 5 of str1, which is "abc", leaving "xyz" as
        // the plain rest.
        String str3 = str1.substring(1 + str2.length(), i + (1 + str2.length()));
        String str4 = str1.substring(i + (1 + str2.length()));
        String str5 = this.decoder.decode(str3) + str4;
        this.cache.put(paramString, str5);
        return str5;
      }
      // Without an "@" followed by text, the string minus its "!" is returned and not cached.
      return str1;
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
      // Parse or decode failures are not cached, so the same input is retried on the next call.
      String str6 = "[td]" + str1;
      return str6;
    }
  }
}
