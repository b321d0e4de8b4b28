/*
 * Holds a tenant and user id, role ids and token fields named access_token, token_type,
 * refresh_token, expires_in and scope, as in an OAuth 2.0 token response. expires_in is a boxed
 * Long that may be null, while tenantId and userId default to 0, and toString prints every field.
 */
package com.obmenix.fatriliftmanitenance.bean;

import java.util.List;

public class UserBean {

        public long tenantId;
        public String access_token;
        public String token_type;
        public String refresh_token;
        public Long expires_in;
        public String scope;
        public long userId;
        public List<Long> userRoles;

    @Override
    public String toString() {
        return "UserBean{" +
                "tenantId=" + tenantId +
                ", userRoles=" + userRoles +
                ", access_token='" + access_token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", expires_in=" + expires_in +
                ", scope='" + scope + '\'' +
                ", userId=" + userId +
                '}';
    }
}
