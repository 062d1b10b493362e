/*
 * Catalogue of the server endpoints the app calls. Each constant pairs a path, which HttpRequest
 * appends to a host URL, with an integer what and the HTTP method to use. The what is passed to
 * the request queue with the request so a listener can match the reply. Every constant here uses
 * the three-argument constructor, so each starts cacheable with cache mode ONLY_REQUEST_NETWORK.
 * Enum constants are single shared instances, so the setters change the value for every later
 * request made with that constant anywhere in the app.
 */
package com.talmedor.app.online.api;

import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;

public enum HttpConfig {

    USER_LOGIN("/api/login", 101, RequestMethod.POST),//登录
    USER_REGISTER("/api/getCaptchaForRegist", 102, RequestMethod.POST),//获取注册验证码
    USER_REGISTERNext("/api/regist", 103, RequestMethod.POST),//注册
    USER_GETMODCODE("/api/getCaptchaForModifyPwd", 104, RequestMethod.POST),//获取验证码
    USER_GETMODCODENEXT("/api/checkCaptchaForModifyPwd", 105, RequestMethod.POST),//验证证码
    USER_MODFINDPASSWORD("/api/resetPassword", 106, RequestMethod.POST),//重置密码
    USER_GETSTUINFO("/api/getStuInfo", 107, RequestMethod.POST),//获取用户信息
    USER_UPDATESTUINFO("/api/updateStuProp", 108, RequestMethod.POST),//更新用户信息
    GETTEXTLIST("/api/test/paper/getTestPaperList", 109, RequestMethod.GET),//获取试卷信息列表
    GETTEXTPAPER("/api/test/mix/beginTestPaper", 110, RequestMethod.POST),//根据试卷Id获取某张试卷
    GETTEXTCOMMIT("/api/test/mix/commitTestResult", 111, RequestMethod.POST),// 提交做题内容
    GETTEXTMIX("/api/test/mix/detail", 112, RequestMethod.GET),//	根据试卷Id查询在线实测详情
    BINDINGNUMBER("/api/bind", 113, RequestMethod.POST),//在线测试绑定码
    /**
     * Same path as GETMATERCLASSORCSITEM but with what 114 instead of 121, so a listener can tell
     * by what alone which of the two issued the call.
     */
    GETMATERCLASS("/api/material/getMaterialByClassOrCSItem", 114, RequestMethod.POST),
    MAINCOURSELIST("/api/course/getCourseList", 115, RequestMethod.POST),//课程列表
    GETSINGCLASSCSITEM("/api/course/getSingleClassCsItem", 116, RequestMethod.POST),
    GETLISTDATAFORMONTH("/api/course/listCourseSchedulingDateForMonth", 117, RequestMethod.POST),//根据课程id和月份获取集合
    GETLISTCOURSEFORDAY("/api/course/listCourseSchedulingForDay", 118, RequestMethod.POST),//根据直播日期或录播日期查询
    GETLISTHISTORYCOURSEFORDAY("/api/course/listHistoryCoursesForMonth", 119, RequestMethod.POST),//历史记录接口
    GETSTUDENTELECTRONDETAIL("/api/course/getStudentElectronicRecordDetail", 120, RequestMethod.POST),//学习记录详情
    GETMATERCLASSORCSITEM("/api/material/getMaterialByClassOrCSItem", 121, RequestMethod.POST),
    GETMFeedback("/api/course/queryCSItemStudentFeedBack", 122, RequestMethod.POST),//查询学生课堂反馈
    GETMESSAGEREAD("/api/message/findHasUnReadedMsg", 123, RequestMethod.POST),//查询是否有未读消息
    GETMESSLIST("/api/message/getPushMsgList", 124, RequestMethod.POST),//消息列表
    GETMSGSTATUSREAD("/api/message/editUserMsgStatusReaded", 125, RequestMethod.POST),//修改消息状态为已读
    GETDOWNLOADFILEURL("/api/material/getDownloadUrlForFile", 126, RequestMethod.POST),//获取文件的下载地址
    GETPREVIEWURLFORFILE("/api/material/getPreviewUrlForFile", 127, RequestMethod.POST),//获取文件的浏览地址
    GETPREVIEWURLVIDEO("/api/material/getPreviewUrlForVideo", 128, RequestMethod.POST),//获取视频的浏览地址
    GETNEWVERSIONINFO("/api/appversion/getNewestVersionInfo", 129, RequestMethod.POST),//获取最新版本信息
    GETCLASSITEM("/api/course/confirmClassItem", 130, RequestMethod.POST),//课程内容确认接口
    /**
     * From here the what values leave the consecutive 101–130 run; none of them repeats another
     * constant's value.
     */
    GETCLASSCOURSELISTDETAIL("/api/course/classDetail", 1030, RequestMethod.GET),//详情--班级直播详情
    GETCOURSEISNOTOVER("/api/course/courseIsNotOver", 992, RequestMethod.GET),//来判断课程是否过期了
    GETTOKENFORBJY("/api/course/getTokenForBaijiayun", 984, RequestMethod.POST),//获取百家云上课token
    GETSTUDENTNUMBERLIST("/api/student/list", 1844, RequestMethod.GET),//	查询可绑定学员
    GET_QQINFO("/api/qqgroup/onList", 669, RequestMethod.GET),//查询qq接口
    /**
     * The lone semicolon ends the constant list so that fields and constructors can follow; new
     * endpoints go above it.
     */
    ;

    /**
     * Passed to CallServer with each request; the IHttpListener callbacks receive an int what to
     * tell replies apart.
     */
    private int what;
    private RequestMethod method;
    /**
     * Starts true under every constructor; HttpRequest applies cacheMode to a request only while
     * this is true.
     */
    private boolean cacheable = true;//启用缓存模式
    /**
     * Default for the constructors that take no cache mode.
     */
    private CacheMode cacheMode = CacheMode.ONLY_REQUEST_NETWORK;
    private String action;

    HttpConfig(String action, int what, RequestMethod method) {
        this.action = action;
        this.what = what;
        this.method = method;
    }

    /**
     * Lets a constant choose its own cache mode; cacheable is set to true, the same as its
     * default.
     */
    HttpConfig(String action, int what, RequestMethod method, CacheMode cacheMode) {
        this.action = action;
        this.what = what;
        this.method = method;
        this.cacheable = true;
        this.cacheMode = cacheMode;
    }

    /**
     * Leaves what at 0 and keeps the default cache settings.
     */
    HttpConfig(String action, RequestMethod method) {
        this.action = action;
        this.method = method;
    }

    public int getWhat() {
        return what;
    }

    /**
     * The setters mutate the shared constant, so a change here affects every later request built
     * from it.
     */
    public void setWhat(int what) {
        this.what = what;
    }

    public RequestMethod getMethod() {
        return method;
    }

    public void setMethod(RequestMethod method) {
        this.method = method;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
