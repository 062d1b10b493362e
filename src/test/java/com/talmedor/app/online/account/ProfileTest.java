/*
 * Robolectric tests drive the account screens end to end against the test server held by the base
 * class. They cover viewing the current student's info, editing each profile item, the no-student
 * and unfilled cases, a failing avatar upload, and the message list. Each test signs in first,
 * then builds or follows screens, and polls with waitFor until asynchronous server answers reach
 * the views. Private helpers answer the gallery and crop requests by hand, hand a finished
 * screen's result back to its caller, search a view tree for a grade tag, and read the server's
 * message list directly.
 */
package com.talmedor.app.online.account;

import static com.talmedor.app.online.account.AccountTest.text;
import static com.talmedor.app.online.account.AccountTest.texts;
import static com.talmedor.app.online.account.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.talmedor.app.online.AppTest;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.ui.main.activity.MainActivity;
import com.talmedor.app.online.ui.main.activity.MyInfoActivity;
import com.talmedor.app.online.ui.main.activity.MyMessageActivity;
import com.talmedor.app.online.ui.main.activity.MyUpdateAddressActivity;
import com.talmedor.app.online.ui.main.activity.MyUpdateGradeActivity;
import com.talmedor.app.online.ui.main.activity.PersonalInformationActivity;
import com.talmedor.app.online.ui.main.activity.SwitchStudentActivity;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.widget.StringTagView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** J7 my info, J8 edit the profile (birthday, sex, grade, address, avatar), J9 messages. */
public class ProfileTest extends AppTest {

    @Test
    public void myInfoShowsTheStudentInUse() {
        MainActivity main = signIn(MainActivity.class);
        click(main.findViewById(R.id.main_info));
        MyInfoActivity info = next(MyInfoActivity.class);
        // The nickname is polled rather than read at once because the profile arrives
        // asynchronously; once it shows, the other fields are read straight away.
        waitFor(() -> "张小明".equals(text(info, R.id.tv_nickName)));
        assertEquals("S2023001", text(info, R.id.tv_number));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("2010-5-12", text(info, R.id.tv_birthday));
        assertEquals("初一", text(info, R.id.tv_grade));
        assertEquals("城东路8号", text(info, R.id.tv_address));
        // The update control must lead to the editable profile screen, which the next test drives
        // directly.
        click(info.findViewById(R.id.tv_update));
        next(PersonalInformationActivity.class);
    }

    @Test
    public void editEveryProfileItemAndSeeItSaved() throws Exception {
        signIn(MainActivity.class);
        // The profile screen is built directly, not reached by navigation. Waiting for the grade
        // makes sure the server profile has loaded before any edit starts.
        PersonalInformationActivity personal = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        waitFor(() -> "初一".equals(text(personal, R.id.tv_grade)));

        click(personal.findViewById(R.id.linear_updateSex));
        // The sex choice is a dialog, and the latest dialog is the one the previous click opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_girl));
        waitFor(() -> "女".equals(text(personal, R.id.tv_sex)));

        click(personal.findViewById(R.id.linear_updateBirthday));
        // DatePicker months are zero based, so updateDate(2011, 2, 5) is March 5. It shows as
        // 2011-3-5, without zero padding.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) popup.getContentView().findViewById(R.id.datePicker)).updateDate(2011, 2, 5);
        click(popup.getContentView().findViewById(R.id.tv_ok));
        waitFor(() -> "2011-3-5".equals(text(personal, R.id.tv_birthday)));

        click(personal.findViewById(R.id.update_grade));
        MyUpdateGradeActivity grade = next(MyUpdateGradeActivity.class);
        View flow = grade.findViewById(R.id.flow_layout);
        // The grade screen preselects the current grade. findTag walks the tag layout to reach the
        // StringTagView holding each grade.
        assertTrue(findTag(flow, "初一").isSelected());
        click(findTag(flow, "初二"));
        click(grade.findViewById(R.id.tv_ok));
        // The grade screen's result reaches the profile screen only through returnResult. The
        // label is read right after without waiting, so it must change inside the result handling
        // itself.
        returnResult(personal, grade);
        assertEquals("初二", text(personal, R.id.tv_grade));

        click(personal.findViewById(R.id.update_address));
        MyUpdateAddressActivity address = next(MyUpdateAddressActivity.class);
        assertEquals("城东路8号", text(address, R.id.edit_address));
        type(address, R.id.edit_address, "城西路1号");
        click(address.findViewById(R.id.tv_ok));
        returnResult(personal, address);
        assertEquals("城西路1号", text(personal, R.id.tv_address));

        // The upload is judged done once avatarUrl is stored; the file behind that URL is then
        // fetched to prove real image bytes were sent.
        uploadAvatar(personal);
        waitFor(() -> DataHelper.getStringSF(personal, "avatarUrl") != null);
        try (InputStream in = new URL(DataHelper.getStringSF(personal, "avatarUrl")).openStream()) {
            byte[] png = new byte[4];
            // A PNG file begins with one non-ASCII byte followed by the ASCII letters P, N, G, so
            // bytes 1 to 3 must decode to PNG.
            assertEquals(4, in.read(png));
            assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        }

        // A fresh info screen loads the profile again, so matching values show that the edits were
        // saved on the server, not only shown on the edited screen.
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        waitFor(() -> "女".equals(text(info, R.id.tv_sex)));
        assertEquals(Arrays.asList("2011-3-5", "初二", "城西路1号"),
                Arrays.asList(text(info, R.id.tv_birthday), text(info, R.id.tv_grade), text(info, R.id.tv_address)));
    }

    @Test
    public void noStudentUnfilledProfileItemsAndAFailedAvatarUpload() throws Exception {
        // This second account has no bound student, so opening the info screen must end in the
        // bind-a-student toast.
        signIn("13900139000", "qwe456", MainActivity.class);
        Robolectric.buildActivity(MyInfoActivity.class).setup();
        waitFor(() -> "请先绑定学员".equals(ShadowToast.getTextOfLatestToast()));

        // 张小红 has no birthday or address on file
        signIn(MainActivity.class);
        // The student list must hold two rows before its first switch control, the first match
        // findViewById finds, is tapped. The switch then returns to MainActivity.
        View students = Robolectric.buildActivity(SwitchStudentActivity.class).setup().get().findViewById(R.id.irc);
        waitFor(() -> texts(students, R.id.item_studentSn).size() == 2);
        click(students.findViewById(R.id.linear_switch));
        next(MainActivity.class);
        PersonalInformationActivity personal = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        waitFor(() -> "张小红".equals(text(personal, R.id.tv_nickName)));
        // Items without a value show the unfilled placeholder. The address editor then starts
        // empty and shows that placeholder only as its hint.
        assertEquals("未填写", text(personal, R.id.tv_birthday));
        assertEquals("未填写", text(personal, R.id.tv_address));
        click(personal.findViewById(R.id.update_address));
        MyUpdateAddressActivity address = next(MyUpdateAddressActivity.class);
        assertEquals("", text(address, R.id.edit_address));
        assertEquals("未填写", ((EditText) address.findViewById(R.id.edit_address)).getHint().toString());

        // Stopping the server makes the avatar upload fail, which must surface as the failure
        // toast.
        server.stop();
        uploadAvatar(personal);
        waitFor(() -> "修改头像失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void messagesAreListedAndMarkedRead() {
        MainActivity main = signIn(MainActivity.class);
        // messagesOnServer reads the list straight from the server, so the unread flag is checked
        // at the source before and after the screen opens.
        assertTrue(messagesOnServer().contains("\"isReaded\":0"));
        click(main.findViewById(R.id.main_message));
        MyMessageActivity messages = next(MyMessageActivity.class);
        View list = messages.findViewById(R.id.irc);
        waitFor(() -> texts(list, R.id.item_content).size() == 2);
        assertEquals("[课程提醒]  张小明同学，您明天08:30有一节数学课，请准时上课。", texts(list, R.id.item_content).get(0));
        // Merely opening the message list must mark every message read on the server, without any
        // further tap.
        waitFor(() -> !messagesOnServer().contains("\"isReaded\":0"));
        click(messages.findViewById(R.id.tv_back));
        // Going back must leave result code 1 for the calling screen.
        assertEquals(1, shadowOf(messages).getResultCode());

        // An account with no messages shows the empty view and hides the list.
        signIn("13900139000", "qwe456", MainActivity.class);
        MyMessageActivity none = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        waitFor(() -> none.findViewById(R.id.linear_no_course).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.irc).getVisibility());
    }

    /** Picks a picture from the gallery and crops it, as the system apps would answer. */
    private static void uploadAvatar(PersonalInformationActivity personal) throws Exception {
        // External storage must be mounted and both storage permissions granted before the avatar
        // dialog is used. The picked file is written first, so the gallery answer points at a real
        // PNG.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        File picked = new File(root, "picked.png");
        writePng(picked);
        click(personal.findViewById(R.id.update_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.df_myself_personalInfo_openPhtots));
        // No gallery or crop app runs: each started intent is taken from the shadow and answered
        // by hand, in order, pick first and then crop.
        Intent pick = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop answer carries no data, so the cropped image is written beforehand as
        // crop_photo.jpg in external storage. Its content is PNG despite the name.
        writePng(new File(root, "crop_photo.jpg"));
        shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static void writePng(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a blank 8 by 8 ARGB bitmap as PNG; the quality value has no effect on
            // lossless PNG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // The IOException is wrapped in an AssertionError so that it fails the test without a
            // checked throws clause.
            throw new AssertionError(e);
        }
    }

    /** Delivers what the finished screen set as its result to the screen that started it. */
    private static void returnResult(Activity caller, Activity started) {
        // Waits until the started screen has finished. It then passes the started screen's own
        // intent as the request, together with its result code and result data.
        waitFor(started::isFinishing);
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /**
     * Depth-first search for the StringTagView whose item equals text; returns null when no tag
     * matches.
     */
    private static View findTag(View root, String text) {
        if (root instanceof StringTagView && text.equals(((StringTagView) root).getItem())) {
            return root;
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup ends
        // the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findTag(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The message list as the server keeps it (with each message's read state). */
    private static String messagesOnServer() {
        // A one-element array lets the anonymous listener store the body, since it can only
        // capture effectively final locals. The method polls until the body is set, and onFailed
        // never sets it.
        String[] body = new String[1];
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", PHONE);
        // The token saved at sign-in goes with the request, and the PHONE account's mobile is the
        // only parameter.
        HttpRequest.requestCDPXJYServer(HttpConfig.GETMESSLIST, params, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                body[0] = result.getResult();
            }

            @Override
            public void onFailed(int what) {
            }

            @Override
            public void onFinish(int what) {
            }
        }, DataHelper.getStringSF(RuntimeEnvironment.getApplication(), "token"));
        waitFor(() -> body[0] != null);
        return body[0];
    }
}
