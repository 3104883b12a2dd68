package com.pelrario.oc.common.luban;

import java.io.File;

/**
 * Told when a compression starts, and given its result or its error.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
