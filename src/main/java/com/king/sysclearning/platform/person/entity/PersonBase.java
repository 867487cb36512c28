/*
 * Empty base type with no fields; the footer entity extends it.
 */
package com.king.sysclearning.platform.person.entity;

public class PersonBase {
}
