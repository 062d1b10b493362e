/* Stand-in server: the online test endpoints (papers, questions, submit, result). */
package com.talmedor.stubserver;

class PaperApi {

    PaperApi(StubServer server) {
    }
}
