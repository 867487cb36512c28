/*
 * Plain serializable holder pairing two string fields with a nested Serializable value.
 */
package com.cylafen.kinsun.core.network.wrap;

import java.io.Serializable;

public class SerializableEntity implements Serializable {
	public String PKey ;
	public String RTime ;
	public Serializable mObject;
}
