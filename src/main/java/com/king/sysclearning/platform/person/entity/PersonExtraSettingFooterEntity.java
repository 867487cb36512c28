/*
 * Carries no data, so only its type tells it apart from other PersonBase values.
 */
package com.king.sysclearning.platform.person.entity;

public class PersonExtraSettingFooterEntity extends PersonBase {
}
