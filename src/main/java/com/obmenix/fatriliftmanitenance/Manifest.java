/*
 * Holds permission name strings as constants in a nested class, so code can refer to each
 * permission by a field instead of a literal.
 */
package com.obmenix.fatriliftmanitenance;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.obmenix.fatriliftmanitenance.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.obmenix.fatriliftmanitenance.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.obmenix.fatriliftmanitenance.permission.MIPUSH_RECEIVE";
  }
}
