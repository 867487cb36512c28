/*
 * Runtime field annotation giving the view id to inject and whether the holder should become that
 * view's click listener.
 */
package com.cylafen.kinsun.core.holder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InV{
	/**
	 * -1 means no id was given; both injectView variants then leave the field unset instead of
	 * matching by name.
	 */
	public int id() default -1;
	/**
	 * True has the same effect as also marking the field with Onclick.
	 */
	public boolean on() default false; // 只使用onClick
}
