/*
 * Keeps one lazily created, shared bus whose serialized PublishSubject lets any thread post.
 * Subscribers get only the events posted after they subscribe, filtered to their type by ofType.
 */
package com.pelrario.oc.util.rxbus2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus on RxJava 2: post an object, and every subscriber of its type receives it.
 */
public class RxBus {
    private static volatile RxBus defaultInstance;
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // instance.
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
