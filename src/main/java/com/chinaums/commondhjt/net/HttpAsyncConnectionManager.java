/*
 * Runs each pushed connection on one shared pool of five threads, so at most five requests run at
 * once and the rest wait in the executor's queue. Every pushed connection stays in a list until
 * didComplete removes it.
 */
package com.chinaums.commondhjt.net;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs queued HttpAsyncConnection3 requests on a small thread pool and keeps the running ones.
 */
public class HttpAsyncConnectionManager {
    private static final HttpAsyncConnectionManager manager = new HttpAsyncConnectionManager();
    private final ExecutorService executor = Executors.newFixedThreadPool(5);
    private final List<HttpAsyncConnection3> active = new ArrayList<>();

    private HttpAsyncConnectionManager() {
    }

    public static HttpAsyncConnectionManager getInstance() {
        return manager;
    }

    /**
     * push holds the lock while handing the connection off, so a connection that finishes at once
     * still cannot be removed before it was added.
     */
    public synchronized void push(HttpAsyncConnection3 connection) {
        active.add(connection);
        executor.execute(connection);
    }

    public synchronized void didComplete(HttpAsyncConnection3 connection) {
        active.remove(connection);
    }
}
