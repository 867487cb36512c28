/*
 * Declares the application proxy contract: lifecycle callbacks, the application Context, recording
 * of an app's name and version, and a stack of open Activities that implementations push to, pop
 * from singly, by instance or by class, inspect for the current one and its count, and clear on
 * exit.
 */
package com.cylafen.kinsun.core.application;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * 类别：程序代理<br>
 * 意义：辅助ApplicationContext的业务作用<br>
 * 作用: <br>
 * 解决好 程序代理接口的职责。代理程序及配合;尽量使其功能通用<br>
 */
public interface ApplicationProxyer {
	public abstract void onCreate();
		
	public abstract void onLowMemory();
	
	// 等同于getApplicationContext();
	public abstract Context getApplicationContext();
		
	//记录每个App名字以及版本
	public abstract void  regeditAppInfo(String appName,String appVersion);
	
	//将启动的Activities加入退出列表
	public abstract void addActivity(Activity act);
	
	//退出activity列表.用于按返回键
	public abstract void popActivity();
	
	public abstract void pushActivity(Activity aty);
	
	public abstract void popOneActivity(Class<?> cls);
	
	public abstract void popActivity(Activity activity);
	
    //获得当前的Activity即当前处于前端。
	public abstract Activity  currentActivity();
	
	public abstract int getActivityCount();
	
	public abstract void exit();
	
	public abstract List<Activity> getExitList();
}
