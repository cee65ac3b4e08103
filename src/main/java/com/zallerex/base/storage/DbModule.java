/*
 * Retained at runtime, so the module name can be read from the class by reflection.
 */
package com.zallerex.base.storage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the module a database schema class belongs to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DbModule {
    String moduleName();
}
