/*
 * Robolectric tests for the home tab of MainActivity. Each test seeds BackendServer users, posts
 * and gifts through registered clients, logs one user in, then drives the real screens and checks
 * what they show, which activity they start and what the server and ImHub recorded afterwards.
 * `openHome`, `tab` and `row` build on each other: they open the screen, wait for the
 * server-driven tabs, switch the pager, and force a layout so list rows exist before a test reads
 * or clicks them. `open`, `waitFor`, `started`, `click`, `text`, `loginExisting`, `recharge` and
 * `server` come from AppTest. Every network result arrives asynchronously, so each check on loaded
 * data goes through `waitFor` polling.
 */
package com.bradatec.qinliao.major.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradatec.qinliao.AppTest;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.major.home.ui.HomeFragment;
import com.bradatec.qinliao.major.home.ui.JoinMatchingActivity;
import com.bradatec.qinliao.major.home.ui.ListHomeFragment;
import com.bradatec.qinliao.major.home.ui.SearchListActivity;
import com.bradatec.qinliao.major.msg.ui.ChatActivity;
import com.bradatec.qinliao.major.my.ui.PersonalinformationActivity;
import com.bradatec.qinliao.major.my.ui.RechargeActivity;
import com.bradatec.qinliao.major.square.ui.CommunityDetailsActivity;
import com.bradatec.qinliao.major.square.ui.SquareFragment;
import com.bradatec.qinliao.major.publicwidget.WebViewActivity;
import com.bradatec.qinliao.utils.dialog.NoBalanceDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.backend.BackendServer;
import standin.im.ImHub;

/** J13 home lists, J14 banners / widgets / "on TV" ticker, J15 accost, J16 allotted girlfriends, J17 search. */
public class HomeJobsTest extends AppTest {

    // ---- helpers ----

    private static Map<String, Object> m(Object... kv) {
        // Builds a request body from alternating key/value arguments, in argument order because
        // LinkedHashMap keeps insertion order; an odd count of arguments throws
        // ArrayIndexOutOfBoundsException on the last key, and a non-String key throws
        // ClassCastException.
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static HomeFragment home(MainActivity a) {
        // Scans only the activity's top-level fragments and returns the first HomeFragment; it
        // throws AssertionError rather than returning null, so a test without a home fragment
        // stops with a clear message instead of a NullPointerException later.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        throw new AssertionError("no HomeFragment");
    }

    /** MainActivity (home tab) with the server's tabs shown. */
    private static MainActivity openHome() {
        MainActivity a = open(MainActivity.class);
        // The tab titles come from the server, so a tab count of zero means the answer has not
        // arrived yet; later code reads tabs by index and relies on this wait.
        waitFor("home tabs", () -> ((TabLayout) home(a).getView().findViewById(R.id.mTlHome)).getTabCount() > 0);
        return a;
    }

    /** Shows the home tab at index and returns its list once it has rows. */
    private static RecyclerView tab(MainActivity a, int index, int listId) {
        ((ViewPager) home(a).getView().findViewById(R.id.mVPHome)).setCurrentItem(index);
        // Running the queued main-looper work lets the pager's page change and fragment
        // transactions finish before the child fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the lambda hand the found page back out, since a lambda may
        // only read effectively final locals.
        ListHomeFragment[] page = new ListHomeFragment[1];
        waitFor("page " + index, () -> {
            for (Fragment f : home(a).getChildFragmentManager().getFragments()) {
                // Pages the pager keeps created beside the current one are skipped unless resumed;
                // if several were resumed, the last one in the list would win.
                if (f instanceof ListHomeFragment && f.isResumed()) page[0] = (ListHomeFragment) f;
            }
            return page[0] != null;
        });
        // The caller passes the list id because the pages differ: the hot and nearby tabs use
        // `mRVList`, the face-score tab `mRVListAppens`.
        RecyclerView rv = page[0].getView().findViewById(listId);
        // the empty view counts as an item until the data arrives
        waitFor("rows", () -> rv.getAdapter() != null && !((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty() && row(rv, 0) != null);
        return rv;
    }

    /** The laid-out row view at position (lays the list out if needed). */
    private static View row(RecyclerView rv, int pos) {
        // Forcing an exact 720 by 2400 pixel measure and layout makes the RecyclerView bind
        // holders for its current data, so a position can be looked up at once; the tall height
        // leaves room for several rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2400);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // Null means the position has no bound holder yet, and the `waitFor` calls treat that as
        // not ready.
        return h == null ? null : h.itemView;
    }

    private static int drawableRes(View v) {
        // Robolectric's drawable shadow remembers the resource id the drawable was created from,
        // so icons can be compared by their `R.drawable` id; a non-ImageView argument throws
        // ClassCastException.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    private static AlertDialog dialogWithTitle(String title) {
        AlertDialog[] d = new AlertDialog[1];
        // Every shown dialog is checked rather than the latest, since another dialog may open
        // after the wanted one; a match also needs the dialog to still be showing.
        waitFor("dialog " + title, () -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) {
                if (x instanceof AlertDialog && x.isShowing()) {
                    TextView t = x.findViewById(R.id.alertTitle);
                    // `contentEquals` compares the String with the title's CharSequence by
                    // content, whatever the CharSequence type is.
                    if (t != null && title.contentEquals(t.getText())) d[0] = (AlertDialog) x;
                }
            }
            return d[0] != null;
        });
        return d[0];
    }

    // ---- J13 ----

    @Test
    public void homeTabsFromServerShowHotNearbyAndFaceScoreListsAndCardOpensProfile() {
        // Setup: the logged-in man and one woman share a city and the other woman lives elsewhere,
        // so the nearby tab should hold only the same-city woman while the hot and face-score tabs
        // hold both women.
        BackendServer.Client me = loginExisting("13800001301", "阿明", "man");
        me.data("POST", "/user-application/userInfo/modify", m("place", "杭州市"));
        BackendServer.Client near = server.register("13800001302", "杭州妹", "woman");
        near.data("POST", "/user-application/userInfo/modify", m("place", "杭州市"));
        BackendServer.Client far = server.register("13800001303", "北京妹", "woman");
        far.data("POST", "/user-application/userInfo/modify", m("place", "北京市"));
        MainActivity a = openHome();

        TabLayout tabs = home(a).getView().findViewById(R.id.mTlHome);
        assertEquals(3, tabs.getTabCount());
        assertEquals("热门", tabs.getTabAt(0).getText().toString());
        assertEquals("附近", tabs.getTabAt(1).getText().toString());
        assertEquals("颜值", tabs.getTabAt(2).getText().toString());

        RecyclerView hot = tab(a, 0, R.id.mRVList);
        assertEquals(2, hot.getAdapter().getItemCount());
        assertEquals("北京妹", text(row(hot, 0), R.id.mTVName)); // same integral: newest first
        // With the later-registered woman first, row 1 is the same-city woman; clicking the card
        // must start the profile screen with her id under "mUserid".
        row(hot, 1).performClick();
        assertEquals(near.userId, started(a, PersonalinformationActivity.class).getIntExtra("mUserid", 0));

        RecyclerView nearby = tab(a, 1, R.id.mRVList);
        assertEquals(1, nearby.getAdapter().getItemCount());
        assertEquals("杭州妹", text(row(nearby, 0), R.id.mTVName));
        // The city label is the place name followed by " I ".
        assertEquals("杭州市 I ", text(row(nearby, 0), R.id.mTVInformationCity));

        // The face-score page has its own list and row layout, so its name view is `tv_name`
        // rather than `mTVName`.
        RecyclerView face = tab(a, 2, R.id.mRVListAppens);
        assertEquals(2, face.getAdapter().getItemCount());
        assertEquals("北京妹", text(row(face, 0), R.id.tv_name));
        row(face, 0).performClick();
        assertEquals(far.userId, started(a, PersonalinformationActivity.class).getIntExtra("mUserid", 0));
    }

    // ---- J14 ----

    @Test
    public void recreatedMainScreenShowsEachTabOnce() {
        loginExisting("13800001311", "阿明", "man");
        // `setup()` runs create, start, resume and visible; switching to the square tab first
        // means both the home and square fragments exist when the activity is recreated.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.mRBSquare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation restores fragments from saved state, so each tab's fragment must be counted
        // once afterwards; two of either would mean the screen added a new one on top of the
        // restored one.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int homes = 0, squares = 0;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) homes++;
            if (f instanceof SquareFragment) squares++;
        }
        assertEquals(1, homes);
        assertEquals(1, squares);
    }

    @Test
    public void bannerWidgetsAndOnTvTickerOnHome() {
        // The sender is recharged three times, then sends one gift (`targetId` 201, `num` 1) to
        // the woman, which gives the ticker one entry naming sender, receiver, gift and count.
        BackendServer.Client rich = server.register("13800001402", "送礼哥", "man");
        BackendServer.Client girl = server.register("13800001403", "小美", "woman");
        recharge(rich, 3);
        rich.data("POST", "/gift-application/giftRecord/gift/send", m("receiveUserIds", new int[]{girl.userId}, "targetId", 201, "num", 1));
        loginExisting("13800001401", "阿明", "man");
        MainActivity a = openHome();
        View v = home(a).getView();

        // banner: the recharge banner opens the recharge screen
        waitFor("banner", () -> v.findViewById(R.id.rl_ban).getVisibility() == View.VISIBLE);
        // The Banner wraps a ViewPager2, whose first child is its internal RecyclerView; reaching
        // it lets `row` lay out and click the first banner page.
        RecyclerView pages = (RecyclerView) ((Banner) v.findViewById(R.id.HomeBanner)).getViewPager2().getChildAt(0);
        waitFor("banner page", () -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0 && row(pages, 0) != null);
        row(pages, 0).performClick();
        started(a, RechargeActivity.class);

        // top widgets from the server, each opening what its code says
        RecyclerView widgets = v.findViewById(R.id.mRVTopList);
        // Exactly four widgets are expected, and row 3 must be bound before its title is read.
        waitFor("widgets", () -> widgets.getAdapter().getItemCount() == 4 && row(widgets, 3) != null);
        assertEquals("礼物排行榜", text(row(widgets, 3), R.id.mTVCenter));
        row(widgets, 3).performClick();
        assertEquals(Constants.RANKURL, started(a, WebViewActivity.class).getStringExtra("url"));
        row(widgets, 2).performClick();
        ChatInfo square = (ChatInfo) started(a, ChatActivity.class).getSerializableExtra("chatInfo");
        assertEquals(Constants.Chat_Square, square.getId());
        assertEquals(2, square.getType());
        row(widgets, 1).performClick(); // voice match without the microphone permission only asks for it
        // Robolectric's activity shadow records the last `requestPermissions` call, which shows
        // the first tap only asked for the microphone and started nothing.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Both the microphone and the camera are granted before the next taps; the video-match
        // widget at row 0 is only tapped after this, so its permission request is not exercised
        // here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        row(widgets, 1).performClick();
        assertEquals("VOICE", started(a, JoinMatchingActivity.class).getStringExtra("type"));
        row(widgets, 0).performClick();
        assertEquals("VIDEO", started(a, JoinMatchingActivity.class).getStringExtra("type"));

        // "on TV": the big gift is shown, the ticker rolls every 3 s, "how" opens the web page
        RecyclerView tv = v.findViewById(R.id.mRVNotice);
        waitFor("on TV", () -> tv.getAdapter() != null && row(tv, 0) != null);
        assertEquals("送礼哥 送给 小美 跑车x1", text(row(tv, 0), R.id.tv));
        View how = row(tv, 0).findViewById(R.id.mLLHowOnTV); // the first row may scroll away below
        // The scroll offset is read before the clock moves, so any growth after idling must come
        // from the ticker.
        int before = tv.computeVerticalScrollOffset();
        // Advancing the main looper by 4 seconds covers one 3-second tick, so the list must have
        // scrolled by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(tv.computeVerticalScrollOffset() > before);
        how.performClick();
        assertEquals(Constants.HOWONTV, started(a, WebViewActivity.class).getStringExtra("url"));

        // closing the banner hides it, and the server keeps it closed
        click(a, R.id.iv_banClose);
        waitFor("banner closed", () -> v.findViewById(R.id.rl_ban).getVisibility() == View.GONE);
        // A new MainActivity loads the banner state again, so GONE here shows the closed state
        // outlived the first screen's views.
        MainActivity again = openHome();
        waitFor("banner stays closed", () -> home(again).getView().findViewById(R.id.rl_ban).getVisibility() == View.GONE);
    }

    // ---- J15 ----

    private static int greetings(BackendServer.Client a, BackendServer.Client b) {
        // Counts every message ImHub holds in the one-to-one conversation keyed by both user ids
        // as strings; each accost sends one greeting, so a single accost gives 1.
        return ImHub.messages(ImHub.c2cKey("" + a.userId, "" + b.userId)).size();
    }

    @Test
    public void accostFromHomeListAndProfileChargesCoinsFlipsIconAndSecondTapOpensChat() {
        BackendServer.Client girl = server.register("13800001502", "小美", "woman");
        BackendServer.Client me = loginExisting("13800001501", "阿明", "man");
        // One recharge step gives the coin balance the later check expects, 60; an accost from the
        // list then costs 5, leaving 55.
        recharge(me, 1);
        MainActivity a = openHome();
        RecyclerView hot = tab(a, 0, R.id.mRVList);
        assertEquals(R.drawable.iv_comment_chat, drawableRes(row(hot, 0).findViewById(R.id.mLLAccount)));
        row(hot, 0).findViewById(R.id.mLLAccount).performClick();
        // The icon swap comes after the server's answer, so it is polled; `row` re-lays the list
        // each poll in case the row was rebound.
        waitFor("icon flips", () -> drawableRes(row(hot, 0).findViewById(R.id.mLLAccount)) == R.drawable.go_message);
        assertEquals(60 - 5, server.goldCoin(me.userId));
        assertEquals(1, greetings(me, girl));
        row(hot, 0).findViewById(R.id.mLLAccount).performClick(); // accosted: opens the C2C chat
        Intent chat = started(a, ChatActivity.class);
        // The home list's chat opens with an upper-case "C2C_" conversation id built from the
        // woman's user id.
        assertEquals("C2C_" + girl.userId, chat.getStringExtra("ConversationID"));
        assertEquals("" + girl.userId, ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());

        // from the profile of another user
        BackendServer.Client other = server.register("13800001503", "小丽", "woman");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalinformationActivity.class).putExtra("mUserid", other.userId);
        PersonalinformationActivity p = open(PersonalinformationActivity.class, intent);
        waitFor("profile", () -> "小丽".equals(text(p, R.id.mTextName_personal)));
        click(p, R.id.mLLChatUp);
        waitForToast("搭讪成功");
        assertEquals(R.drawable.chatup_true, drawableRes(p.findViewById(R.id.iv_chatUp)));
        // The second accost, from a profile, costs another 5: 55 - 5 = 50.
        assertEquals(50, server.goldCoin(me.userId));
        assertEquals(1, greetings(me, other));
    }

    @Test
    public void accostFromSquareFeedAndPostDetail() {
        BackendServer.Client author = server.register("13800001512", "发帖妹", "woman");
        author.data("POST", "/community-square-application/community/posts/addPosts", m("content", "今天天气真好"));
        BackendServer.Client me = loginExisting("13800001511", "小芳", "woman"); // accosting is free for women
        MainActivity a = openHome();
        click(a, R.id.mRBSquare);
        // Filled by the lambda below, since the lambda can only assign through an effectively
        // final reference.
        RecyclerView[] feed = new RecyclerView[1];
        waitFor("square feed", () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Only the visible top-level fragment is searched, because the hidden home
                // fragment's pages also contain an `mRVList`; within the square, only a resumed
                // child page with that list counts.
                if (f.getView() != null && f.isVisible()) {
                    for (Fragment c : f.getChildFragmentManager().getFragments()) {
                        if (c.isResumed() && c.getView() != null && c.getView().findViewById(R.id.mRVList) != null) feed[0] = c.getView().findViewById(R.id.mRVList);
                    }
                }
            }
            return feed[0] != null && feed[0].getAdapter() != null && !((BaseQuickAdapter<?, ?>) feed[0].getAdapter()).getData().isEmpty() && row(feed[0], 0) != null;
        });
        View chat = row(feed[0], 0).findViewById(R.id.iv_chat);
        assertEquals(R.drawable.iv_comment_chat, drawableRes(chat));
        chat.performClick();
        waitForToast("搭讪成功");
        // The square feed marks an accosted author with `iv_chat_true`, a different drawable from
        // the home list's `go_message`.
        waitFor("icon flips", () -> drawableRes(row(feed[0], 0).findViewById(R.id.iv_chat)) == R.drawable.iv_chat_true);
        assertEquals(1, greetings(me, author));

        // the post detail of another author
        BackendServer.Client author2 = server.register("13800001513", "发帖哥", "man");
        // The `postsId` returned by `addPosts` is passed to the detail screen as "id", along with
        // the author's id and list position 0.
        int post2 = author2.data("POST", "/community-square-application/community/posts/addPosts", m("content", "周末去爬山"))
                .getAsJsonObject().get("postsId").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailsActivity.class)
                .putExtra("id", post2).putExtra("userId", author2.userId).putExtra("position", 0);
        Activity d = open(CommunityDetailsActivity.class, intent);
        // the chat icon acts on the author of the detail answer, so that answer is waited for
        waitFor("post detail", () -> "发帖哥".equals(text(d, R.id.tv_name))
                && d.findViewById(R.id.iv_chat).getVisibility() == View.VISIBLE && ((ImageView) d.findViewById(R.id.iv_chat)).getDrawable() != null);
        // Clearing recorded toasts keeps the feed accost's "搭讪成功" toast from satisfying the next
        // wait.
        ShadowToast.reset();
        click(d, R.id.iv_chat);
        waitForToast("搭讪成功");
        assertEquals(1, greetings(me, author2));
    }

    @Test
    public void accostWithoutCoinsShowsRechargeDialog() {
        server.register("13800001522", "小美", "woman");
        // No recharge here, so the man starts with 0 coins and any paid accost must be refused.
        BackendServer.Client me = loginExisting("13800001521", "阿明", "man");
        MainActivity a = openHome();
        RecyclerView hot = tab(a, 0, R.id.mRVList);
        row(hot, 0).findViewById(R.id.mLLAccount).performClick();
        // The no-balance dialog is recognised by its `mBTSure` button, since other dialogs on the
        // main screen lack it.
        waitFor("no-balance dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.mBTSure) != null;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("余额不足", ((TextView) d.findViewById(R.id.mTVcontent)).getText().toString());
        // After a refused accost the icon stays the un-accosted one and the balance stays 0.
        assertEquals(R.drawable.iv_comment_chat, drawableRes(row(hot, 0).findViewById(R.id.mLLAccount)));
        assertEquals(0, server.goldCoin(me.userId));
        d.findViewById(R.id.mBTSure).performClick();
        started(a, RechargeActivity.class);
    }

    // ---- J16 ----

    @Test
    public void allottedGirlfriendsDialogOnMainAccostsThemAllAtOnce() {
        BackendServer.Client g1 = server.register("13800001602", "小美", "woman");
        BackendServer.Client g2 = server.register("13800001603", "小丽", "woman");
        server.register("13800001604", "阿强", "man");
        BackendServer.Client me = loginExisting("13800001601", "阿明", "man");
        recharge(me, 1);
        open(MainActivity.class);
        // Opening the main screen alone brings up the allotted-girlfriends dialog; its message
        // must list both women and not the man.
        AlertDialog d = dialogWithTitle("为你分配的女友");
        String names = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        assertTrue(names, names.contains("小美") && names.contains("小丽") && !names.contains("阿强"));
        // The positive button accosts every listed woman in one request: two greetings and 60 - 2
        // * 5 = 50 coins left.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("搭讪成功");
        assertEquals(1, greetings(me, g1));
        assertEquals(1, greetings(me, g2));
        assertEquals(60 - 2 * 5, server.goldCoin(me.userId));
        // Once accosted, the server's allotted list is empty.
        assertEquals(0, me.data("GET", "/user-application/user/allotGirlFriend", null).getAsJsonObject().getAsJsonArray("list").size());
    }

    @Test
    public void oneKeyAccostWithoutCoinsIsRefused() {
        BackendServer.Client g1 = server.register("13800001612", "小美", "woman");
        BackendServer.Client me = loginExisting("13800001611", "阿明", "man");
        open(MainActivity.class);
        dialogWithTitle("为你分配的女友").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the main screen's sign-in tip may open after it, so any shown dialog counts
        waitFor("no-balance dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(x -> x instanceof NoBalanceDialog && x.isShowing()));
        // Without coins the one-key accost sends nothing.
        assertEquals(0, greetings(me, g1));
    }

    // ---- J17 ----

    @Test
    public void searchListsMatchingUsersKeepsHistoryTagsAndOpensProfile() {
        BackendServer.Client mei = server.register("13800001702", "小美", "woman");
        server.register("13800001703", "小美丽", "woman");
        server.register("13800001704", "阿强", "man");
        BackendServer.Client me = loginExisting("13800001701", "阿明", "man");
        MainActivity a = openHome();
        click(a, R.id.iv_search);
        Intent intent = started(a, SearchListActivity.class);

        SearchListActivity s = open(SearchListActivity.class, intent);
        RecyclerView result = s.findViewById(R.id.mRecyclerViewResult);
        type(s, R.id.mEditText_Seach, "小美");
        // Both women whose names contain the keyword match and the man does not, with the
        // exact-name match in row 0 and the longer name in row 1.
        waitFor("results", () -> result.getAdapter().getItemCount() == 2 && row(result, 1) != null);
        assertEquals(View.VISIBLE, s.findViewById(R.id.mSmartRefresh).getVisibility());
        assertEquals("小美", text(row(result, 0), R.id.mTextName));
        assertEquals("小美丽", text(row(result, 1), R.id.mTextName));
        // ticking a row's 关注 box follows that row's user
        row(result, 0).findViewById(R.id.mCheckBoxfollow).performClick();
        // Polls the server's profile details until its `relationInfo.isMyAttention` flag turns
        // true, which shows the box sent a follow request.
        waitFor("followed", () -> me.data("GET", "/user-application/userInfo/details?toUserId=" + mei.userId, null).getAsJsonObject()
                .getAsJsonObject("relationInfo").get("isMyAttention").getAsBoolean());
        row(result, 0).findViewById(R.id.mRelate_SearchItem).performClick();
        assertEquals(mei.userId, started(s, PersonalinformationActivity.class).getIntExtra("mUserid", 0));

        // the keyword is kept as a history tag; a tag searches again; the history can be cleared
        SearchListActivity s2 = open(SearchListActivity.class, intent);
        ViewGroup tags = s2.findViewById(R.id.mFl_search_hisetroy);
        waitFor("history tag", () -> tags.getChildCount() == 1);
        assertEquals("小美", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        RecyclerView result2 = s2.findViewById(R.id.mRecyclerViewResult);
        waitFor("results again", () -> result2.getAdapter().getItemCount() == 2);
        // Emptying the search box switches back to the history scroll view.
        type(s2, R.id.mEditText_Seach, "");
        assertEquals(View.VISIBLE, s2.findViewById(R.id.mSerollViewSearch).getVisibility());
        click(s2, R.id.mIv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        assertEquals(0, tags.getChildCount());
        // A fresh login client checks the server side: the search log list must be empty after the
        // clear.
        assertEquals(0, server.login("13800001701").data("GET", "/user-application/search/lobby/log/list", null).getAsJsonArray().size());
    }
}
