package com.cylafen.kinsun.core;

/**
 * Adds nothing to CylafenCoreResource. CylafenCoreResourceServiceImpl implements this type.
 */
public interface CylafenCoreResourceService extends CylafenCoreResource {


}
