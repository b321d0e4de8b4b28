/*
 * Callback contract for order records and RecordMonthBean entries, both as BaseMode-wrapped lists.
 * setRecord matches the signature in SearchView.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.OrderRecordBean;
import com.obmenix.fatriliftmanitenance.bean.RecordMonthBean;

import java.util.List;

public interface SordRecordView extends IBaseView {
    void setRecord(BaseMode<List<OrderRecordBean>> mode);

    void setMonth(BaseMode<List<RecordMonthBean>> mode);
}
