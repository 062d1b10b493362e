/*
 * Describes one course-material file as received from the server; @DBTable gives the fileInfo
 * table name that BaseDao reads, and the public boxed fields stay null until set.
 */
package com.talmedor.app.online.db.beandao;

import com.talmedor.app.online.db.core.DBTable;

import java.util.List;

/**
 * 课程资料文件：服务器列表里的一项，下载时存入 fileInfo 表（下载地址和视频信息不入表）。
 */
@DBTable("fileInfo")
public class FileInfo {
    public Integer id;
    /**
     * Boxed Integers matter to BaseDao: null fields are left out of inserts, updates and where
     * clauses, and only Integer fields are read back with getInt.
     */
    public Integer videoId;
    public Integer fileId;
    public Integer type;
    public String oldName;
    public String newName;
    public String fileFullPath;
    public String ext;
    public String creatorName;
    public String uploadTime;
    public String shareTime;
    public String createTime;
    public String downloadUrl;
    public List<QiNiuVideoInfosBean> qiNiuVideoInfos;

    public FileInfo() {
    }

    /**
     * Used as a condition in BaseDao, only fileId is non-null, so the where clause becomes
     * fileId=? alone.
     */
    public FileInfo(Integer fileId) {
        this.fileId = fileId;
    }

    public Integer getFileId() {
        return fileId;
    }

    public String getOldName() {
        return oldName;
    }

    public String getExt() {
        return ext;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileFullPath() {
        return fileFullPath;
    }

    public List<QiNiuVideoInfosBean> getQiNiuVideoInfos() {
        return qiNiuVideoInfos;
    }

    /** 视频文件在七牛的信息 */
    public static class QiNiuVideoInfosBean {
        public String videoKey;

        public String getVideoKey() {
            return videoKey;
        }
    }
}
