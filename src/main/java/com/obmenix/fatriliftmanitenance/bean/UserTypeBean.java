package com.obmenix.fatriliftmanitenance.bean;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;

/**
 * 用户类型。This route is bound without the BaseMode wrapper, so the bean itself carries the
 * envelope fields. No screen reads it so far.
 */
public class UserTypeBean extends BaseMode<Object> {
}
