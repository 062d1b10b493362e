/*
 * Runtime-retained annotation for classes; its value names the table a bean maps to, which
 * reflection can read.
 */
package com.talmedor.app.online.db.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DBTable {
    String value();
}
