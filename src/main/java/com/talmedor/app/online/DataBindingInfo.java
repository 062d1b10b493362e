/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.talmedor.app.online;

public class DataBindingInfo {
}
