package com.obmenix.fatriliftmanitenance.bean;

/**
 * 按月对保养进行统计
 */
public class RecordMonth {
    /**
     * month  月份  如  10月份
     * sum    计数 一月保养总数除以小区总数(小数点保留为4位数)
     */
        public String  month;
        /**
         * Kept as text so the four decimal places arrive as sent, for example "2.5000".
         */
        public String  sum;
}
