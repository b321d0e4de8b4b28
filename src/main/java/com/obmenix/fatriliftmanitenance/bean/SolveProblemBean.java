/*
 * Pairs an applyId string with a list of processedPicture strings; both are null until set.
 */
package com.obmenix.fatriliftmanitenance.bean;

import java.util.List;

public class SolveProblemBean {
        public String applyId;
        public List<String> processedPicture;

}
