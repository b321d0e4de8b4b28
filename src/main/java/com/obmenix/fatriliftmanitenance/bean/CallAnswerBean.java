/*
 * Per-day call and answer counts in public fields, with a toString that prints all three.
 */
package com.obmenix.fatriliftmanitenance.bean;

public class CallAnswerBean {
    public String day;
    public int callCount;
    public int answerCount;

    @Override
    public String toString() {
        return "CallAnswerBean{" +
                "day='" + day + '\'' +
                ", callCount=" + callCount +
                ", answerCount=" + answerCount +
                '}';
    }
}
