/*
 * Single callback for the password-update result, delivered as raw BaseMode with no payload type.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;

public interface UpdatePassWordView extends IBaseView {
    void updatePassWord(BaseMode mode);

}
