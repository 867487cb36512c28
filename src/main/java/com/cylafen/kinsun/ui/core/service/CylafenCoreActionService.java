package com.cylafen.kinsun.ui.core.service;

/**
 * This adds nothing to CylafenCoreAction. It only gives the action contract a service type name.
 */
public interface CylafenCoreActionService extends CylafenCoreAction {

}
