/*
 * Read-only holder of one server entry: name, url and describe have getters but no setters, so
 * nothing here changes them.
 */
package com.obmenix.fatriliftmanitenance.bean;

/**
 * 可选的服务器地址：名称、地址和说明
 */
public class NetAddressBean {
    private String name;
    private String url;
    private String describe;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDescribe() {
        return describe;
    }
}
