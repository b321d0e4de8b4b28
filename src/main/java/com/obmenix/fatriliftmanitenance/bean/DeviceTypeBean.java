package com.obmenix.fatriliftmanitenance.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 配件类型，选择配件列表里可展开的一组，子项是该类型下的配件（DeviceBean）。
 * Item type 0 is the header row of DeviceAdapter; DeviceBean rows are type 1.
 */
public class DeviceTypeBean extends AbstractExpandableItem<DeviceBean> implements MultiItemEntity {
    public String type;//配件类型名称

    public DeviceTypeBean(String type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 puts the type at the top of the expandable list, above its DeviceBean children.
        return 0;
    }
}
