/*
 * Checks that UserInfoUtil reads the signed-in user from RequestUserContext: tenant code and id,
 * resources as a list, and the very same AuthSource instance. RequestUserContext keeps its value
 * in static state between calls, so clear() resets it to null after every test.
 */
package com.calnelor.prd.uilts;

import com.calnelor.bi.commons.integration.platform.AuthSource;
import com.calnelor.bi.commons.integration.user.beans.UserInfo;
import com.calnelor.bi.commons.integration.user.utils.RequestUserContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UserInfoUtilTest {

    @AfterEach
    void clear() {
        RequestUserContext.set(null);
    }

    @Test
    void readsSignedInUser() {
        AuthSource authSource = new AuthSource();
        RequestUserContext.set(new UserInfo("t1", "tenant", Set.of("r1"), authSource));
        assertEquals("tenant", UserInfoUtil.getTenantCode());
        assertEquals("t1", UserInfoUtil.getTenantId());
        // A one-element Set keeps the expected List free of any ordering question.
        assertEquals(List.of("r1"), UserInfoUtil.getResources());
        assertSame(authSource, UserInfoUtil.getAuthSource());
    }

    @Test
    void emptyResourcesGiveEmptyList() {
        // A null AuthSource is fine here, since only resources are read.
        RequestUserContext.set(new UserInfo("t1", "tenant", Set.of(), null));
        assertTrue(UserInfoUtil.getResources().isEmpty());
    }

    @Test
    void noUserThrows() {
        // Relies on clear() having left the context null, so no user is set.
        assertEquals("用户未认证", assertThrows(RuntimeException.class, UserInfoUtil::getUserInfo).getMessage());
    }
}
