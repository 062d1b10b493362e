/*
 * Carries one course session for the home screen and lets it travel between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor handle the same 41 fields, 6 as ints and
 * 35 as strings, in one identical order. CREATOR calls that constructor to rebuild an instance.
 * That order is the only link between the two methods, so a field added, removed or moved in one
 * must change at the same position in the other; otherwise every later value lands in the wrong
 * field. The remaining methods are plain getters and setters.
 */
package com.talmedor.app.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc   :首页课程信息
 */
public class CourseInformation implements Parcelable {
    /*
    * type 为1 直播，为2 视频点播，为3 语音点播
	videoSource 为1  鸿合直播,为2 百家云直播
	classStatus 为0或null表示正常
	classStatus 为1表示 调课
	classStatus 为2表示 换课表
	classStatus 为3表示 老师请假
	classStatus 为4表示 因故停课
	hasPlayBack 0或null表示无回放,否则有
	classType 班级类型 0长期班、1系统班
	* */


    private String classAddr;
    private String classCode;
    private String classHour;

    /**
     * Declared here but placed near the end of the parcel, after roomType; parcel position follows
     * writeToParcel, not the declaration order.
     */
    private int classType;
    /**
     * Stored as an int, so the null case in the header note cannot occur here; an unset value
     * reads as 0, the normal state.
     */
    private int classStatus;
    private String courseUnitName;
    private String dateStr;
    private String endTime;
    /**
     * Stored as a String, so both null and "0" mean no playback under the header note, and callers
     * must handle both.
     */
    private String hasPlayBack;
    private String itemCode;
    private String liveUrl;
    private String replayUrl;
    private String startTime;
    private String status;

    private String takerUrl;
    private String terNickname;
    /**
     * Holds the codes "1", "2" and "3" from the header note as text, so checks against them are
     * string comparisons.
     */
    private String type;
    private String week;
    private String weekStr;
    private String roomId;

    private String sign;
    private String token;
    private String userNumber;

    /**
     * Also text, so "0" and "1" are compared as strings.
     */
    private String hasFiles; //0否,1是
    private String sort;
    private String userName;
    private String userAvatar;
    /**
     * Stored as an int, so an unset value is 0, which matches neither source code 1 nor 2 listed
     * in the header note.
     */
    private int videoSource;
    private String liveId;// 对应在线点评的编号
    private String recordId;// 对应上课记录的编号
    private int expired;//0是没过期，为1为过期

    private String courseType;
    private String courseName;
    private int isCompleted;
    private String courseDateRange;
    private String courseUnitNames;
    private String stageSubjectName;

    private String baijiayunDomain;
    /**
     * Travels as an int in the 40th parcel slot, just before classTimeCountTotal.
     */
    private int classItemStatus;
    private String roomType;//room类型
    private String classTimeCountTotal;//总课时数量


    /**
     * Leaves every String field null and every int 0 until the setters assign them.
     */
    public CourseInformation() {
    }

    /**
     * Must read the values in exactly the order writeToParcel writes them. Each readString or
     * readInt consumes the next slot, so a single mismatch shifts every later field.
     */
    protected CourseInformation(Parcel in) {
        classAddr = in.readString();
        classCode = in.readString();
        classHour = in.readString();
        // classStatus is the first int in the layout and the fourth value overall.
        classStatus = in.readInt();
        courseUnitName = in.readString();
        dateStr = in.readString();
        endTime = in.readString();
        hasPlayBack = in.readString();
        itemCode = in.readString();
        liveUrl = in.readString();
        replayUrl = in.readString();
        startTime = in.readString();
        status = in.readString();
        takerUrl = in.readString();
        terNickname = in.readString();
        type = in.readString();
        week = in.readString();
        weekStr = in.readString();
        roomId = in.readString();
        sign = in.readString();
        token = in.readString();
        userNumber = in.readString();
        hasFiles = in.readString();
        sort = in.readString();
        userName = in.readString();
        userAvatar = in.readString();
        // videoSource is the 27th value and is read with readInt, which matches the writeInt at
        // the same step in writeToParcel.
        videoSource = in.readInt();
        liveId = in.readString();
        recordId = in.readString();
        expired = in.readInt();
        courseType = in.readString();
        courseName = in.readString();
        isCompleted = in.readInt();
        courseDateRange = in.readString();
        courseUnitNames = in.readString();
        stageSubjectName = in.readString();
        baijiayunDomain = in.readString();
        // roomType comes before classType here and in writeToParcel, unlike in the field
        // declarations.
        roomType = in.readString();
        classType = in.readInt();
        classItemStatus = in.readInt();
        classTimeCountTotal = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<CourseInformation> CREATOR = new Creator<CourseInformation>() {
        @Override
        public CourseInformation createFromParcel(Parcel in) {
            return new CourseInformation(in);
        }

        @Override
        public CourseInformation[] newArray(int size) {
            return new CourseInformation[size];
        }
    };

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getClassAddr() {
        return classAddr;
    }

    public void setClassAddr(String classAddr) {
        this.classAddr = classAddr;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getClassHour() {
        return classHour;
    }

    public void setClassHour(String classHour) {
        this.classHour = classHour;
    }

    /**
     * Returns 0 when the value was never set, which the header note treats as normal.
     */
    public int getClassStatus() {
        return classStatus;
    }

    public void setClassStatus(int classStatus) {
        this.classStatus = classStatus;
    }

    public String getCourseUnitName() {
        return courseUnitName;
    }

    public void setCourseUnitName(String courseUnitName) {
        this.courseUnitName = courseUnitName;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHasPlayBack() {
        return hasPlayBack;
    }

    public void setHasPlayBack(String hasPlayBack) {
        this.hasPlayBack = hasPlayBack;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTakerUrl() {
        return takerUrl;
    }

    public void setTakerUrl(String takerUrl) {
        this.takerUrl = takerUrl;
    }

    public String getTerNickname() {
        return terNickname;
    }

    public void setTerNickname(String terNickname) {
        this.terNickname = terNickname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getHasFiles() {
        return hasFiles;
    }

    public void setHasFiles(String hasFiles) {
        this.hasFiles = hasFiles;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * Returns 0 when never set, a value outside the sources listed in the header note.
     */
    public int getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Per the field note, 0 means not expired, so an instance whose value was never set reads as
     * not expired.
     */
    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(int isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getCourseDateRange() {
        return courseDateRange;
    }

    public void setCourseDateRange(String courseDateRange) {
        this.courseDateRange = courseDateRange;
    }

    public String getCourseUnitNames() {
        return courseUnitNames;
    }

    public void setCourseUnitNames(String courseUnitNames) {
        this.courseUnitNames = courseUnitNames;
    }

    public String getStageSubjectName() {
        return stageSubjectName;
    }

    public void setStageSubjectName(String stageSubjectName) {
        this.stageSubjectName = stageSubjectName;
    }

    public String getBaijiayunDomain() {
        return baijiayunDomain;
    }

    public void setBaijiayunDomain(String baijiayunDomain) {
        this.baijiayunDomain = baijiayunDomain;
    }

    public int getClassItemStatus() {
        return classItemStatus;
    }

    public void setClassItemStatus(int classItemStatus) {
        this.classItemStatus = classItemStatus;
    }

    public String getClassTimeCountTotal() {
        return classTimeCountTotal;
    }

    public void setClassTimeCountTotal(String classTimeCountTotal) {
        this.classTimeCountTotal = classTimeCountTotal;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special contents flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 41 values and ignores flags. The order here is the layout the Parcel constructor
     * reads; for example, classStatus is the 4th value and written as an int, so the constructor
     * must call readInt at its 4th step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classAddr);
        dest.writeString(classCode);
        dest.writeString(classHour);
        dest.writeInt(classStatus);
        dest.writeString(courseUnitName);
        dest.writeString(dateStr);
        dest.writeString(endTime);
        dest.writeString(hasPlayBack);
        dest.writeString(itemCode);
        dest.writeString(liveUrl);
        dest.writeString(replayUrl);
        dest.writeString(startTime);
        dest.writeString(status);
        dest.writeString(takerUrl);
        dest.writeString(terNickname);
        dest.writeString(type);
        dest.writeString(week);
        dest.writeString(weekStr);
        dest.writeString(roomId);
        dest.writeString(sign);
        dest.writeString(token);
        dest.writeString(userNumber);
        dest.writeString(hasFiles);
        dest.writeString(sort);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeInt(videoSource);
        dest.writeString(liveId);
        dest.writeString(recordId);
        dest.writeInt(expired);
        dest.writeString(courseType);
        dest.writeString(courseName);
        dest.writeInt(isCompleted);
        dest.writeString(courseDateRange);
        dest.writeString(courseUnitNames);
        dest.writeString(stageSubjectName);
        dest.writeString(baijiayunDomain);
        // roomType (39th), classType (40th... see the constructor) and classItemStatus must keep
        // this relative order in both methods.
        dest.writeString(roomType);
        dest.writeInt(classType);
        dest.writeInt(classItemStatus);
        // classTimeCountTotal is the last value; a new field appended after it in both methods
        // leaves the positions of the existing fields unchanged.
        dest.writeString(classTimeCountTotal);
    }
}
