/*
 * Holds four order counts (regular, on-demand, emergency, device warning) together with day, week
 * and month strings that label the period the counts belong to.
 */
package com.obmenix.fatriliftmanitenance.bean;

public class MaintainNumBean {
  /**
   * regularCount : 10
   * onDemandCount : 3
   * emergencyCount : 3
   * deviceWarnCount : 3
   * day : yyyy-MM-dd
   * week :
   * month :
   */

  /**
   *  维保单：常规维保；并包含特殊天气维保
   */
  public int regularCount;
  /**
   * 按需维保；
   */
  public int onDemandCount;
  /**
   * 急修单；
   */
  public int emergencyCount;
  /**
   * 故障预警；
   */
  public int deviceWarnCount;
  public String day;
  public String week;
  public String month;

  /**
   * Builds a one-line text of all seven fields for logging; a null string field prints as null.
   */
  @Override
  public String toString() {
    return "MaintainNumBean{" +
            "regularCount=" + regularCount +
            ", onDemandCount=" + onDemandCount +
            ", emergencyCount=" + emergencyCount +
            ", deviceWarnCount=" + deviceWarnCount +
            ", day='" + day + '\'' +
            ", week='" + week + '\'' +
            ", month='" + month + '\'' +
            '}';
  }
}
