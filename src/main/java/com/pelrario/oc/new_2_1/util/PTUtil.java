package com.pelrario.oc.new_2_1.util;

import java.util.Collections;
import java.util.List;

/**
 * List helpers.
 */
public class PTUtil {

    /**
     * Puts newVal in place of every oldVal in the list.
     */
    public static <T> void replaceAll(List<T> list, T oldVal, T newVal) {
        Collections.replaceAll(list, oldVal, newVal);
    }
}
