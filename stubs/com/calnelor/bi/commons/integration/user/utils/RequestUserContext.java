// 平台 commons-integration 库（未发布）的替身：当前请求线程的登录用户，登录不在此重建，只有调用方自己set
package com.calnelor.bi.commons.integration.user.utils;

import com.calnelor.bi.commons.integration.user.beans.UserInfo;

public class RequestUserContext {
    private static final ThreadLocal<UserInfo> USER = new ThreadLocal<>();

    public static UserInfo get() {
        return USER.get();
    }

    public static void set(UserInfo userInfo) {
        USER.set(userInfo);
    }
}
