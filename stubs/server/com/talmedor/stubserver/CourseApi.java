/* Stand-in server: the home and class endpoints (calendar, day list, live class, replay, history, lessons). */
package com.talmedor.stubserver;

class CourseApi {

    CourseApi(StubServer server) {
    }
}
