package com.cylafen.kinsun.core;

/**
 * Adds no methods of its own. Implementations expose exactly the CylafenCoreDigitalBook getters
 * under a service type.
 */
public interface CylafenCoreDigitalBookService extends CylafenCoreDigitalBook {

}
