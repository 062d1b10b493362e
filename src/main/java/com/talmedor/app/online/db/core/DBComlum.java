/*
 * Runtime-retained annotation for fields; its value is a column name, so reflection can read it.
 */
package com.talmedor.app.online.db.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DBComlum {
    String value();
}
