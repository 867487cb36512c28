/*
 * Declares storage of small non-core values in Android shared preferences: save, read and remove
 * by string key, with typed variants for String, int, float and boolean, each taking the Context
 * used to reach the preferences.
 */
package com.cylafen.kinsun.core.application;

import android.content.Context;

/**
 * 偏好设置代理器<br>
 * 偏好设置是 操作简单易于保存业务中非核心的简单数据的存储方案。
 * 通过此代理接口实现对偏好设置的保存、读取与删除操作。
 */
public interface SharedPreferencesProxyer {
	public abstract void sharePreSave(Context context,String PRE_KK,String PRE_VV);
	public abstract String sharePreGet(Context context,String PRE_KK);
	public abstract void sharePreSaveInteger(Context context, String PRE_KK , int PRE_VV);
	public abstract int sharePreGetInteger(Context context, String PRE_KK , int def);
	public abstract void sharePreSaveFloat(Context context, String PRE_KK , float PRE_VV);
	public abstract float sharePreGetFloat(Context context, String PRE_KK , float def);
	/**
	 * Unlike the overload below, this boolean reader takes no default, so the fallback for a
	 * missing key is left to the implementation.
	 */
	public abstract boolean sharePreGetBoolean(Context context, String PRE_KK);
	public abstract boolean sharePreGetBoolean(Context context, String PRE_KK , boolean def);
	public abstract void sharePreSaveBoolean(Context context,String PRE_KK,Boolean PRE_VV);

	public abstract void sharePreRemo(Context context,String PRE_KK);
}
