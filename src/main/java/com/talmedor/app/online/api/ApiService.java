/*
 * Empty API interface that declares no methods.
 */
package com.talmedor.app.online.api;

public interface ApiService {
}
