/* Stand-in server: the course material endpoints (lists, previews, files). */
package com.talmedor.stubserver;

class MaterialApi {

    MaterialApi(StubServer server) {
    }
}
