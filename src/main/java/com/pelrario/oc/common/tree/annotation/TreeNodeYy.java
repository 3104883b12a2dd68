/*
 * Runtime-visible marker for fields; it has no elements, so code reading it can only test whether
 * a field carries it.
 */
package com.pelrario.oc.common.tree.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TreeNodeYy {
}
