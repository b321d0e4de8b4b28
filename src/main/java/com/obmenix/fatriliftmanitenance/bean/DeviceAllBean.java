package com.obmenix.fatriliftmanitenance.bean;

import java.util.List;

// 设备总信息
public class DeviceAllBean {
/*

    data	object	true	-

    属性	类型	是否可空	示例值	描述
    total	int	否	2	-
    list	   array	   否	-	列表*/

    public int total;

    /**
     * total is the reported count and may be larger than list.size().
     */
    public List<DeviceBean> list;
}
