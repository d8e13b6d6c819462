/*
 * Robolectric tests that drive the app's "My" area: the profile tab, profiles and albums, follow
 * lists, verification, settings and youth mode. Each test creates users and data through the
 * backend client's data calls and then opens activities and clicks views. It idles the main looper
 * and polls with waitFor until the screen or the server answer matches. The helpers find
 * fragments, lay out RecyclerViews at a fixed size so their rows exist, walk view trees by text,
 * id or class, answer pickers with generated files, and drain started intents until the wanted
 * screen appears. The fields keep the last MainActivity and the profile edit screen so later steps
 * can click on them or pause and resume them to force a reload.
 */
package com.bradatec.qinliao.major.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradatec.qinliao.AppTest;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.major.my.ui.AblumVideoFragment;
import com.bradatec.qinliao.major.my.ui.AboutAsActivity;
import com.bradatec.qinliao.major.my.ui.AuthenticationActivity;
import com.bradatec.qinliao.major.my.ui.AuthenticationStatusActivity;
import com.bradatec.qinliao.major.my.ui.AuthenticationVideoActivity;
import com.bradatec.qinliao.major.my.ui.ChangePersonalActivity;
import com.bradatec.qinliao.major.my.ui.MyAuthenticationActivity;
import com.bradatec.qinliao.major.my.ui.MyFragment;
import com.bradatec.qinliao.major.my.ui.MyProfitActivity;
import com.bradatec.qinliao.major.my.ui.OppositeSexActivity;
import com.bradatec.qinliao.major.my.ui.PersonalAblumVideoActivity;
import com.bradatec.qinliao.major.my.ui.PersonalFragment;
import com.bradatec.qinliao.major.my.ui.PersonaldataActivity;
import com.bradatec.qinliao.major.my.ui.PersonalinformationActivity;
import com.bradatec.qinliao.major.my.ui.RechargeActivity;
import com.bradatec.qinliao.major.my.ui.RelationListActivity;
import com.bradatec.qinliao.major.my.ui.RepeatPassWordActivity;
import com.bradatec.qinliao.major.my.ui.SettingActivity;
import com.bradatec.qinliao.major.my.ui.SplachActivity;
import com.bradatec.qinliao.major.my.ui.UploadAlbumVideoActivity;
import com.bradatec.qinliao.major.my.ui.YouthModelActivity;
import com.bradatec.qinliao.major.my.ui.YouthPassWordActivity;
import com.bradatec.qinliao.major.publicwidget.WebViewActivity;
import com.bradatec.qinliao.major.square.ui.SquareFragment;
import com.bradatec.qinliao.utils.AESUtil;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import standin.backend.BackendServer;
import standin.backend.Payments;
import standin.backend.FileStore;

/** J60-J70, J76, J77: the "My" tab, profiles, album, follows, verification, settings and youth mode. */
public class MyJobsTest extends AppTest {

    /**
     * Set by openMy, openMainForTokens and the square step of the follow test, and read afterwards
     * to find tab radio buttons and fragments on the same MainActivity instance.
     */
    private MainActivity mMain;

    /** Logs in, opens MainActivity and switches to the "My" tab; waits until the widget answer is shown. */
    private MyFragment openMy(BackendServer.Client me, String nickname) {
        // Checking the tab's radio button switches tabs. The idle that follows runs the posted
        // fragment work so the MyFragment is attached before the manager is searched.
        mMain = open(MainActivity.class);
        ((RadioButton) mMain.findViewById(R.id.mRBMy)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        MyFragment f = fragment(mMain, MyFragment.class);
        // The name check is re-evaluated on every poll, so it passes only after the tab has bound
        // the widget answer, and counts and ids read afterwards come from that same answer.
        waitFor("my tab", () -> nickname.equals(text(f.getView(), R.id.mTVName)));
        return f;
    }

    /**
     * Scans only the activity's top-level support fragments and returns the first one that is an
     * instance of the class, subclasses included. It throws an AssertionError naming the class, so
     * a missing tab fails with a readable message instead of a NullPointerException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static void clickIn(View root, int id) {
        // The idle after the click runs what the click posted, such as an activity start, before
        // the caller looks for it.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass so that Utils.isFastClick accepts the next tap. */
    private static void later() {
        // Advances the main looper clock by one second and runs every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits until a matching screen is started; others started meanwhile (e.g. MainActivity's youth-mode prompt) are passed over. */
    private static Intent next(Predicate<Intent> what, String name) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitFor(name, () -> {
            Intent i;
            // getNextStartedActivity removes each intent it returns, so non-matching intents
            // drained here are gone for good. Intents queued after the match stay queued for the
            // next call.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (what.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static Intent next(Class<?> cls) {
        // Matches on the component's class name, so implicit intents such as ACTION_VIEW or a
        // permission request never match this form.
        return next(i -> i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()), cls.getSimpleName());
    }

    @Test
    public void myTabShowsCountsLevelAndWidgetsOpenTheirScreens() {
        BackendServer.Client me = loginExisting("13900000001", "小张", "man");
        BackendServer.Client fan = server.register("13900000002", "粉丝甲", "woman");
        BackendServer.Client idol = server.register("13900000003", "偶像乙", "woman");
        // One follower and one followee give the expected "1" in both the follow and fans counters
        // below.
        fan.data("POST", "/user-application/userFans/attention", map("attention", "true", "toUserId", "" + me.userId));
        me.data("POST", "/user-application/userFans/attention", map("attention", "true", "toUserId", "" + idol.userId));
        // The expected id and level are read from the same endpoint the tab uses rather than
        // written into the test.
        JsonObject widget = me.data("GET", "/user-application/userInfo/my/main/widget?clientType=ANDROID", null).getAsJsonObject();

        MyFragment f = openMy(me, "小张");
        View v = f.getView();
        assertEquals("1", text(v, R.id.mTVFollow));
        assertEquals("1", text(v, R.id.mTVFans));
        assertEquals("配聊号:" + widget.getAsJsonObject("baseInfo").get("qinliaoId").getAsString(), text(v, R.id.mTVId));
        assertEquals(widget.getAsJsonObject("regimeInfo").getAsJsonObject("userLevelInfo").get("level").getAsString(), text(v, R.id.tv_level));
        // The app's static user id must equal the logged-in server user once the tab is shown.
        assertEquals(me.userId, Constants.UserId);

        RecyclerView grid = v.findViewById(R.id.mRVList);
        assertEquals(Arrays.asList("我的收益", "家族", "贵族", "充值"), column(grid, R.id.mTVWidGetName));
        clickWidget(grid, "我的收益");
        next(MyProfitActivity.class);
        clickWidget(grid, "充值");
        next(RechargeActivity.class);
        clickWidget(grid, "贵族");
        // The noble widget opens a web page whose "url" extra is the app's noble-centre constant.
        assertEquals(Constants.NOBLECENTER, next(WebViewActivity.class).getStringExtra("url"));
        clickWidget(grid, "家族");
        // The family widget switches MainActivity's bottom tab instead of starting a screen.
        assertTrue(((RadioButton) mMain.findViewById(R.id.mRBFamily)).isChecked());
    }

    private static void clickWidget(RecyclerView grid, String name) {
        // Matches the widget label exactly and clicks the first row with that label. Only rows
        // laid out by rows() are searched.
        for (View item : rows(grid)) {
            if (name.equals(text(item, R.id.mTVWidGetName))) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no widget " + name);
    }

    @Test
    public void mysteryManSwitchIsStored() {
        BackendServer.Client me = loginExisting("13900000011", "神秘人", "man");
        MyFragment f = openMy(me, "神秘人");
        CheckBox box = f.getView().findViewById(R.id.checkbox);
        // Each click toggles the box, and each state is checked on the server rather than on the
        // view.
        box.performClick();
        waitFor("stored on", () -> mystery(me));
        box.performClick();
        waitFor("stored off", () -> !mystery(me));
    }

    private static boolean mystery(BackendServer.Client c) {
        // Queries the server on every poll and reads mysteryMenSetting.enable from the widget
        // answer.
        return c.data("GET", "/user-application/userInfo/my/main/widget?clientType=ANDROID", null).getAsJsonObject()
                .getAsJsonObject("mysteryMenSetting").get("enable").getAsBoolean();
    }

    /** Another user with a filled profile, photos (and one video) and three roses received from a third user. */
    private BackendServer.Client profiled(int photos) {
        // The phone numbers are fixed, so each test calls this at most once. The photo urls are
        // p0.png through p(photos-1).png, in order.
        BackendServer.Client other = server.register("13900000021", "小美", "woman");
        other.data("POST", "/user-application/userInfo/modify", map("place", "广州市", "constellation", "天蝎座",
                "education", "本科", "height", "165cm", "profession", "教师", "signature", "你好呀"));
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < photos; i++) urls.add(BackendServer.BASE + "/files/album/p" + i + ".png");
        other.data("POST", "/user-application/photoAlbum/addPhoto", map("fileType", "PHOTO", "photoUrl", urls));
        other.data("POST", "/user-application/photoAlbum/addPhoto", map("fileType", "VIDEO",
                "photoUrl", Collections.singletonList(BackendServer.BASE + "/files/album/v.mp4")));
        BackendServer.Client giver = server.register("13900000022", "送礼人", "man");
        // The recharge order is created and marked paid through Payments before the gift is sent.
        // The assertTrue fails the test at once if marking it paid does not succeed.
        String order = giver.data("POST", "/finance-application/recharge/order/create", map("panelId", "1", "payType", "WECHAT"))
                .getAsJsonObject().get("tradeNo").getAsString();
        assertTrue(Payments.markOrderPaid(server, order));
        giver.data("POST", "/gift-application/giftRecord/gift/send", map("targetId", "101", "num", "3",
                "receiveUserIds", Collections.singletonList("" + other.userId)));
        return other;
    }

    private static PersonalinformationActivity openProfile(int userId, String nickname) {
        // Returns only the activity, so callers of this form cannot pause and resume it later.
        return profile(userId, nickname).get();
    }

    private static ActivityController<PersonalinformationActivity> profile(int userId, String nickname) {
        // The profile screen reads the user to show from the int extra "mUserid".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonalinformationActivity.class).putExtra("mUserid", userId);
        // setup() runs create, start and resume and makes the window visible. The wait then holds
        // until the name from the profile answer is bound.
        ActivityController<PersonalinformationActivity> c = Robolectric.buildActivity(PersonalinformationActivity.class, i).setup();
        waitFor("profile", () -> nickname.equals(text(c.get().getWindow().getDecorView(), R.id.mTextName_personal)));
        return c;
    }

    /** Lays the list out at screen size and returns its rows. */
    private static List<View> rows(RecyclerView rv) {
        // Robolectric gives a RecyclerView no layout pass of its own. Measuring at exactly 720 by
        // 4000 and laying it out makes the adapter bind rows into children. Only rows that fit in
        // the 4000-pixel height are returned, because getChildCount counts attached children only.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** The texts of one view id in every row. */
    private static List<String> column(RecyclerView rv, int id) {
        // Rows that lack the id, or whose view with that id is not a TextView, are skipped, so the
        // result can be shorter than the row count.
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) {
            View t = row.findViewById(id);
            if (t instanceof TextView) out.add(((TextView) t).getText().toString());
        }
        return out;
    }

    @Test
    public void profileShowsPhotosDetailsAndReceivedGifts() {
        BackendServer.Client other = profiled(2);
        loginExisting("13900000023", "访客", "man");
        ActivityController<PersonalinformationActivity> c = profile(other.userId, "小美");
        View v = c.get().getWindow().getDecorView();
        assertEquals("你好呀", text(v, R.id.mTVDesc));
        assertEquals("广州市", text(v, R.id.mTVCity));
        // Height and profession from the modify call are shown joined by a middle dot.
        assertEquals("165cm·教师", text(v, R.id.mTVHighPro));
        waitFor("photos", () -> v.findViewById(R.id.mBan).getVisibility() == View.VISIBLE);
        // 2 张照片 + 1 个视频
        assertEquals(3, rows(v.findViewById(R.id.mRVThumbnail)).size());
        // With two photos the "more" entry stays hidden. The seven-photo test expects it shown
        // with the count "2".
        assertEquals(View.GONE, v.findViewById(R.id.mLLMore).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.mLLFollow).getVisibility());

        // instantiateItem on the pager's adapter returns the fragment for page 0, so its view can
        // be searched directly.
        View info = ((PersonalFragment) ((ViewPager) v.findViewById(R.id.mVPPersonal))
                .getAdapter().instantiateItem(v.findViewById(R.id.mVPPersonal), 0)).getView();
        // the tab shows the gifts of a profile answer that comes after it is laid out (on a device, within the first
        // frame; here the answer may come first), so the page returns to the front and reloads the profile
        c.pause().resume();
        List<String> values = column(info.findViewById(R.id.mPersonRecyclerView), R.id.mValue);
        assertTrue(values.toString(), values.contains("天蝎座") && values.contains("广州市") && values.contains("本科"));
        RecyclerView gifts = info.findViewById(R.id.mRVGIFT);
        waitFor("gifts", () -> Collections.singletonList("玫瑰").equals(column(gifts, R.id.mTVGiftName)));
        assertEquals(Collections.singletonList("x3"), column(gifts, R.id.mTVnumber));
    }

    @Test
    public void albumAndVideosOpenFromTheProfile() {
        // Seven photos, p0.png to p6.png, are added, which is enough to make the "more" entry
        // appear.
        BackendServer.Client other = profiled(7);
        loginExisting("13900000024", "访客", "man");
        PersonalinformationActivity p = openProfile(other.userId, "小美");
        View pv = p.getWindow().getDecorView();
        // the photo list answer shows the entry with its count
        waitFor("more 2", () -> pv.findViewById(R.id.mLLMore).getVisibility() == View.VISIBLE && "2".equals(text(pv, R.id.mTVNumber)));
        // 再看另一位用户的资料后回到小美的资料
        BackendServer.Client b = server.register("13900000025", "小丽", "woman");
        b.data("POST", "/user-application/photoAlbum/addPhoto", map("fileType", "PHOTO", "photoUrl", Collections.singletonList(BackendServer.BASE + "/files/album/b.png")));
        openProfile(b.userId, "小丽").finish();
        click(p, R.id.mLLMore);
        Intent next = next(PersonalAblumVideoActivity.class);

        // The intent captured from the profile is opened as a real activity so the album and video
        // pages can be inspected.
        PersonalAblumVideoActivity a = open(PersonalAblumVideoActivity.class, next);
        AblumVideoFragment album = (AblumVideoFragment) ((ViewPager) a.findViewById(R.id.mVP))
                .getAdapter().instantiateItem(a.findViewById(R.id.mVP), 0);
        AblumVideoFragment video = (AblumVideoFragment) ((ViewPager) a.findViewById(R.id.mVP))
                .getAdapter().instantiateItem(a.findViewById(R.id.mVP), 1);
        RecyclerView photos = album.getView().findViewById(R.id.mRVAlbum);
        // Waits for all seven photo rows and for the first row to have its image view bound.
        waitFor("album", () -> rows(photos).size() == 7 && rows(photos).get(0).findViewById(R.id.iv_img) != null);
        RecyclerView videos = video.getView().findViewById(R.id.mRVVideo);
        waitFor("videos", () -> rows(videos).size() == 1 && rows(videos).get(0).findViewById(R.id.player) != null);
        // 他人的相册不显示删除
        assertEquals(View.GONE, rows(photos).get(0).findViewById(R.id.tv_2).getVisibility());

        // Row 3 maps to p3.png, because photos were added as p0 to p6 in order. The tap must start
        // an implicit ACTION_VIEW intent whose data is that url.
        rows(photos).get(3).findViewById(R.id.iv_img).performClick();
        Intent preview = next(i -> Intent.ACTION_VIEW.equals(i.getAction()), "preview");
        assertEquals(BackendServer.BASE + "/files/album/p3.png", preview.getData().toString());
    }

    // ---------- J64 / J65 ----------

    private static JsonObject details(BackendServer.Client c) {
        // Reads the logged-in user's own details from the server, so the edit steps below are
        // checked against stored values.
        return c.data("GET", "/user-application/userInfo/loadOneselfDetails", null).getAsJsonObject();
    }

    private static View byText(View root, String text) {
        // Depth-first and pre-order with an exact text match, returning the first matching view or
        // null when none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = byText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static View dialogView() {
        // Uses the most recently shown dialog, so it must be called after the click that opens it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A local file as the system picker would return it. */
    private static Uri file(String name, int size) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] data = new byte[size];
        // The random generator is seeded with the size, so a given size always produces the same
        // bytes. The file lands in the app cache dir and is overwritten if the name is reused.
        new Random(size).nextBytes(data);
        Files.write(f.toPath(), data);
        return Uri.fromFile(f);
    }

    /** Answers the picker the screen opened (directly or through a fragment) with these files. */
    private static void pick(Activity a, Uri... uris) {
        // Takes the pending start-for-result, and receiveResult sends the answer to whoever
        // started it, activity or fragment.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        Intent data = new Intent().setData(uris[0]);
        // A single uri goes only in the data field. For several uris a ClipData is added that also
        // repeats the first uri, so a multi-pick reader sees all of them.
        if (uris.length > 1) {
            ClipData clip = ClipData.newRawUri("", uris[0]);
            for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
            data.setClipData(clip);
        }
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity fetches the upload tokens the Qiniu uploads use. */
    private void openMainForTokens() {
        // Clearing both tokens first means the wait passes only after this MainActivity has
        // fetched fresh ones, not on values left over from an earlier test.
        Constants.QiNiuImgToken = "";
        Constants.QiNiuVideoToken = "";
        mMain = open(MainActivity.class);
        waitFor("upload tokens", () -> !"".equals(Constants.QiNiuImgToken) && !"".equals(Constants.QiNiuVideoToken));
    }

    private PersonaldataActivity mData;
    /**
     * Kept so a test can call pause().resume() on the edit screen to make it reload the profile
     * after a child screen saves.
     */
    private ActivityController<PersonaldataActivity> mDataController;

    /** Own profile -> toolbar edit -> PersonaldataActivity. */
    private PersonaldataActivity openEdit(BackendServer.Client me, String nickname) {
        PersonalinformationActivity p = openProfile(me.userId, nickname);
        // The toolbar's right-hand edit icon must be visible on one's own profile.
        assertEquals(View.VISIBLE, p.findViewById(R.id.mToolbar_img_right).getVisibility());
        // A pause before the tap, because an earlier tap may still be inside the fast-click
        // window.
        later();
        click(p, R.id.mToolbar_img_right);
        Intent edit = next(PersonaldataActivity.class);
        mDataController = Robolectric.buildActivity(PersonaldataActivity.class, edit).setup();
        mData = mDataController.get();
        waitFor("details", () -> nickname.equals(text(mData.getWindow().getDecorView(), R.id.mTextName)));
        return mData;
    }

    @Test
    public void editMyProfileThroughEachPickerAndScreen() throws Exception {
        BackendServer.Client me = loginExisting("13900000031", "阿强", "man");
        openMainForTokens();
        PersonaldataActivity a = openEdit(me, "阿强");
        View v = a.getWindow().getDecorView();
        // An empty profession is shown as the placeholder text.
        assertEquals("未设置", text(v, R.id.mTextOccupation));

        // 昵称：ChangePersonalActivity 保存后回到资料页重新加载
        click(a, R.id.mRelatChangeName);
        Intent change = next(ChangePersonalActivity.class);
        ChangePersonalActivity ch = open(ChangePersonalActivity.class, change);
        assertEquals("阿强", text(ch.getWindow().getDecorView(), R.id.et_username));
        type(ch, R.id.et_username, "强哥");
        click(ch, R.id.tv_right_toolbar);
        waitForToast("保存成功");
        assertTrue(ch.isFinishing());
        // The edit screen reloads only when it returns to the front, so it is paused and resumed
        // after the child screen finishes.
        mDataController.pause().resume();
        waitFor("nickname", () -> "强哥".equals(text(v, R.id.mTextName)));

        // 心仪异性：OppositeSexActivity（flag 0 直接保存）
        click(a, R.id.mRelate_opposite_sex);
        OppositeSexActivity os = open(OppositeSexActivity.class, next(OppositeSexActivity.class));
        type(os, R.id.et_username, "温柔");
        click(os, R.id.tv_right_toolbar);
        waitFor("opposite sex", () -> os.isFinishing());
        mDataController.pause().resume();
        waitFor("opposite sex shown", () -> "温柔".equals(text(v, R.id.mTextopposite_sex)));

        // 职业：滚轮选项
        click(a, R.id.mRelate_Occupation);
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.mWV)).setCurrentItem(2);
        wheel.findViewById(R.id.mTVSure).performClick();
        waitForToast("修改成功");
        waitFor("profession", () -> "教师".equals(text(v, R.id.mTextOccupation)));

        // 星座、城市（三级联动）、生日（日期选择，默认今天）
        click(a, R.id.mRelatConstellation);
        View cp = dialogView();
        List<View> pickers = new ArrayList<>();
        // Collects every NumberPicker in the dialog by exact class. The first one holds the
        // constellation, and value 7 is expected to save the constellation checked below.
        collect(cp, NumberPicker.class, pickers);
        ((NumberPicker) pickers.get(0)).setValue(7);
        byText(cp, "确定").performClick();
        waitFor("constellation", () -> "天蝎座".equals(details(me).get("constellation").getAsString()));
        click(a, R.id.mRelate_address);
        // The submit view is found by its tag. Confirming with the default selection is expected
        // to store the place string asserted next.
        dialogView().findViewWithTag("submit").performClick();
        waitFor("place", () -> "北京市北京市东城区".equals(details(me).get("place").getAsString()));
        click(a, R.id.mRelatdata);
        byText(dialogView(), "确定").performClick();
        // The date picker opens on today, so confirming it unchanged should store today's date in
        // yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        waitFor("birthday", () -> today.equals(details(me).get("birthday").getAsString()));
        waitFor("shown again", () -> "天蝎座".equals(text(v, R.id.mTextConstellation))
                && "北京市北京市东城区".equals(text(v, R.id.mTextCity)) && today.equals(text(v, R.id.mTextData)));

        // 头像：选图 -> 七牛 -> modify avatarUrl
        click(a, R.id.mRelatChoosePict);
        byText(dialogView(), "从相册选择").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(a, file("face.png", 300));
        waitFor("avatar", () -> details(me).get("avatarUrl").getAsString().endsWith("face.png"));
        // The store key is the avatar url with the server base and "/files/" removed. Its length
        // must equal the 300 generated bytes, which shows the whole file was uploaded.
        String key = details(me).get("avatarUrl").getAsString().replace(BackendServer.BASE + "/files/", "");
        assertEquals(300, FileStore.get(key).length);
    }

    @Test
    public void profileEditRefusesEmptyTakenAndFixedValues() {
        // A second user is registered first so that the nickname tried below is already taken.
        server.register("13900000032", "已有人", "woman");
        BackendServer.Client me = loginExisting("13900000033", "阿东", "man");
        PersonaldataActivity a = openEdit(me, "阿东");
        click(a, R.id.mRelatSex);
        waitForToast("性别不可更改");
        click(a, R.id.mRelate_opposite_sex);
        OppositeSexActivity os = open(OppositeSexActivity.class, next(OppositeSexActivity.class));
        // Saving with an empty field must raise a toast and keep the screen open.
        click(os, R.id.tv_right_toolbar);
        waitForToast("不能为空");
        assertFalse(os.isFinishing());
        click(a, R.id.mRelatChangeName);
        ChangePersonalActivity ch = open(ChangePersonalActivity.class, next(ChangePersonalActivity.class));
        type(ch, R.id.et_username, "已有人");
        click(ch, R.id.tv_right_toolbar);
        waitForToast("昵称已被使用");
        assertFalse(ch.isFinishing());
        // After the rejected rename, the stored nickname must still be the original one.
        assertEquals("阿东", details(me).get("nickname").getAsString());
    }

    @Test
    public void addAndDeleteAlbumPhotosAndVideos() throws Exception {
        BackendServer.Client me = loginExisting("13900000041", "阿华", "man");
        // One photo added beforehand makes the upload list start with exactly one row.
        me.data("POST", "/user-application/photoAlbum/addPhoto", map("fileType", "PHOTO",
                "photoUrl", Collections.singletonList(BackendServer.BASE + "/files/album/old.png")));
        openMainForTokens();
        PersonaldataActivity d = openEdit(me, "阿华");

        click(d, R.id.mRelatAlbum);
        UploadAlbumVideoActivity a = open(UploadAlbumVideoActivity.class, next(UploadAlbumVideoActivity.class));
        RecyclerView list = a.findViewById(R.id.mRVAlbum);
        waitFor("old photo", () -> rows(list).size() == 1 && rows(list).get(0).findViewById(R.id.iv_img) != null);
        click(a, R.id.mBtnUpload);
        // Two picked files plus the existing photo give three rows and three stored photos.
        pick(a, file("a1.png", 100), file("a2.png", 200));
        waitFor("uploaded", () -> rows(list).size() == 3);
        assertEquals(3, album(me, "PHOTO").size());

        // Deleting row 0 removes the older photo, as the contains check below confirms.
        rows(list).get(0).findViewById(R.id.tv_2).performClick();
        waitForToast("删除成功");
        assertEquals(2, rows(list).size());
        assertEquals(2, album(me, "PHOTO").size());
        assertTrue(album(me, "PHOTO").toString().contains("a1.png") && !album(me, "PHOTO").toString().contains("old.png"));

        // 视频
        click(d, R.id.mRelatVideo);
        UploadAlbumVideoActivity va = open(UploadAlbumVideoActivity.class, next(UploadAlbumVideoActivity.class));
        RecyclerView vlist = va.findViewById(R.id.mRVAlbum);
        click(va, R.id.mBtnUpload);
        pick(va, file("clip.mp4", 500));
        waitFor("video uploaded", () -> rows(vlist).size() == 1 && rows(vlist).get(0).findViewById(R.id.iv_img2) != null);
        assertTrue(album(me, "VIDEO").toString().contains("clip.mp4"));
        // Tapping the video's image deletes it. Afterwards a row 0 is still expected but without
        // that image view.
        rows(vlist).get(0).findViewById(R.id.iv_img2).performClick();
        waitFor("video deleted", () -> album(me, "VIDEO").isEmpty() && rows(vlist).get(0).findViewById(R.id.iv_img2) == null);
    }

    /** The user's album as the server keeps it, urls decrypted. */
    private static List<String> album(BackendServer.Client c, String type) {
        List<String> out = new ArrayList<>();
        // The server returns album urls encrypted, and each one is decrypted with AESUtil before
        // it is compared.
        for (JsonElement e : c.data("GET", "/user-application/photoAlbum/photoList?fileType=" + type + "&userId=" + c.userId, null)
                .getAsJsonObject().getAsJsonArray("photoAlbumList")) {
            out.add(AESUtil.decrypt(e.getAsJsonObject().get("photoUrl").getAsString()));
        }
        return out;
    }

    // ---------- J66 / J67 ----------

    @Test
    public void followAndFansListsOpenProfiles() {
        BackendServer.Client me = loginExisting("13900000051", "阿明", "man");
        BackendServer.Client a = server.register("13900000052", "关注的人", "woman");
        BackendServer.Client b = server.register("13900000053", "粉丝甲", "woman");
        me.data("POST", "/user-application/userFans/attention", map("attention", "true", "toUserId", "" + a.userId));
        b.data("POST", "/user-application/userFans/attention", map("attention", "true", "toUserId", "" + me.userId));
        MyFragment f = openMy(me, "阿明");

        // Waits out the fast-click window before tapping the fans counter.
        later();
        clickIn(f.getView(), R.id.mLLFans);
        Intent fans = next(RelationListActivity.class);
        // fans_flag 1 makes the list screen open on pager page 1, the fans list, while page 0
        // holds the follows.
        assertEquals(1, fans.getIntExtra("fans_flag", -1));
        RelationListActivity r = open(RelationListActivity.class, fans);
        ViewPager pager = r.findViewById(R.id.mViewPagerFans);
        assertEquals(1, pager.getCurrentItem());
        // relation() uses instantiateItem, which gives back the fragment for each page, so both
        // lists can be read without swiping.
        RecyclerView follows = relation(pager, 0), fanList = relation(pager, 1);
        waitFor("lists", () -> column(follows, R.id.mTextName).equals(Collections.singletonList("关注的人"))
                && column(fanList, R.id.mTextName).equals(Collections.singletonList("粉丝甲")));
        // 关注列表不显示关注按钮，粉丝列表显示
        assertEquals(View.GONE, rows(follows).get(0).findViewById(R.id.mButtonfollow).getVisibility());
        assertEquals(View.VISIBLE, rows(fanList).get(0).findViewById(R.id.mButtonfollow).getVisibility());

        // Tapping a fan row must open that fan's profile, carrying the fan's id in "mUserid".
        rows(fanList).get(0).findViewById(R.id.mRelate_follow_personal).performClick();
        Intent profile = next(PersonalinformationActivity.class);
        assertEquals(b.userId, profile.getIntExtra("mUserid", 0));
    }

    private static RecyclerView relation(ViewPager pager, int tab) {
        // instantiateItem returns the page's fragment, and its view must already exist for the
        // lookup below.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        return f.getView().findViewById(R.id.mRelationRecyclerView);
    }

    private static boolean follows(BackendServer.Client c, int userId) {
        // isMyAttention is seen from the caller's side, true when the caller follows the given
        // user.
        return c.data("GET", "/user-application/userInfo/details?toUserId=" + userId, null).getAsJsonObject()
                .getAsJsonObject("relationInfo").get("isMyAttention").getAsBoolean();
    }

    @Test
    public void followAndUnfollowFromProfileFeedAndFansList() {
        BackendServer.Client me = loginExisting("13900000061", "阿亮", "man");
        BackendServer.Client star = server.register("13900000062", "明星", "woman");
        BackendServer.Client poster = server.register("13900000063", "发帖人", "woman");
        BackendServer.Client fan = server.register("13900000064", "老粉", "woman");
        // The post makes the square feed have at least one row to open the menu on.
        poster.data("POST", "/community-square-application/community/posts/addPosts", map("content", "今天天气好"));
        fan.data("POST", "/user-application/userFans/attention", map("attention", "true", "toUserId", "" + me.userId));

        // 个人主页
        PersonalinformationActivity p = openProfile(star.userId, "明星");
        click(p, R.id.mLLFollow);
        ImageView followIcon = p.findViewById(R.id.mCBFollow);
        // Follow state is read from the resource the icon's drawable was created from.
        waitFor("followed", () -> shadowOf(followIcon.getDrawable()).getCreatedFromResId() == R.drawable.personfollowture);
        assertTrue(follows(me, star.userId));
        // Waits before the second tap so the fast-click guard does not swallow the unfollow.
        later();
        click(p, R.id.mLLFollow);
        waitFor("unfollowed", () -> !follows(me, star.userId));

        // 广场动态的“更多”菜单
        mMain = open(MainActivity.class);
        ((RadioButton) mMain.findViewById(R.id.mRBSquare)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager squarePager = fragment(mMain, SquareFragment.class)
                .getView().findViewById(R.id.mVPSquare);
        RecyclerView posts = ((Fragment) squarePager.getAdapter().instantiateItem(squarePager, 0)).getView().findViewById(R.id.mRVList);
        waitFor("feed", () -> !rows(posts).isEmpty() && rows(posts).get(0).findViewById(R.id.iv_add_msg) != null);
        rows(posts).get(0).findViewById(R.id.iv_add_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu of the post's "more" button is the last rc_list list in the window.
        RecyclerView menu = dialogPlusList(mMain.getWindow().getDecorView());
        View followItem = rows(menu).get(0);
        assertEquals("关注", text(followItem, R.id.tv_name));
        followItem.performClick();
        waitFor("followed poster", () -> follows(me, poster.userId));

        // 粉丝列表里的关注按钮
        Intent fans = new Intent(RuntimeEnvironment.getApplication(), RelationListActivity.class).putExtra("fans_flag", 1).putExtra("mPagestate", 0);
        RelationListActivity r = open(RelationListActivity.class, fans);
        RecyclerView fanList = relation(r.findViewById(R.id.mViewPagerFans), 1);
        waitFor("fans", () -> column(fanList, R.id.mTextName).equals(Collections.singletonList("老粉")));
        CheckBox box = rows(fanList).get(0).findViewById(R.id.mButtonfollow);
        assertEquals("关注", box.getText().toString());
        box.performClick();
        waitFor("followed back", () -> follows(me, fan.userId));
        assertEquals("已关注", box.getText().toString());
        // another row view bound to that record shows it followed too
        RecyclerView.Adapter rowsAdapter = fanList.getAdapter();
        // Binding a freshly created holder for position 0 checks that the follow state is kept in
        // the adapter's data and not only in the old checkbox view.
        RecyclerView.ViewHolder rebound = rowsAdapter.createViewHolder(fanList, rowsAdapter.getItemViewType(0));
        rowsAdapter.bindViewHolder(rebound, 0);
        assertEquals("已关注", ((CheckBox) rebound.itemView.findViewById(R.id.mButtonfollow)).getText().toString());
        rows(fanList).get(0).findViewById(R.id.mButtonfollow).performClick();
        waitFor("unfollowed fan", () -> !follows(me, fan.userId));
        // ShadowToast.showedToast("") is true if any toast with empty text was shown during the
        // test.
        assertFalse("empty toast after a follow", org.robolectric.shadows.ShadowToast.showedToast(""));
    }

    /** The menu list of the DialogPlus sheet (added last to the window). */
    private static RecyclerView dialogPlusList(View root) {
        List<View> found = new ArrayList<>();
        // Collects every view with that id in traversal order. An empty result makes the get below
        // throw IndexOutOfBoundsException.
        collect(root, R.id.rc_list, found);
        return (RecyclerView) found.get(found.size() - 1);
    }

    private static void collect(View v, Object idOrClass, List<View> out) {
        // An int id passed in is boxed to an Integer and compared by value with the boxed view id.
        // A Class is compared for exact class only, so subclasses are not matched.
        if (idOrClass.equals(v.getId()) || idOrClass.equals(v.getClass())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), idOrClass, out);
        }
    }

    // ---------- J68 / J69 / J70 ----------

    private MyAuthenticationActivity openHub(MyFragment f) {
        // The hub is opened from the "My" tab, and the wait holds until the name-status text is no
        // longer empty.
        clickIn(f.getView(), R.id.mRLAuthentication);
        MyAuthenticationActivity hub = open(MyAuthenticationActivity.class, next(MyAuthenticationActivity.class));
        waitFor("status", () -> !"".equals(text(hub.getWindow().getDecorView(), R.id.mTVStateName)));
        return hub;
    }

    /**
     * These are the three permissions granted before the real-person button may open the recording
     * screen.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void verificationHubShowsStatesAndOpensStatusPages() {
        BackendServer.Client me = loginExisting("13900000071", "阿认", "man");
        MyFragment f = openMy(me, "阿认");
        MyAuthenticationActivity hub = openHub(f);
        View v = hub.getWindow().getDecorView();
        assertEquals("未认证", text(v, R.id.mTVStateName));
        assertEquals("未认证", text(v, R.id.mTVStatePersonal));
        click(hub, R.id.mRLRealName);
        next(AuthenticationActivity.class);
        // 没有权限：只申请权限，不进入录制页
        click(hub, R.id.mRLRealPersonal);
        // With no permissions granted, the button only starts the system permission request.
        next(i -> PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()), "permission request");
        Intent i;
        // Drains the rest of the hub's started intents and fails if any of them is the recording
        // screen.
        while ((i = shadowOf(hub).getNextStartedActivity()) != null) assertTrue(i.getComponent() == null
                || !AuthenticationVideoActivity.class.getName().equals(i.getComponent().getClassName()));

        // 服务端已记录实名与真人认证后
        me.data("POST", "/user-application/userCertification/", map("realName", "张三", "idcard", "110101199001011234"));
        me.data("POST", "/user-application/realPeopleAuthRecord/apply", map("videoSampleUrl", BackendServer.BASE + "/files/v.mp4"));
        hub = open(MyAuthenticationActivity.class, hub.getIntent());
        View v2 = hub.getWindow().getDecorView();
        waitFor("verified", () -> "已认证".equals(text(v2, R.id.mTVStateName)) && "已认证".equals(text(v2, R.id.mTVStatePersonal)));
        click(hub, R.id.mRLRealName);
        AuthenticationStatusActivity name = open(AuthenticationStatusActivity.class, next(AuthenticationStatusActivity.class));
        // The name check's status page and the real-person status page show different success
        // texts.
        assertEquals("认证成功", text(name.getWindow().getDecorView(), R.id.tv_status));
        click(hub, R.id.mRLRealPersonal);
        AuthenticationStatusActivity people = open(AuthenticationStatusActivity.class, next(AuthenticationStatusActivity.class));
        assertEquals("认证通过", text(people.getWindow().getDecorView(), R.id.tv_status));
        assertEquals(View.GONE, people.findViewById(R.id.btn).getVisibility());

        // 认证失败页：重新认证（已授权）进入录制页
        Intent failed = new Intent(RuntimeEnvironment.getApplication(), AuthenticationStatusActivity.class)
                .putExtra("type", "ReadPeople").putExtra("realPeopleAuthStatus", 3);
        AuthenticationStatusActivity retry = open(AuthenticationStatusActivity.class, failed);
        assertEquals("认证失败\n具体原因请联系客服", text(retry.getWindow().getDecorView(), R.id.tv_status));
        // Once the permissions are granted, the retry button goes straight to the recording
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA_PERMISSIONS);
        click(retry, R.id.btn);
        next(AuthenticationVideoActivity.class);
    }

    @Test
    public void realNameCheckThatDoesNotPassLeavesTheUserUnverified() {
        BackendServer.Client me = loginExisting("13900000081", "阿实", "man");
        MyFragment f = openMy(me, "阿实");
        MyAuthenticationActivity hub = openHub(f);
        click(hub, R.id.mRLRealName);
        AuthenticationActivity a = open(AuthenticationActivity.class, next(AuthenticationActivity.class));
        type(a, R.id.mTextName_auth, "张三");
        type(a, R.id.mTextIdCard_auth, "110101199001011234");
        // The backend's name check does not pass, so the screen must stay open and the server must
        // still report realNameAuth false.
        click(a, R.id.mButtonNext);
        waitForToast("实名核验服务不可用，认证未通过");
        assertFalse(a.isFinishing());
        assertFalse(me.data("GET", "/user-application/userCertification/findUserAuthStatus", null)
                .getAsJsonObject().get("realNameAuth").getAsBoolean());
    }

    @Test
    public void realPersonVideoIsRecordedUploadedAndApplied() throws Exception {
        BackendServer.Client me = loginExisting("13900000091", "阿真", "man");
        // Upload tokens are needed for the video upload, and this call also leaves mMain open, so
        // the tab is switched here instead of calling openMy.
        openMainForTokens();
        ((RadioButton) mMain.findViewById(R.id.mRBMy)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        MyFragment f = fragment(mMain, MyFragment.class);
        waitFor("my tab", () -> "阿真".equals(text(f.getView(), R.id.mTVName)));
        MyAuthenticationActivity hub = openHub(f);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA_PERMISSIONS);
        click(hub, R.id.mRLRealPersonal);
        AuthenticationVideoActivity a = open(AuthenticationVideoActivity.class, next(AuthenticationVideoActivity.class));

        View cam = a.findViewById(R.id.mJCameraView);
        // Starting a recording changes the camera view's button text to "停止". The three-second
        // idle lets the recording run before it is stopped.
        byText(cam, "录制").performClick();
        assertTrue(byText(cam, "停止") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        byText(cam, "停止").performClick();
        // Robolectric 的 MediaRecorder 不写文件：在控件录制到的位置放上视频
        String path = ReflectionHelpers.getField(cam, "mVideoPath");
        // Writes a few fixed bytes at that path so the confirm step finds a file to upload.
        Files.write(new File(path).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        byText(cam, "确认").performClick();
        waitForToast("提交成功");
        JsonObject status = me.data("GET", "/user-application/userCertification/findUserAuthStatus", null).getAsJsonObject();
        // After the video is applied, the server reports realPeopleAuthStatus 2, which the
        // reopened hub is expected to show as verified.
        assertEquals(2, status.get("realPeopleAuthStatus").getAsInt());
        hub = open(MyAuthenticationActivity.class, hub.getIntent());
        View hv = hub.getWindow().getDecorView();
        waitFor("hub shows it", () -> "已认证".equals(text(hv, R.id.mTVStatePersonal)));
    }

    // ---------- J76 / J77 ----------

    @Test
    public void settingsAboutShowsVersionAndOpensAgreements() {
        BackendServer.Client me = loginExisting("13900000101", "阿设", "man");
        MyFragment f = openMy(me, "阿设");
        clickIn(f.getView(), R.id.mRLSetting);
        SettingActivity s = open(SettingActivity.class, next(SettingActivity.class));
        click(s, R.id.mRLAboutWe);
        AboutAsActivity about = open(AboutAsActivity.class, next(AboutAsActivity.class));
        // The About screen's version view is expected to show this exact text.
        assertEquals("亲聊1", text(about.getWindow().getDecorView(), R.id.tv_code));
        click(about, R.id.mRLUserAgreement);
        Intent web = next(WebViewActivity.class);
        assertEquals(Constants.USERSERVICEURL, web.getStringExtra("url"));
        click(about, R.id.mRLPrivacyAgreement);
        assertEquals(Constants.PRIVACYPOLICY, next(WebViewActivity.class).getStringExtra("url"));
    }

    private static void typePwd(Activity a, String pwd) {
        // The password entry is taken to be child 1 of mPWlayout. The idle runs what its text
        // watcher posts, which can start the next screen.
        ViewGroup layout = a.findViewById(R.id.mPWlayout);
        ((TextView) layout.getChildAt(1)).setText(pwd);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void youthModeOnAndOffWithItsPassword() {
        loginExisting("13900000111", "阿青", "man");
        // Settings is opened directly, not through the "My" tab.
        SettingActivity s = open(SettingActivity.class);
        click(s, R.id.mRLYouthModel);
        YouthModelActivity off = open(YouthModelActivity.class, next(YouthModelActivity.class));
        assertEquals("青少年模式未开启", text(off.getWindow().getDecorView(), R.id.mTVTitle));
        click(off, R.id.mBTYoung);
        YouthPassWordActivity set = open(YouthPassWordActivity.class, next(YouthPassWordActivity.class));
        assertEquals("设置密码", text(set.getWindow().getDecorView(), R.id.mTVTi));
        typePwd(set, "1234");
        RepeatPassWordActivity repeat = open(RepeatPassWordActivity.class, next(RepeatPassWordActivity.class));
        // A mismatched repeat must raise a toast. The matching retry then switches youth mode on.
        typePwd(repeat, "4321");
        waitForToast("输入密码不一致");
        typePwd(repeat, "1234");
        waitForToast("已开启青少年模式");
        // The password is stored in the private "YouthPwd" preferences under the key "YouthPwd".
        assertEquals("1234", RuntimeEnvironment.getApplication().getSharedPreferences("YouthPwd", 0).getString("YouthPwd", ""));
        Intent on = next(YouthModelActivity.class);
        assertEquals(1, on.getIntExtra("youth", 0));
        // 重启：启动页打开的主页转到锁定的青少年模式页
        open(SplachActivity.class);
        // After a restart, the MainActivity the splash screen starts must finish itself and open
        // the youth-mode screen with the extra youth=1.
        assertTrue(open(MainActivity.class, next(MainActivity.class)).isFinishing());
        on = next(YouthModelActivity.class);
        assertEquals(1, on.getIntExtra("youth", 0));

        YouthModelActivity model = open(YouthModelActivity.class, on);
        assertEquals("青少年模式已开启", text(model.getWindow().getDecorView(), R.id.mTVTitle));
        // The locked youth-mode screen hides its back button.
        assertEquals(View.GONE, model.findViewById(R.id.iv_back_toolbar).getVisibility());
        click(model, R.id.mBTYoung);
        YouthPassWordActivity verify = open(YouthPassWordActivity.class, next(YouthPassWordActivity.class));
        assertEquals("输入密码", text(verify.getWindow().getDecorView(), R.id.mTVTi));
        typePwd(verify, "9999");
        waitForToast("密码错误");
        typePwd(verify, "1234");
        waitForToast("关闭成功");
        // Once youth mode is off, the new MainActivity no longer finishes itself.
        assertFalse(open(MainActivity.class, next(MainActivity.class)).isFinishing());
        // The default "x" makes this fail if the key was removed rather than set to an empty
        // value.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("YouthPwd", 0).getString("YouthPwd", "x"));
    }

    static Map<String, Object> map(Object... kv) {
        // Arguments alternate key, value. An odd count throws ArrayIndexOutOfBoundsException and a
        // non-String key throws ClassCastException. The LinkedHashMap keeps insertion order, and a
        // repeated key keeps its last value.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
