/*
 * Builds xUtils request parameters for the mobile service, and every request built here carries
 * the app version as a parameter.
 */
package com.calribex.util;

import com.calribex.app.AppApplication;

import org.xutils.http.RequestParams;

/**
 * Description: HTTP请求相关
 */

public class ApiRequestParams {

    /*
     * 默认http端口：80 和默认 https 端口：443 可以省略
     */
    public static final String APP_HTTP_API = "http://api.shop.example/MobileService.svc/";

    /**
     * 快速建立web请求
     *
     * @param suffixUri 接口后缀
     * @return
     */
    public static RequestParams buildApiParams(String suffixUri) {
        // concat adds no separator, so the suffix goes straight after the trailing slash of the
        // base: "GetList" gives ".../MobileService.svc/GetList".
        RequestParams params = new RequestParams(APP_HTTP_API.concat(suffixUri));

        params.addParameter("AppVersion", AppInfo.getAppVersion(AppApplication.getAppContext()));

        return params;
    }

}
