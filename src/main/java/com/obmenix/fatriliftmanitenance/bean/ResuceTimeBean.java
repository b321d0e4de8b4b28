/*
 * Pairs an int rescueTime with a day string; toString prints both, with day in quotes.
 */
package com.obmenix.fatriliftmanitenance.bean;

public class ResuceTimeBean {

        public int rescueTime;
        public String day;

    @Override
    public String toString() {
        return "ResuceTimeBean{" +
                "rescueTime=" + rescueTime +
                ", day='" + day + '\'' +
                '}';
    }
}
