package com.pelrario.oc.util;

import android.support.annotation.NonNull;

/**
 * Data loaded in the background and handed to a callback.
 */
public interface BaseDataSource {

    interface GetDataSourceCallback<T> {
        void onLoaded(@NonNull T data);

        void onDataNotAvailable();
    }
}
