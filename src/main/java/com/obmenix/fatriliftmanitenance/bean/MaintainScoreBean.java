/*
 * Holds one maintenance score string with its day string, plus a readable toString.
 */
package com.obmenix.fatriliftmanitenance.bean;

public class MaintainScoreBean {

  public String maintainScore;
  public String day;

  @Override
  public String toString() {
    return "MaintainScoreBean{" +
            "maintainScore='" + maintainScore + '\'' +
            ", day='" + day + '\'' +
            '}';
  }
}
