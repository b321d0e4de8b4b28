/*
 * Single callback that gets a BaseMode-wrapped list of WarningBean items for display.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.WarningBean;

import java.util.List;

public interface WarningListView extends IBaseView {

    void getWarningList(BaseMode<List<WarningBean>> mode);
}
