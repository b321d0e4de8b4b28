/*
 * Declares no fields or methods; an instance carries only Object's behavior.
 */
package com.obmenix.fatriliftmanitenance.bean;

public class DayBean {
}
