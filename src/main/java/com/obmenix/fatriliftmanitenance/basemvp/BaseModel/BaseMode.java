/*
 * Generic reply envelope: a success flag, a code, a message and a payload of type T; isSuccess
 * reads the flag, while isOk reads only the message.
 */
package com.obmenix.fatriliftmanitenance.basemvp.BaseModel;

import java.io.Serializable;

/**
 * Model接口类,用来解析网络请求到的的基类实体
 * */
public class BaseMode<T> implements Serializable {

    public boolean success;
    public String retCode;
    public String retMsg;
    public T retData;

    public boolean isSuccess() {
        return success;
    }

    public boolean isOk() {
        // Exact, case-sensitive match; retMsg must be non-null here.
        return retMsg.equals("OK");
    }

    @Override
    public String toString() {
        return "BaseMode{" +
                "success=" + success +
                ", retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                ", retData=" + retData +
                '}';
    }
}
