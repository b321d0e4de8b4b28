/*
 * Maps the backend's string status codes to a tip message for each.
 */
package com.obmenix.fatriliftmanitenance.network;

public enum StatusCodeEnum {

    /* Global */
    SUCCESS("200", "请求成功"),
    NOT_MODIFY("304", "当前已经是最新数据"),
    TOKEN_INVALID("401", "token已失效"),
    TOKEN_ILLEGAL("402", "token不合法"),
    FORBIDDEN("403", "无权操作"),
    NOT_FOUND("404", "请求的数据不存在"),
    INTERNAL_SERVER_ERROR("500", "服务器异常"),
    PARAMETER_ERROR("501", "参数错误"),
    FAIL("1000", "请求失败"),
    PASSWORD_EMPTY("4001"," 密码为空"),
    ACCOUNT_DOES_NOT_EXIST("4005", "账号不存在"),
    PASSWORD_NOT_MATCH("4008", "新密码与确认内容不相符"),
    OLD_PASSWORD_INCORRECT("4009", "旧密码不正确");

    /* 错误码 */
    private String statusCode;

    private String tipMsg;

    StatusCodeEnum(String statusCode, String tipMsg) {
        this.tipMsg = tipMsg;
        this.statusCode = statusCode;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    /**
     * The setters change the shared enum constant, so a new value is seen by every later lookup,
     * including getByCode.
     */
    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Scans all constants and compares codes as strings. An unknown or null code, such as "999",
     * falls back to INTERNAL_SERVER_ERROR with "服务器异常" rather than returning null.
     */
    public static StatusCodeEnum getByCode(String code){
        StatusCodeEnum[] statusCodes = StatusCodeEnum.values();
        for(StatusCodeEnum statusCode : statusCodes){
            if(statusCode.getStatusCode().equals(code)){
                return statusCode;
            }
        }
        return INTERNAL_SERVER_ERROR;
    }

}
