/*
 * Stand-in for OkGo 3.x (no registry here serves it): how a request uses the cache. The
 * stand-in keeps no cache.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
