/*
 * Single callback that gets an Integer value wrapped in BaseMode.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;

public interface RecordView extends IBaseView {
    void setNum(BaseMode<Integer> mode);
}
