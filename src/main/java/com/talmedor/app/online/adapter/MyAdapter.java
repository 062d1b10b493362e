/*
 * Feeds a RecyclerView with a list of course sessions plus an optional header view that takes
 * position 0 and shifts every data index by one. Each row inflates one layout holding two groups:
 * binding shows the first group for classType 1 and the second for any other classType. It then
 * sets the live button's look and enabled state from the expired flag and the item status. Tapping
 * an enabled live button either calls start, which asks the server whether the session is still
 * running before entering a live room or showing a refresh dialog, or requests a replay token
 * through IndexUtils. addDatas must run before rows bind, because it is the only place that sets
 * the context used for resources, clicks and activity launches.
 */
package com.talmedor.app.online.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.groupclassui.InteractiveClassUI;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.bean.CourseInformation;
import com.talmedor.app.online.http.index.IndexUtils;
import com.talmedor.app.online.ui.course.activity.StudentPrivateClassCourseActivity;
import com.talmedor.app.online.utils.DataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types from getItemViewType; TYPE_HEADER is returned only for position 0, and only while
     * a header view is set.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;  //说明是不带有header和footer的

    /**
     * Backing list, replaced wholesale by addDatas; index i here is adapter position i+1 when a
     * header is present.
     */
    private List<CourseInformation> mDatas;
    /**
     * Set only in addDatas and read by onBindViewHolder and start for resources, dialogs and
     * activity launches.
     */
    private Context context;
    /**
     * Optional for rows: when null, onBindViewHolder leaves row taps unset. showRefreshDialog
     * calls it without a null check, so it must be set before that dialog can appear.
     */
    private OnItemClickListener mListener;
    //        2先定义一个 OnItemClickListener 的接口
    public interface OnItemClickListener {
        /**
         * Receives the data index, with the header already subtracted, and the item bound at that
         * index.
         */
        void onItemClick(int position, CourseInformation info);

    }
    //        3定义设置点击事件的监听的方法，注意方法名
    public void setOnItemClickListener(OnItemClickListener l) {
        this.mListener = l;
    }

    /**
     * The same View instance is handed to the header holder, and Holder compares against it to
     * skip the child lookups.
     */
    private View mHeaderView;

    public void setHeaderView(View headerView) {
        // Reports one inserted row at 0, matching the extra slot getItemCount adds once
        // mHeaderView is non-null.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public MyAdapter() {
        mDatas = new ArrayList<>();
    }

    /**
     * Replaces rather than appends: old items are cleared before the new ones are added, then the
     * whole list is redrawn. The context passed here is kept for later binding.
     */
    public void addDatas(List<CourseInformation> datas, Context context) {
        this.context = context;
        if (mDatas.size() > 0) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Redraws only when there was something to remove, so clearing an empty list triggers no
     * refresh.
     */
    public void clear() {
        if (mDatas != null && mDatas.size() > 0) {
            mDatas.clear();
            notifyDataSetChanged();
        }

    }
    /**
     * @param position 位置
     * @return 返回你每个位置的View类型，此处是根据这个位置返回这个位置的常量
     */
    @Override
    public int getItemViewType(int position) {
        // Without a header every position is a normal row. With one, only position 0 is the
        // header; for example, position 3 gives TYPE_NORMAL and data index 2.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    /**
     * The header holder wraps the stored header view instead of inflating. Every other type
     * inflates item_main_course, which contains both the one-to-one and the class groups.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 判断 创建holder
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_course, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows carry no data and their holder fields are null, so binding stops here.
        if (getItemViewType(position) == TYPE_HEADER) return;
        // getRealPosition removes the header offset. pos is captured by the click lambdas below,
        // so they report the index as it was at bind time.
        final int pos = getRealPosition(holder);
        final CourseInformation data = mDatas.get(pos);
        //        5在view 的 setOnClickLitener里面回调点击事件，表示view被点击以后 回调 click（）
        //     方法
        if (data.getClassType() == 1) {

            ((Holder) holder).linear_one.setVisibility(View.VISIBLE);
            ((Holder) holder).linear_private.setVisibility(View.GONE);

            ((Holder) holder).item_time.setText(data.getClassHour());
            ((Holder) holder).item_teacherName.setText(data.getTerNickname());
            ((Holder) holder).item_subject.setText(data.getCourseUnitName());

            // classHour must hold a '-' between start and end time, or split[1] throws. For
            // 09:00-10:30 the end part is 10:30, so endDateTime becomes the date string, a space
            // and 10:30:00, which start sends to the server.
            String[] split = data.getClassHour().split("-");
            String endDateTime = data.getDateStr() + " " + split[1] + ":00";

            // Type "01" rows show the address row and hide the live button entirely; every other
            // type hides the address and shows the button.
            if (data.getType().equals("01")) {

                ((Holder) holder).item_img.setBackgroundResource(R.mipmap.icon_mianshou);
                //面授
                ((Holder) holder).linear_adress.setVisibility(View.VISIBLE);
                ((Holder) holder).item_address.setText(data.getClassAddr());
                ((Holder) holder).item_tvLive.setVisibility(View.GONE);

            } else {
                ((Holder) holder).item_img.setBackgroundResource(R.mipmap.icon_live_play);
                ((Holder) holder).linear_adress.setVisibility(View.GONE);
                ((Holder) holder).item_tvLive.setVisibility(View.VISIBLE);

                // The expired flag wins over the item status: an expired row shows a grey,
                // disabled button whatever its status.
                if (data.getExpired() == 1) {//视频过期
                    ((Holder) holder).item_tvLive.setBackground(context.getResources().getDrawable(R.drawable.button_submit_shape7));
                    ((Holder) holder).item_tvLive.setEnabled(false);
                    ((Holder) holder).item_tvLive.setTextColor(context.getResources().getColor(R.color.black_6));
                    ((Holder) holder).item_tvLive.setText("视频过期");
                } else {
                    // Statuses 4 and 3 both read as replay, but only 4 is enabled. Status 2 is
                    // enabled as a start button; 1 and 6 are disabled. Any other status shows a
                    // blank, disabled button.
                    if (data.getClassItemStatus() == 4) {//有回放
                        ((Holder) holder).item_tvLive.setBackground(context.getResources().getDrawable(R.drawable.irc_back_miss));
                        ((Holder) holder).item_tvLive.setEnabled(true);
                        ((Holder) holder).item_tvLive.setTextColor(context.getResources().getColor(R.color.white));
                        ((Holder) holder).item_tvLive.setText("查看回放");
                    } else if (data.getClassItemStatus() == 3) {

                        ((Holder) holder).item_tvLive.setBackground(context.getResources().getDrawable(R.drawable.irc_back_miss));
                        ((Holder) holder).item_tvLive.setEnabled(false);
                        ((Holder) holder).item_tvLive.setTextColor(context.getResources().getColor(R.color.white));
                        ((Holder) holder).item_tvLive.setText("查看回放");
                    } else if (data.getClassItemStatus() == 2) {//进行中

                        ((Holder) holder).item_tvLive.setBackground(context.getResources().getDrawable(R.drawable.course_status1_shape));
                        ((Holder) holder).item_tvLive.setEnabled(true);
                        ((Holder) holder).item_tvLive.setTextColor(context.getResources().getColor(R.color.white));
                        ((Holder) holder).item_tvLive.setText("开始上课");

                    } else if (data.getClassItemStatus() == 1) {
                        ((Holder) holder).item_tvLive.setBackground(context.getResources().getDrawable(R.drawable.irc_back_miss));
                        ((Holder) holder).item_tvLive.setEnabled(false);
                        ((Holder) holder).item_tvLive.setTextColor(context.getResources().getColor(R.color.white));
                        ((Holder) holder).item_tvLive.setText("开始上课");
                    }else if (data.getClassItemStatus() == 6) {
                        ((Holder) holder).item_tvLive.setBackground(context.getResources().getDrawable(R.drawable.irc_back_miss));
                        ((Holder) holder).item_tvLive.setEnabled(false);
                        ((Holder) holder).item_tvLive.setTextColor(context.getResources().getColor(R.color.white));
                        ((Holder) holder).item_tvLive.setText("未行课");
                    } else {
                        ((Holder) holder).item_tvLive.setBackground(null);
                        ((Holder) holder).item_tvLive.setEnabled(false);
                        ((Holder) holder).item_tvLive.setText("");
                    }
                }
            }
            ((Holder) holder).item_tvLive.setOnClickListener(v -> {
                // roomId must parse as a long, or Long.parseLong throws NumberFormatException.
                if (data.getClassItemStatus() == 2) {//正在上课
                    start(endDateTime, context, data.getUserName(), data.getUserAvatar(), data.getUserNumber(), Long.parseLong(data.getRoomId()), data.getSign(), data.getItemCode(), data, pos, data.getCourseType());
                } else {

                    // A disabled view does not dispatch clicks, so this branch runs only from the
                    // enabled status-4 replay button. Video sources other than 2 do nothing on
                    // tap.
                    if (data.getVideoSource() == 2) {//百加云
                        IndexUtils.getToken(data.getRoomId(), data.getBaijiayunDomain(), data.getUserName(), data.getUserNumber(),context);
                    }
                }
            });
            // Returning here skips only the row-tap listener; everything above is already bound.
            if (mListener == null) return;
            // Row taps report the data index and item, not the adapter position.
            holder.itemView.setOnClickListener(v -> {
                mListener.onItemClick(pos, data);
            });

        } else {
            ((Holder) holder).linear_one.setVisibility(View.GONE);
            ((Holder) holder).linear_private.setVisibility(View.VISIBLE);

            ((Holder) holder).item_time2.setText(data.getClassHour());
            ((Holder) holder).item_teacherName2.setText(data.getTerNickname());
            ((Holder) holder).item_subject2.setText(data.getCourseUnitName());
            ((Holder) holder).tv_courseName2.setText(data.getCourseName());

            // Same end-time derivation as the one-to-one branch, with the same need for a '-' in
            // classHour.
            String[] split = data.getClassHour().split("-");
            String endDateTime = data.getDateStr() + " " + split[1] + ":00";

            // Reached for every classType other than 1: 2 gets the small-class icon and any other
            // value gets the general class icon.
            if (data.getClassType() == 2) {
                ((Holder) holder).img_type2.setBackgroundResource(R.mipmap.icon_small_class);
            } else {
                ((Holder) holder).img_type2.setBackgroundResource(R.mipmap.icon_class);
            }

            // Same expired-first rule and status mapping as the one-to-one button, applied to
            // item_tvLive2. There is no type check here, so the button's state depends only on the
            // expired flag and the status.
            if (data.getExpired() == 1) {//视频过期
                ((Holder) holder).item_tvLive2.setBackground(context.getResources().getDrawable(R.drawable.button_submit_shape7));
                ((Holder) holder).item_tvLive2.setEnabled(false);
                ((Holder) holder).item_tvLive2.setTextColor(context.getResources().getColor(R.color.black_6));
                ((Holder) holder).item_tvLive2.setText("视频过期");
            } else {
                if (data.getClassItemStatus() == 4) {//有回放
                    ((Holder) holder).item_tvLive2.setBackground(context.getResources().getDrawable(R.drawable.irc_back_miss));
                    ((Holder) holder).item_tvLive2.setEnabled(true);
                    ((Holder) holder).item_tvLive2.setTextColor(context.getResources().getColor(R.color.white));
                    ((Holder) holder).item_tvLive2.setText("查看回放");
                } else if (data.getClassItemStatus() == 3) {

                    ((Holder) holder).item_tvLive2.setBackground(context.getResources().getDrawable(R.drawable.irc_back_miss));
                    ((Holder) holder).item_tvLive2.setEnabled(false);
                    ((Holder) holder).item_tvLive2.setTextColor(context.getResources().getColor(R.color.white));
                    ((Holder) holder).item_tvLive2.setText("查看回放");
                } else if (data.getClassItemStatus() == 2) {//进行中

                    ((Holder) holder).item_tvLive2.setBackground(context.getResources().getDrawable(R.drawable.course_status1_shape));
                    ((Holder) holder).item_tvLive2.setEnabled(true);
                    ((Holder) holder).item_tvLive2.setTextColor(context.getResources().getColor(R.color.white));
                    ((Holder) holder).item_tvLive2.setText("开始上课");

                } else if (data.getClassItemStatus() == 1) {
                    ((Holder) holder).item_tvLive2.setBackground(context.getResources().getDrawable(R.drawable.irc_back_miss));
                    ((Holder) holder).item_tvLive2.setEnabled(false);
                    ((Holder) holder).item_tvLive2.setTextColor(context.getResources().getColor(R.color.white));
                    ((Holder) holder).item_tvLive2.setText("开始上课");
                }else if (data.getClassItemStatus() == 6) {
                    ((Holder) holder).item_tvLive2.setBackground(context.getResources().getDrawable(R.drawable.irc_back_miss));
                    ((Holder) holder).item_tvLive2.setEnabled(false);
                    ((Holder) holder).item_tvLive2.setTextColor(context.getResources().getColor(R.color.white));
                    ((Holder) holder).item_tvLive2.setText("未行课");
                } else {
                    ((Holder) holder).item_tvLive2.setBackground(null);
                    ((Holder) holder).item_tvLive2.setEnabled(false);
                    ((Holder) holder).item_tvLive2.setText("");
                }
            }
            ((Holder) holder).item_tvLive2.setOnClickListener(v -> {
                // Same dispatch as item_tvLive: status 2 enters the room through start, otherwise
                // video source 2 fetches a replay token.
                if (data.getClassItemStatus() == 2) {//正在上课
                    start(endDateTime, context, data.getUserName(), data.getUserAvatar(), data.getUserNumber(), Long.parseLong(data.getRoomId()), data.getSign(), data.getItemCode(), data, pos, data.getCourseType());
                } else {
                    if (data.getVideoSource() == 2) {//百加云
                        IndexUtils.getToken(data.getRoomId(), data.getBaijiayunDomain(), data.getUserName(), data.getUserNumber(),context);
                    }
                }
            });

            ((Holder) holder).item_classDetail.setOnClickListener(v -> {
                // Opens the class detail screen keyed by classCode; classType travels with it as
                // an int extra.
                Intent intent=new Intent(context, StudentPrivateClassCourseActivity.class);
                intent.putExtra("classId",data.getClassCode());
                intent.putExtra("classType",data.getClassType());
                context.startActivity(intent);
            });
            // As in the one-to-one branch, a null listener leaves row taps unset.
            if (mListener == null) return;
            holder.itemView.setOnClickListener(v -> {
                mListener.onItemClick(pos, data);
            });
        }

    }


    /**
     * Uses the layout position, so the result matches what is on screen; with a header, position 1
     * maps to data index 0.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }


    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list with a header still yields one row.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    /**
     * Blocks the screen until its single OK button is pressed, because outside taps and the back
     * key are both disabled.
     */
    public void showRefreshDialog(Activity activity, CourseInformation data, int pos) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.Dialog_Transparent).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();

        // Content is set on the window after show(), so the alert_resh layout replaces the
        // dialog's own content. tv_ok must exist in that layout, or the listener call below
        // throws.
        window.setContentView(R.layout.alert_resh);
        TextView tv_ok = window.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(v -> {
            alertDialog.dismiss();
            // Closes the dialog, then re-sends the row tap to the listener with the same index and
            // item; mListener must be non-null here.
            mListener.onItemClick(pos, data);
        });
    }


    /**
     * Asks the server whether the session ending at endDateTime is still running, then either
     * enters the live room or prompts a refresh. The activity parameter supplies the saved token
     * and the dialog, while the success path uses the context field.
     */
    public void start(String endDateTime, Context activity, String userName, String userAvatar, String
            userNumber, long roomId, String sign, String iteamCode, CourseInformation data, int pos, String
                              courseType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("endDateTime", endDateTime);
        // The request carries the token saved in shared preferences under "token". The failure and
        // finish callbacks are empty, so a failed request neither enters the room nor shows the
        // dialog.
        HttpRequest.requestCDPXJYServer(HttpConfig.GETCOURSEISNOTOVER, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int tag, Result<String> result) {
                // Boolean.parseBoolean is true only for "true" in any letter case; any other text,
                // including null, takes the refresh branch.
                if (Boolean.parseBoolean(result.getResult())) {

                    IndexUtils.start(iteamCode, context);

                    // The SDK-wide environment prefix is set from the item's domain before
                    // entering, so it applies to the room opened next.
                    LiveSDK.customEnvironmentPrefix = data.getBaijiayunDomain();
                    // Room type "2" uses the vertical template of LiveSDKWithUI, and every other
                    // value opens the interactive class UI. Both join as a student and show SDK
                    // error messages as toasts.
                    if (!data.getRoomType().equals("2")) {
                        InteractiveClassUI.LiveRoomUserModel userModel = new InteractiveClassUI.LiveRoomUserModel(userName, userAvatar, userNumber, LPConstants.LPUserType.Student);
                        InteractiveClassUI.enterRoom(context, roomId, sign, userModel, msg -> ToastUitl.showToast(msg));

                    } else {
                        LiveSDKWithUI.LiveRoomUserModel userModel = new LiveSDKWithUI.LiveRoomUserModel(userName, userAvatar, userNumber, LPConstants.LPUserType.Student);
                        LiveSDKWithUI.enterRoomWithVerticalTemplate(context, roomId, sign, userModel, msg -> ToastUitl.showToast(msg));
                    }
                } else {
                    // activity is cast to Activity here, so a context that is not an Activity
                    // would throw. The dialog is skipped if that activity is already finishing.
                    if (!((Activity) activity).isFinishing()) {
                        showRefreshDialog((Activity) activity, data, pos);
                    }
                }

            }

            @Override
            public void onFailed(int tag) {

            }

            @Override
            public void onFinish(int tag) {

            }

        }, DataHelper.getStringSF(activity, "token"));

    }


    /**
     * Holds the views of both row groups of item_main_course; onBindViewHolder toggles linear_one
     * and linear_private so that one group shows.
     */
    class Holder extends RecyclerView.ViewHolder {
        public TextView item_time;
        TextView item_teacherName;
        TextView item_subject;
        TextView item_address;
        TextView item_tvLive;
        LinearLayout linear_adress;
        ImageView item_img;

        public TextView item_time2;
        TextView item_teacherName2;
        TextView item_subject2;
        TextView tv_courseName2;
        TextView item_classDetail;
        TextView item_tvLive2;
        ImageView item_img2;
        ImageView img_type2;

        RelativeLayout linear_one;
        RelativeLayout linear_private;

        public Holder(View itemView) {
            super(itemView);
            // The header view is not an item layout, so its holder keeps every field null.
            if (itemView == mHeaderView) return;

            item_time = itemView.findViewById(R.id.item_time);
            item_teacherName = itemView.findViewById(R.id.item_teacherName);
            item_subject = itemView.findViewById(R.id.item_subject);
            item_address = itemView.findViewById(R.id.item_address);
            item_tvLive = itemView.findViewById(R.id.item_tvLive);
            linear_adress = itemView.findViewById(R.id.linear_adress);
            item_img = itemView.findViewById(R.id.item_img);

            item_time2 = itemView.findViewById(R.id.item_time2);
            item_teacherName2 = itemView.findViewById(R.id.item_teacherName2);
            item_subject2 = itemView.findViewById(R.id.item_subject2);
            // tv_courseName2 is looked up by the id tv_courseName, which has no '2' suffix.
            tv_courseName2 = itemView.findViewById(R.id.tv_courseName);
            item_classDetail = itemView.findViewById(R.id.item_classDetail);
            item_tvLive2 = itemView.findViewById(R.id.item_tvLive2);
            item_img2 = itemView.findViewById(R.id.item_img2);
            img_type2 = itemView.findViewById(R.id.img_type2);

            linear_one = itemView.findViewById(R.id.linear_one);
            linear_private = itemView.findViewById(R.id.linear_private);
        }
    }


}
