/*
 * Mutable holder of an uploaded file's server address and MD5 text. Unlike most beans here it has
 * setters, so either value can be replaced after parsing.
 */
package com.obmenix.fatriliftmanitenance.bean;

/**
 * 上传文件后服务器返回的资源：文件地址和MD5
 */
public class ResoureBean {
    private String fileUrl;//文件地址
    private String md5;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
