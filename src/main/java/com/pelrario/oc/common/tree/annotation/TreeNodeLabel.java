package com.pelrario.oc.common.tree.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
    树节点的显示内容
**/
@Target(ElementType.FIELD)//作用范围
@Retention(RetentionPolicy.RUNTIME)
public @interface TreeNodeLabel {
}
