/*
 * Reads the user bound to the current request through RequestUserContext and exposes that user's
 * resources, tenant and authentication source. Every accessor goes through getUserInfo, which
 * throws a RuntimeException when no user is bound, so callers must run where that context has been
 * set. The logging accessors look the user up twice per call.
 */
package com.calnelor.prd.uilts;

import com.alibaba.fastjson.JSON;
import com.calnelor.bi.commons.integration.platform.AuthSource;
import com.calnelor.bi.commons.integration.user.beans.UserInfo;
import com.calnelor.bi.commons.integration.user.utils.RequestUserContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用户信息工具类
 */
public class UserInfoUtil {
    private static final Logger log = LoggerFactory.getLogger(UserInfoUtil.class);
    public static List<String> getResources() {
        Set<String> resources = getUserInfo().getResources();
        // A null or empty set yields the shared immutable empty list; otherwise the caller gets a
        // new ArrayList that it may modify.
        return CollectionUtils.isEmpty(resources)? Collections.EMPTY_LIST :new ArrayList<>(resources);
    }
    /**
     * 获取租户编码
     *
     * @return
     */
    public static String getTenantCode() {
        log.info("getTenantCode:"+getUserInfo().getTenantCode());
        return getUserInfo().getTenantCode();
    }
    public static String getTenantId() {
        log.info("getTenantId:"+getUserInfo().getTenantId());
        return getUserInfo().getTenantId();
    }

    /**
     * 获取认证信息
     *
     * @return
     */
    public static AuthSource getAuthSource() {
        log.info(JSON.toJSONString(getUserInfo().getAuthSource()));
        return getUserInfo().getAuthSource();
    }
    /**
     * 获取用户信息，未认证时抛出异常
     *
     * @return
     */
    public static UserInfo getUserInfo() {
        UserInfo userInfo = RequestUserContext.get();
        if (userInfo == null) {
            throw new RuntimeException("用户未认证");
        }
        return userInfo;
    }
}
