/*
 * Public-field holder with no logic: ids, flags and status codes are ints, while createdDtm,
 * currentMonth and holidays stay unparsed strings.
 */
package com.obmenix.fatriliftmanitenance.bean;

public class ResetDayBean {

        public String createdDtm;
        public String currentMonth;
        public int deleteFlag;
        public int holidayId;
        public String holidays;
        public int lastUserId;
        public int maintainerId;
        public int statusCode;

}
