/*
 * Single callback that delivers a BaseMode list of OrderRecordBean. SordRecordView declares the
 * same setRecord signature.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.OrderRecordBean;

import java.util.List;

public interface SearchView extends IBaseView {
    void setRecord(BaseMode<List<OrderRecordBean>> mode);
}
