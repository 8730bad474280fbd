/*
 * Marker annotation for classes that can be read through reflection at runtime and is inherited by
 * subclasses; its persist flag is true unless it is set explicitly.
 */
package com.garvavio.mobile.score.callback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 运行时可读取的类注解
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Persistable {
    boolean persist() default true;
}
