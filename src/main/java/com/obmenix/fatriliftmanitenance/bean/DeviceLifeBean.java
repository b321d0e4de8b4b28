package com.obmenix.fatriliftmanitenance.bean;

public class DeviceLifeBean {

    /*
accessoryId	String	否	111	配件id
life	Double 配件的具体寿命 保留两位小数*/

    public double life;
    // accessoryId是前端储存的accessoryId
    public String accessoryId;
}
