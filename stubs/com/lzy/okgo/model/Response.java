/*
 * Stand-in for OkGo 3.x (no registry here serves it): a request's outcome: the converted
 * body on success; on error no body and the cause.
 */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        return exception != null ? "Response{error=" + exception + "}" : "Response{body=" + body + "}";
    }
}
