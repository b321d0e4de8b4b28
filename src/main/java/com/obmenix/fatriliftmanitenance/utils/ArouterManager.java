/*
 * Holds route path strings for navigation, currently only SUBJECT.
 */
package com.obmenix.fatriliftmanitenance.utils;

public class ArouterManager {
    //获取主题路由
    public static final String SUBJECT = "/app/subject";

}
