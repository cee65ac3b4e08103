/*
 * Retained at runtime, so the value can be read from the field by reflection while the app runs.
 */
package com.zallerex.base.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the public static String field that holds a service's base URL; ApiManager caches the
 * service under moduleName.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BaseUrl {
    String moduleName();
}
