/*
 * Public-field row of monthly figures; avgSystemScore is a string rather than a number, and
 * toString prints all three fields.
 */
package com.obmenix.fatriliftmanitenance.bean;

public class RecordMonthBean {

        public String month;//时间
        public int total;//保养总数
        public String avgSystemScore;//平均满意度

    @Override
    public String toString() {
        return "RecordMonthBean{" +
                "month='" + month + '\'' +
                ", total=" + total +
                ", avgSystemScore='" + avgSystemScore + '\'' +
                '}';
    }
}
