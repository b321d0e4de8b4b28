/*
 * Single callback that takes a bare list of StatSystemScoreCount, not wrapped in BaseMode.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.StatSystemScoreCount;

import java.util.List;

public interface SystemScoreView extends IBaseView {
    void setSystemScoreCount(List<StatSystemScoreCount> data);
}
