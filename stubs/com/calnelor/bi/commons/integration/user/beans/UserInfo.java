// 平台 commons-integration 库（未发布）的替身：登录用户信息
package com.calnelor.bi.commons.integration.user.beans;

import com.calnelor.bi.commons.integration.platform.AuthSource;

import java.util.Set;

public class UserInfo {
    private String tenantId;
    private String tenantCode;
    private Set<String> resources;
    private AuthSource authSource;

    public UserInfo(String tenantId, String tenantCode, Set<String> resources, AuthSource authSource) {
        this.tenantId = tenantId;
        this.tenantCode = tenantCode;
        this.resources = resources;
        this.authSource = authSource;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public Set<String> getResources() {
        return resources;
    }

    public AuthSource getAuthSource() {
        return authSource;
    }
}
