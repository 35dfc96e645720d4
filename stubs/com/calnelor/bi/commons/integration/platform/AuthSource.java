// 平台 commons-integration 库（未发布）的替身：认证来源
package com.calnelor.bi.commons.integration.platform;

public class AuthSource {
}
