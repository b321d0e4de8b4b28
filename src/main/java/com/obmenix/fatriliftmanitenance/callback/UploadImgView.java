/*
 * Single callback for an upload result whose BaseMode payload is a ResoureBean.
 */
package com.obmenix.fatriliftmanitenance.callback;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.bean.ResoureBean;

public interface UploadImgView extends IBaseView {
    void uploadImg(BaseMode<ResoureBean> mode);
}
