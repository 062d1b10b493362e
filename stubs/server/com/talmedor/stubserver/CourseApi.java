/* Stand-in server: the home and class endpoints (calendar, day list, live class, replay, history, lessons). */
package com.talmedor.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

class CourseApi {

    private final List<JSONObject> lessons = new ArrayList<>();

    /** Lays the seed's lessons on dates counted from today, each with its class's fields and defaults. */
    CourseApi(StubServer server) {
        JSONObject data = StubServer.data("courses.json");
        LocalDate today = LocalDate.now();
        int hour = LocalTime.now().getHour();
        for (Object o : data.getJSONArray("lessons")) {
            JSONObject l = new JSONObject();
            l.put("isCompleted", 2);
            l.put("videoSource", 2);
            l.put("roomType", "1");
            l.put("baijiayunDomain", "talmedor");
            l.putAll(data.getJSONObject("classes").getJSONObject(((JSONObject) o).getString("classCode")));
            l.putAll((JSONObject) o);
            LocalDate d = l.containsKey("days") ? today.plusDays(l.getIntValue("days"))
                    : today.plusMonths(l.getIntValue("month")).withDayOfMonth(l.getIntValue("day"));
            l.put("dateStr", d.toString());
            l.put("weekStr", "星期" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1));
            if ("now".equals(l.getString("classHour"))) {
                l.put("classHour", String.format("%02d:00-%s", hour, hour < 22 ? String.format("%02d:00", hour + 2) : "23:59"));
            }
            lessons.add(l);
        }
        lessons.sort(Comparator.comparing(l -> l.getString("dateStr") + l.getString("classHour")));

        server.route("/api/course/listCourseSchedulingDateForMonth", r -> {
            String month = month(r);
            TreeSet<String> days = new TreeSet<>();
            for (JSONObject l : mine(r, l -> l.getString("dateStr").startsWith(month))) {
                days.add(l.getString("dateStr").substring(8));
            }
            return new JSONArray(new ArrayList<>(days));
        });
        server.route("/api/course/listCourseSchedulingForDay", r -> {
            String date = r.param("date");
            if (date == null || !date.matches("\\d{8}")) {
                throw new StubServer.ApiError("日期格式不正确");
            }
            String day = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
            List<JSONObject> list = mine(r, l -> l.getString("dateStr").equals(day));
            long minutes = 0;
            for (JSONObject l : list) {
                String[] hours = l.getString("classHour").split("-");
                minutes += Duration.between(LocalTime.parse(hours[0]), LocalTime.parse(hours[1])).toMinutes();
            }
            JSONObject result = new JSONObject();
            result.put("itemCount", list.size());
            result.put("classTimeCountTotal", BigDecimal.valueOf(minutes).divide(BigDecimal.valueOf(60), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            result.put("itemList", list);
            return result;
        });
        server.route("/api/course/courseIsNotOver", r -> {
            r.account();
            try {
                return LocalDateTime.parse(String.valueOf(r.param("endDateTime")), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).isAfter(LocalDateTime.now());
            } catch (DateTimeParseException e) {
                throw new StubServer.ApiError("时间格式不正确");
            }
        });
        // Confirming a lesson's item (on entering its room) records the student as having attended it.
        server.route("/api/course/confirmClassItem", r -> {
            one(mine(r, l -> l.getString("itemCode").equals(r.param("itemCode"))), "课次不存在").put("isCompleted", 1);
            return null;
        });
        server.route("/api/course/getTokenForBaijiayun", r -> {
            one(mine(r, l -> String.valueOf(r.param("roomId")).equals(l.getString("roomId")) && l.getIntValue("videoSource") == 2), "回放不存在");
            return StubServer.md5("playback:" + r.param("roomId") + ":" + r.student().getString("studentCode"));
        });
        // Past lessons (ended before now) of a month; type, courseType (= classType) and subject narrow it.
        server.route("/api/course/listHistoryCoursesForMonth", r -> {
            String month = month(r);
            String type = r.param("type");
            String courseType = r.param("courseType");
            String subject = r.param("subjectName");
            List<JSONObject> list = mine(r, l -> l.getString("dateStr").startsWith(month)
                    && LocalDateTime.parse(l.getString("dateStr") + "T" + l.getString("classHour").split("-")[1]).isBefore(LocalDateTime.now())
                    && (type == null || type.equals(l.getString("type")))
                    && (courseType == null || courseType.equals(l.getString("classType")))
                    && (subject == null || l.getString("stageSubjectName").contains(subject)));
            java.util.Collections.reverse(list);
            JSONObject result = new JSONObject();
            result.put("itemList", list);
            return result;
        });
        server.route("/api/course/classDetail", r -> {
            List<JSONObject> list = mine(r, l -> l.getString("classCode").equals(r.param("classCode")));
            JSONObject first = one(list, "班级不存在");
            JSONObject result = new JSONObject();
            result.put("courseName", first.getString("courseName"));
            result.put("stageSubjectName", first.getString("stageSubjectName"));
            result.put("courseDateRange", first.getString("dateStr") + " 至 " + list.get(list.size() - 1).getString("dateStr"));
            result.put("itemList", list);
            return result;
        });
        server.route("/api/course/getStudentElectronicRecordDetail", r -> {
            JSONObject l = one(mine(r, x -> x.getString("itemCode").equals(r.param("courseItemCode")) && x.containsKey("memo")), "暂无电子档案");
            JSONObject detail = new JSONObject();
            detail.put("memo", l.getString("memo"));
            detail.put("image", urls(server, l.getJSONArray("archive")));
            JSONObject result = new JSONObject();
            result.put("detail", detail);
            return result;
        });
        server.route("/api/course/queryCSItemStudentFeedBack", r -> {
            r.account();
            JSONObject l = one(lessons.stream().filter(x -> x.getString("itemCode").equals(r.param("csItemCode"))
                    && x.getString("student").equals(r.param("studentCode")) && x.containsKey("feedback")).collect(java.util.stream.Collectors.toList()), "暂无课堂反馈");
            JSONObject result = new JSONObject();
            result.put("courseContent", l.getString("content"));
            result.put("feedbackInfo", l.getString("feedback"));
            result.put("image", urls(server, l.getJSONArray("photos")));
            return result;
        });
    }

    /** The session student's lessons that pass the filter, with the student as the room user. */
    private synchronized List<JSONObject> mine(StubServer.Request r, Predicate<JSONObject> filter) throws StubServer.ApiError {
        JSONObject student = r.boundStudent();
        String code = student.getString("studentCode");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject l : lessons) {
            if (l.getString("student").equals(code) && filter.test(l)) {
                l.put("userName", student.getString("name"));
                l.put("userAvatar", student.getString("logo"));
                l.put("userNumber", code);
                l.put("sign", StubServer.md5("room:" + l.getString("roomId") + ":" + code));
                list.add(l);
            }
        }
        return list;
    }

    private static JSONObject one(List<JSONObject> list, String missing) throws StubServer.ApiError {
        if (list.isEmpty()) {
            throw new StubServer.ApiError(missing);
        }
        return list.get(0);
    }

    /** The month parameter yyyyMM as the yyyy-MM prefix of dateStr. */
    private static String month(StubServer.Request r) throws StubServer.ApiError {
        String month = r.param("month");
        if (month == null || !month.matches("\\d{6}")) {
            throw new StubServer.ApiError("月份格式不正确");
        }
        return month.substring(0, 4) + "-" + month.substring(4);
    }

    private static List<String> urls(StubServer server, JSONArray names) {
        List<String> urls = new ArrayList<>();
        for (Object name : names) {
            urls.add(server.fileUrl(String.valueOf(name)));
        }
        return urls;
    }
}
