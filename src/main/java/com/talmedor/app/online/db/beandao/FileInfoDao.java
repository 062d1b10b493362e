/*
 * DAO for the fileInfo table, one row per uploaded or shared file. Its insert removes earlier rows
 * for the same fileId before adding the new one.
 */
package com.talmedor.app.online.db.beandao;

import com.talmedor.app.online.db.core.BaseDao;

import java.util.List;

public class FileInfoDao extends BaseDao<FileInfo> {


    @Override
    public Long insert(FileInfo bean) {
        // The where-bean holds only the incoming fileId. Inserting the same file again therefore
        // replaces its row rather than adding a second one, as long as delete matches on set
        // fields.
        delete(new FileInfo(bean.getFileId()));
        return super.insert(bean);
    }

    @Override
    public String createTable() {
        return "create table if not exists fileInfo(id Integer,videoId Integer,fileId Integer,type Integer,oldName varchar(120),newName varchar(120),fileFullPath varchar(120),ext varchar(120),creatorName varchar(120),uploadTime varchar(120),shareTime varchar(120),createTime varchar(20));";
    }

    @Override
    public int clean() {
        return 0;
    }

    @Override
    public List query(String where) {
        return null;
    }
}
