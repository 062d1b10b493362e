/* Stand-in server: the online test endpoints (papers, questions, submit, result). A paper's status as the app reads
   it: "2" not begun, "3" begun, "4" submitted (scored, can be reviewed), any other ("5") saved. Times are in seconds. */
package com.talmedor.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class PaperApi {

    private final JSONArray papers = StubServer.data("papers.json").getJSONArray("papers");

    PaperApi(StubServer server) {
        for (Object p : papers) {
            JSONObject paper = (JSONObject) p;
            int total = 0;
            for (Object q : paper.getJSONArray("questions")) {
                total += ((JSONObject) q).getIntValue("score");
            }
            paper.put("paperTotalScore", String.valueOf(total));
            paper.put("questionNum", String.valueOf(paper.getJSONArray("questions").size()));
            if ("4".equals(paper.getString("status"))) {
                score(paper);
            }
        }
        server.route("/api/test/paper/getTestPaperList", request -> {
            request.account();
            JSONArray list = new JSONArray();
            for (Object p : papers) {
                if (((JSONObject) p).getString("studentId").equals(request.param("id"))) {
                    list.add(info((JSONObject) p));
                }
            }
            return list;
        });
        server.route("/api/test/mix/beginTestPaper", request -> {
            JSONObject paper = paper(request, request.param("id"));
            if ("4".equals(paper.getString("status"))) {
                throw new StubServer.ApiError("该试卷已提交");
            }
            paper.put("status", "3");
            paper.put("beginAt", System.currentTimeMillis());
            paper.put("testBeginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            JSONArray questions = new JSONArray();
            for (Object q : paper.getJSONArray("questions")) {
                JSONObject question = (JSONObject) ((JSONObject) q).clone();
                question.remove("rightAnswer");
                question.remove("testAnswer");
                questions.add(question);
            }
            JSONObject data = new JSONObject();
            data.put("questionVoList", questions);
            return data;
        });
        server.route("/api/test/mix/commitTestResult", request -> {
            JSONObject paper = paper(request, request.param("testPaperId"));
            if (!paper.getString("studentId").equals(request.param("studentId"))) {
                throw new StubServer.ApiError("试卷不存在");
            }
            if ("4".equals(paper.getString("status"))) {
                throw new StubServer.ApiError("该试卷已提交，不能重复提交");
            }
            Map<String, String> answers = new HashMap<>();
            for (Object a : JSON.parseArray(request.param("commitQuestionVoList"))) {
                answers.put(((JSONObject) a).getString("id"), ((JSONObject) a).getString("answerOption"));
            }
            for (Object q : paper.getJSONArray("questions")) {
                ((JSONObject) q).put("testAnswer", answers.get(((JSONObject) q).getString("id")));
            }
            paper.put("useTime", String.valueOf((System.currentTimeMillis() - paper.getLongValue("beginAt")) / 1000));
            paper.put("status", "4");
            score(paper);
            return null;
        });
        server.route("/api/test/mix/detail", request -> {
            JSONObject paper = paper(request, request.param("id"));
            if (!"4".equals(paper.getString("status"))) {
                throw new StubServer.ApiError("试卷尚未提交");
            }
            JSONObject data = new JSONObject();
            data.put("testPaperInfo", info(paper));
            data.put("testQuestionInfo", paper.getJSONArray("questions"));
            return data;
        });
    }

    /** The session student's paper with that id. */
    private JSONObject paper(StubServer.Request request, String id) throws StubServer.ApiError {
        JSONObject student = request.student();
        for (Object p : papers) {
            JSONObject paper = (JSONObject) p;
            if (student != null && paper.getString("id").equals(id)
                    && paper.getString("studentId").equals(student.getString("intentionStuId"))) {
                return paper;
            }
        }
        throw new StubServer.ApiError("试卷不存在");
    }

    /** Each question's score counts when the answer given is the right one. */
    private static void score(JSONObject paper) {
        int score = 0;
        for (Object q : paper.getJSONArray("questions")) {
            JSONObject question = (JSONObject) q;
            if (question.getString("rightAnswer").equals(question.getString("testAnswer"))) {
                score += question.getIntValue("score");
            }
        }
        paper.put("testScore", String.valueOf(score));
    }

    /** The paper as the list and the result show it (OnlineEvaluation). */
    private static JSONObject info(JSONObject paper) {
        JSONObject info = (JSONObject) paper.clone();
        info.remove("questions");
        info.remove("studentId");
        info.remove("beginAt");
        return info;
    }
}
