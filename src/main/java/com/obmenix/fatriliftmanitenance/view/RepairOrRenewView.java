package com.obmenix.fatriliftmanitenance.view;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.FixOrderBean;

/**
 * View for the repair or renewal record: receives the fix-order detail.
 */
public interface RepairOrRenewView extends IBaseView {
    /**
     * Receives the whole BaseMode wrapper, not just the FixOrderBean inside it.
     */
    void setData(BaseMode<FixOrderBean> mode);
}
