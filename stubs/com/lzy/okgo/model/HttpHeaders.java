/*
 * Stand-in for OkGo 3.x (no registry here serves it): the headers a request sends.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
}
