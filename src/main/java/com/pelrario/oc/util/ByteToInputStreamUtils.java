/*
 * Wraps a byte array in a ByteArrayInputStream that reads over the array itself.
 */
package com.pelrario.oc.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Bytes as a stream.
 */
public class ByteToInputStreamUtils {

    public static InputStream Byte2InputStream(byte[] buf) {
        return new ByteArrayInputStream(buf);
    }
}
