/*
 * Two public counters, fixCount and renewCount, both 0 until set; toString prints them.
 */
package com.obmenix.fatriliftmanitenance.bean;

public class StatReject {

        public int fixCount;
        public int renewCount;

    @Override
    public String toString() {
        return "StatReject{" +
                "fixCount=" + fixCount +
                ", renewCount=" + renewCount +
                '}';
    }
}
