/* Stand-in server: the course material endpoints (lists, previews, files). */
package com.talmedor.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Each seed file belongs to a class (classCode) and one of its lessons (csItem), or to no lesson:
 * then it is one of the class's common files. Its bytes (size zeros) are served at /files/newName,
 * a video's at /files/videoKey; only non-video files get a downloadUrl.
 */
class MaterialApi {

    private final JSONArray files = StubServer.data("materials.json").getJSONArray("files");

    MaterialApi(StubServer server) {
        for (int i = 0; i < files.size(); i++) {
            JSONObject file = files.getJSONObject(i);
            JSONArray videos = file.getJSONArray("qiNiuVideoInfos");
            String name = videos == null ? file.getString("newName") : videos.getJSONObject(0).getString("videoKey");
            server.files.put(name, new byte[file.getIntValue("size")]);
            if (videos == null) {
                file.put("downloadUrl", server.fileUrl(name));
            }
        }
        server.route("/api/material/getMaterialByClassOrCSItem", request -> {
            request.account();
            JSONArray lesson = new JSONArray();
            JSONArray common = new JSONArray();
            for (int i = 0; i < files.size(); i++) {
                JSONObject file = files.getJSONObject(i);
                if (file.getString("classCode").equals(request.param("classCode"))) {
                    if (file.getString("csItem") == null) {
                        common.add(file);
                    } else if (file.getString("csItem").equals(request.param("csItem")) || request.param("csItem").isEmpty()) {
                        // no lesson given: all the class's lesson files
                        lesson.add(file);
                    }
                }
            }
            JSONObject data = new JSONObject();
            if (!lesson.isEmpty()) {
                // a lesson without files of its own: the reply has no item list
                data.put("itemFielList", lesson);
            }
            data.put("commonFileList", common);
            return data;
        });
        server.route("/api/material/getPreviewUrlForFile", request -> {
            request.account();
            for (int i = 0; i < files.size(); i++) {
                JSONObject file = files.getJSONObject(i);
                if (file.getString("fileFullPath").equals(request.param("filePath")) && file.getString("oldName").equals(request.param("fileName"))) {
                    // the preview is a page fragment that the app shows as it is
                    return "<iframe src=\"" + server.fileUrl(file.getString("newName")) + "\" style=\"width:100%;height:100%;border:0\"></iframe>";
                }
            }
            throw new StubServer.ApiError("文件不存在");
        });
        server.route("/api/material/getPreviewUrlForVideo", request -> {
            request.account();
            for (int i = 0; i < files.size(); i++) {
                JSONArray videos = files.getJSONObject(i).getJSONArray("qiNiuVideoInfos");
                if (videos != null && videos.getJSONObject(0).getString("videoKey").equals(request.param("videoKey"))) {
                    return server.fileUrl(request.param("videoKey"));
                }
            }
            throw new StubServer.ApiError("视频不存在");
        });
    }
}
