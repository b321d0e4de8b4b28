/*
 * Per-day values: a day string with int systemScore and maintainCount, 0 until set.
 */
package com.obmenix.fatriliftmanitenance.bean;

public class StatSystemScoreCount {
        public String day;
        public int systemScore;
        public int maintainCount;

}
