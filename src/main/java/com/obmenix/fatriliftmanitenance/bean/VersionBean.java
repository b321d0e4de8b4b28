/*
 * Public-field holder of the newest version's name and download address, read directly without
 * getters.
 */
package com.obmenix.fatriliftmanitenance.bean;

/**
 * 最新版本信息（检查更新）
 */
public class VersionBean {
    public String versionName;//版本名称
    public String downloadUrl;//下载地址
}
