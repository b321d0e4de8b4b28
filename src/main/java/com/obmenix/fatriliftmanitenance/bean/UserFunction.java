package com.obmenix.fatriliftmanitenance.bean;

/**
 * 用户功能权限。Only named as a reply type so far; no screen reads its fields.
 */
public class UserFunction {
}
