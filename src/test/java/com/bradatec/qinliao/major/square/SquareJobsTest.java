/*
 * Drives the square screens end to end under Robolectric against an in-process backend. Other
 * clients registered on that backend create posts, comments, replies, likes and follows through
 * JSON calls; then the logged-in user opens screens and taps views, and each test checks that the
 * UI and the server's data agree. The server-side helpers build request bodies with json and read
 * results back from the JSON responses. The screen-side helpers idle the main looper after each
 * action, wrap checks in waitFor, and catch launched screens from the shadow activity's
 * started-intent queue. Each caught intent is passed to open, so the next screen runs with exactly
 * the extras the app built.
 */
package com.bradatec.qinliao.major.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradatec.qinliao.AppTest;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.major.my.adapter.CommunityAdapter;
import com.bradatec.qinliao.major.my.ui.PersonalFragment;
import com.bradatec.qinliao.major.my.ui.PersonalinformationActivity;
import com.bradatec.qinliao.major.square.ui.CommunityAndGiveActivity;
import com.bradatec.qinliao.major.square.ui.CommunityDetailsActivity;
import com.bradatec.qinliao.major.square.ui.DynamicNotificationActivity;
import com.bradatec.qinliao.major.square.ui.InformChatActivity;
import com.bradatec.qinliao.major.square.ui.PlayVideoActivity;
import com.bradatec.qinliao.major.square.ui.PostMessageActivity;
import com.bradatec.qinliao.major.square.ui.SquareFragment;
import com.bradatec.qinliao.major.square.ui.SquareListFragment;
import com.bradatec.qinliao.model.CommunityDetailsBean;
import com.bradatec.qinliao.utils.view.DefaultVideoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.backend.BackendServer;
import standin.backend.FileStore;

/** J39–J47: square feed, likes, post detail, video posts and their comment sheet, publishing, notifications, reports, a profile's posts. */
public class SquareJobsTest extends AppTest {
    /**
     * Path prefix shared by every post endpoint. Helpers append an action name and any query
     * string to it, such as "addPosts" or "loadInfo?id=".
     */
    private static final String POSTS = "/community-square-application/community/posts/";
    /**
     * URL prefix of files held by the backend. Building annex URLs from it lets fileKey turn a
     * stored URL back into its FileStore key.
     */
    private static final String FILES = BackendServer.BASE + "/files/";

    // ---- 另一个客户端的操作 ----

    private static Map<String, Object> json(Object... kv) {
        // A LinkedHashMap keeps the keys in argument order, so request bodies serialize in the
        // order they were written.
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments alternate key and value: json("postsId", 5, "content", "x") gives {postsId=5,
        // content=x}. A non-String key throws ClassCastException, and an odd argument count runs
        // past the array on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Publishes a post as client c and returns the postsId from the response; the returned id is
     * what later lookups and intent checks compare against.
     */
    private static int addPost(BackendServer.Client c, String content, String... urls) {
        List<Object> annex = new ArrayList<>();
        // Each URL becomes one annex entry whose type is chosen by extension: "dance.mp4" is
        // VIDEO, and anything else, such as "a.png", is IMAGE. With no URLs the annex list is sent
        // empty.
        for (String u : urls) annex.add(json("url", u, "type", u.endsWith(".mp4") ? "VIDEO" : "IMAGE"));
        // The address is always sent empty. The location text is only exercised through the
        // publish screen.
        return c.data("POST", POSTS + "addPosts", json("address", "", "content", content, "openPostsAnnexRequests", annex))
                .getAsJsonObject().get("postsId").getAsInt();
    }

    /**
     * Returns the new comment's id because addReply needs it to attach a reply to that comment.
     */
    private static int addComment(BackendServer.Client c, int postId, String content) {
        return c.data("POST", POSTS + "comment", json("postsId", postId, "content", content)).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Every reply is sent with type 1; the response is ignored.
     */
    private static void addReply(BackendServer.Client c, int commentId, String content) {
        c.data("POST", POSTS + "reply", json("commentId", commentId, "content", content, "type", 1));
    }

    /**
     * Tests read clickGoodsCount from this object to confirm that a like tapped in the UI reached
     * the server.
     */
    private static JsonObject postInfo(BackendServer.Client c, int postId) {
        return c.data("GET", POSTS + "loadInfo?id=" + postId, null).getAsJsonObject();
    }

    /**
     * Reads only the first page of 20 comments. Its records array also nests each comment's
     * replies under replyInfoList.
     */
    private static JsonArray commentList(BackendServer.Client c, int postId) {
        return c.data("GET", POSTS + "loadCommentPage?pageNo=1&pageSize=20&postsId=" + postId, null)
                .getAsJsonObject().getAsJsonArray("records");
    }

    /**
     * Lists the client's own posts, filtered by its userId. The tests use records[0] as the most
     * recent post.
     */
    private static JsonArray ownPostList(BackendServer.Client c) {
        return c.data("GET", POSTS + "loadOneSelfPage?pageNo=1&pageSize=20&userId=" + c.userId, null)
                .getAsJsonObject().getAsJsonArray("records");
    }

    // ---- 屏幕上的操作 ----

    private static void idleMain() {
        // Runs every task queued on the main looper, so posted UI work and delivered callbacks
        // finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row taps go through Utils.isFastClick (500 ms apart). */
    private static void slowTap(View v) {
        try {
            // Waits 550 ms, past the 500 ms gap, so a second tap within one test is not swallowed
            // as a fast click.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            // Rethrown unchecked so the helper can run inside a Runnable.
            throw new RuntimeException(e);
        }
        v.performClick();
        idleMain();
    }

    /** Runs the action and returns the intent of the screen of class cls it starts. */
    private static Intent startsScreen(Activity a, Class<?> cls, Runnable action) {
        // Drains intents recorded earlier. Otherwise an older launch of the same class could
        // satisfy the wait instead of the one this action causes.
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
        action.run();
        idleMain();
        // A one-slot array lets the lambda hand its match back, since a lambda cannot assign a
        // local variable.
        Intent[] hit = new Intent[1];
        // Each poll consumes queued intents until one targets cls by full class name. Non-matching
        // intents are dropped, so they cannot be found later.
        waitFor(cls.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(a).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        });
        return hit[0];
    }

    private static <T extends View> T findIn(View root, Class<T> cls, String text) {
        // Depth-first, pre-order search that returns the first match in child order. A null text
        // matches any instance of cls. When text is given, the view is cast to TextView, so cls
        // must be a TextView type.
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = findIn(((ViewGroup) root).getChildAt(i), cls, text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the list row (of a RecyclerView) that shows the text. */
    private static void clickListRow(View root, String text) {
        // Waits until the text appears (the list may still be loading), then searches again to get
        // the view itself.
        waitFor("row " + text, () -> findIn(root, TextView.class, text) != null);
        View v = findIn(root, TextView.class, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        idleMain();
    }

    private static View screen(Activity a) {
        // The decor view is the root of the whole window, so lookups also reach views outside the
        // content frame, such as toolbar items.
        return a.getWindow().getDecorView();
    }

    private static View item(RecyclerView rv, int pos) {
        // Scrolls first because findViewHolderForAdapterPosition gives null for rows that are not
        // laid out.
        rv.scrollToPosition(pos);
        waitFor("row " + pos, () -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String shown(View parent, int id) {
        View v = parent.findViewById(id);
        // Casts to TextView. CheckBox is a TextView, which is how like labels such as "  1" are
        // read.
        return ((TextView) v).getText().toString();
    }

    private static void waitShown(View parent, int id, String expected) {
        // Checks for null first because the view may not be inflated yet while data is still
        // loading.
        waitFor(expected, () -> parent.findViewById(id) != null && expected.equals(shown(parent, id)));
    }

    private static int count(RecyclerView rv) {
        // Gives -1 while no adapter is attached, so "not bound yet" differs from an empty list. It
        // counts the BaseQuickAdapter's data items, which can differ from getItemCount.
        return rv.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Types into the comment composer (CommentSendButtonDialog) and taps 发送. */
    private static void sendComment(String content) {
        // Assumes the composer is the most recent dialog, so the tap that opens it must come right
        // before this call.
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // Fills the first EditText in the dialog and taps the view labelled 发送 inside the same
        // dialog.
        findIn(root, EditText.class, null).setText(content);
        findIn(root, TextView.class, "发送").performClick();
        idleMain();
    }

    private MainActivity openSquare() {
        MainActivity m = open(MainActivity.class);
        // Tapping the square radio button switches MainActivity to the square tab, whose child
        // fragments hold the feed pages.
        m.findViewById(R.id.mRBSquare).performClick();
        idleMain();
        return m;
    }

    private static SquareListFragment squarePage(FragmentActivity m, String title) {
        // Looks through SquareFragment's child fragments for the page whose "channelName" argument
        // equals title. It throws AssertionError naming the title if there is none.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof SquareFragment)) continue;
            for (Fragment p : f.getChildFragmentManager().getFragments()) {
                if (title.equals(p.getArguments().getString("channelName"))) return (SquareListFragment) p;
            }
        }
        throw new AssertionError("no page " + title);
    }

    private static RecyclerView feedList(FragmentActivity m, String title, int count) {
        // The wait needs an exact count, so it also waits out a partial or earlier load of the
        // same page.
        RecyclerView rv = squarePage(m, title).getView().findViewById(R.id.mRVList);
        waitFor(title + " has " + count, () -> count(rv) == count);
        return rv;
    }

    private static File tempFile(String name) {
        // Writes into the app's cache dir with content equal to the name plus " bytes". For
        // "hill1.png" that is "hill1.png bytes", which tests later compare with what the backend
        // stored.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write((name + " bytes").getBytes());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return f;
    }

    /** Answers the system picker the PictureSelector stand-in started with the given files. */
    private static void pickFiles(Activity a, Runnable open, File... files) {
        // Drains earlier for-result launches so that the request read below is the one that open
        // triggers.
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
        }
        open.run();
        idleMain();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("picker started", req);
        // The picker request must use ACTION_GET_CONTENT; otherwise the test fails here instead of
        // feeding a result to the wrong request.
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        Intent data = new Intent();
        // The first file becomes the root ClipData item, with an empty label, and the rest are
        // added as items. At least one file is required, since files[0] is read unconditionally.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        data.setClipData(clip);
        // Delivers RESULT_OK against the same request intent, as if the user had chosen the files.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, data);
        idleMain();
    }

    private static String fileKey(String url) {
        // Asserts the prefix and strips it, so FILES + "dance.mp4" gives the key "dance.mp4".
        assertTrue(url, url.startsWith(FILES));
        return url.substring(FILES.length());
    }

    // ---- J39 ----

    @Test
    public void feedShowsRecommendedAndFollowedPostsAndRowsOpenDetailPlayerAndProfile() {
        // Two other users post three times, and the logged-in user follows only the first author.
        // The 推荐 tab should therefore list all three posts, and the 关注 tab only that author's two.
        BackendServer.Client a = server.register("13900000001", "小红", "woman");
        BackendServer.Client c = server.register("13900000002", "小兰", "woman");
        int text = addPost(a, "今天天气真好");
        int video = addPost(a, "看我跳舞", FILES + "dance.mp4");
        addPost(c, "路过");
        BackendServer.Client me = loginExisting("13800000001", "小明", "man");
        me.data("POST", "/user-application/userFans/attention", json("attention", "true", "toUserId", "" + a.userId));
        MainActivity m = openSquare();

        // Newest first: the last post added sits at row 0 and the first text post at row 2.
        RecyclerView rec = feedList(m, "推荐", 3);
        assertEquals("路过", shown(item(rec, 0), R.id.tv_content));
        assertEquals("小兰", shown(item(rec, 0), R.id.tv_name));
        assertEquals("今天天气真好", shown(item(rec, 2), R.id.tv_content));
        // A text post opens the detail screen with its id and its list position, which is 2 here.
        Intent detail = startsScreen(m, CommunityDetailsActivity.class, () -> slowTap(item(rec, 2)));
        assertEquals(text, detail.getIntExtra("id", 0));
        assertEquals(2, detail.getIntExtra("position", -1));
        // The video post at row 1 opens the player instead, passing the post id and the video URL.
        Intent play = startsScreen(m, PlayVideoActivity.class, () -> slowTap(item(rec, 1)));
        assertEquals(video, play.getIntExtra("id", 0));
        assertEquals(FILES + "dance.mp4", play.getStringExtra("url"));
        // Tapping the avatar opens that author's profile, keyed by mUserid.
        Intent profile = startsScreen(m, PersonalinformationActivity.class, () -> item(rec, 0).findViewById(R.id.iv_photo).performClick());
        assertEquals(c.userId, profile.getIntExtra("mUserid", 0));

        ((TabLayout) m.findViewById(R.id.mTlSquare)).getTabAt(1).select();
        // Tab index 1 is the followed feed, so it lists only the followed author's posts, newest
        // first.
        RecyclerView followed = feedList(m, "关注", 2);
        assertEquals("看我跳舞", shown(item(followed, 0), R.id.tv_content));
        assertEquals("今天天气真好", shown(item(followed, 1), R.id.tv_content));
    }

    // ---- J40 ----

    @Test
    public void likeAndUnlikeAPostACommentAndAReply() {
        // Sets up one post with one comment and one reply, so the post, the comment and the reply
        // can each be liked.
        BackendServer.Client a = server.register("13900000001", "小红", "woman");
        BackendServer.Client c = server.register("13900000002", "小兰", "woman");
        int id = addPost(a, "今天天气真好");
        addReply(a, addComment(c, id, "真好看"), "谢谢");
        loginExisting("13800000001", "小明", "man");
        MainActivity m = openSquare();
        RecyclerView rec = feedList(m, "推荐", 1);

        ((CheckBox) item(rec, 0).findViewById(R.id.checkbox)).performClick();
        // Waits for the server count first, then the label. The label reads "  1" (two leading
        // spaces) when the count is 1 and "  点赞" when it is 0.
        waitFor("post liked", () -> postInfo(a, id).get("clickGoodsCount").getAsInt() == 1);
        waitShown(item(rec, 0), R.id.checkbox, "  1");
        assertTrue(((CheckBox) item(rec, 0).findViewById(R.id.checkbox)).isChecked());
        ((CheckBox) item(rec, 0).findViewById(R.id.checkbox)).performClick();
        waitFor("post unliked", () -> postInfo(a, id).get("clickGoodsCount").getAsInt() == 0);
        waitShown(item(rec, 0), R.id.checkbox, "  点赞");
        assertFalse(((CheckBox) item(rec, 0).findViewById(R.id.checkbox)).isChecked());

        // Opens the detail screen with the exact intent produced by the row tap.
        CommunityDetailsActivity d = open(CommunityDetailsActivity.class, startsScreen(m, CommunityDetailsActivity.class, () -> slowTap(item(rec, 0))));
        RecyclerView list = d.findViewById(R.id.rc_comment);
        waitFor("comments", () -> count(list) == 1);
        ((CheckBox) item(list, 0).findViewById(R.id.checkbox)).performClick();
        waitFor("comment liked", () -> commentList(a, id).get(0).getAsJsonObject().get("clickGoodsCount").getAsInt() == 1);
        waitShown(item(list, 0), R.id.checkbox, "  1");
        // Replies sit in a RecyclerView nested inside the comment's row.
        RecyclerView replies = item(list, 0).findViewById(R.id.rc_reply);
        ((CheckBox) item(replies, 0).findViewById(R.id.checkbox)).performClick();
        waitFor("reply liked", () -> commentList(a, id).get(0).getAsJsonObject().getAsJsonArray("replyInfoList")
                .get(0).getAsJsonObject().get("clickGoodsCount").getAsInt() == 1);
        // Looked up again rather than reusing the earlier list, so the check reads whatever reply
        // list the comment row holds after the like.
        RecyclerView replies2 = item(list, 0).findViewById(R.id.rc_reply);
        waitShown(item(replies2, 0), R.id.checkbox, "  1");
        ((CheckBox) item(replies2, 0).findViewById(R.id.checkbox)).performClick();
        waitFor("reply unliked", () -> commentList(a, id).get(0).getAsJsonObject().getAsJsonArray("replyInfoList")
                .get(0).getAsJsonObject().get("clickGoodsCount").getAsInt() == 0);
    }

    // ---- J41 ----

    @Test
    public void postDetailShowsCommentsAndTakesACommentAndReplies() {
        BackendServer.Client a = server.register("13900000001", "小红", "woman");
        BackendServer.Client c = server.register("13900000002", "小兰", "woman");
        int id = addPost(a, "今天天气真好");
        addReply(a, addComment(c, id, "真好看"), "谢谢");
        loginExisting("13800000001", "小明", "man");
        MainActivity m = openSquare();
        RecyclerView rec = feedList(m, "推荐", 1);
        CommunityDetailsActivity d = open(CommunityDetailsActivity.class, startsScreen(m, CommunityDetailsActivity.class, () -> slowTap(item(rec, 0))));
        RecyclerView list = d.findViewById(R.id.rc_comment);
        // The header shows the post's text and author, and the counter reads "评论(1)" for the one
        // seeded comment.
        waitShown(screen(d), R.id.tv_content, "今天天气真好");
        assertEquals("小红", shown(screen(d), R.id.tv_name));
        waitShown(screen(d), R.id.tv_comment, "评论(1)");
        assertEquals("真好看", shown(item(list, 0), R.id.tv_content));

        // 空评论不发
        click(d, R.id.tv_send);
        sendComment("");
        waitForToast("评论内容不能为空");

        click(d, R.id.tv_send);
        sendComment("我也觉得");
        // A new comment goes to the top, so the seeded comment moves to position 1.
        waitShown(screen(d), R.id.tv_comment, "评论(2)");
        assertEquals("我也觉得", shown(item(list, 0), R.id.tv_content));

        // 回复评论
        item(list, 1).findViewById(R.id.tv_content).performClick();
        // Tapping a comment's text opens the composer for a reply to that comment.
        idleMain();
        sendComment("同意");
        RecyclerView[] replies = new RecyclerView[1];
        // The array is reassigned on each poll, so the reply list from the latest bind is used.
        // The count of 2 is the seeded reply plus the new one.
        waitFor("reply shown", () -> count(replies[0] = item(list, 1).findViewById(R.id.rc_reply)) == 2);
        assertEquals("同意", shown(item(replies[0], 1), R.id.tv_content));

        // 回复回复
        TextView first = item(replies[0], 0).findViewById(R.id.tv_content);
        // Taps the last ClickableSpan in the first reply's text, which opens the composer for a
        // reply to that reply.
        ClickableSpan[] spans = ((Spanned) first.getText()).getSpans(0, first.getText().length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(first);
        idleMain();
        sendComment("哈哈");
        waitFor("reply to reply shown", () -> count(replies[0] = item(list, 1).findViewById(R.id.rc_reply)) == 3);
        // A reply to a reply is shown as " 回复 <author> ：<content>".
        assertEquals(" 回复 小红 ：哈哈", shown(item(replies[0], 2), R.id.tv_content));
        // Replies do not add top-level comments: the server still lists 2.
        assertEquals(2, commentList(a, id).size());
    }

    // ---- J42 ----

    @Test
    public void videoPostPlaysAndTakesALike() {
        BackendServer.Client a = server.register("13900000001", "小红", "woman");
        // The file must exist in FileStore so the player can load bytes from the post's URL.
        FileStore.put("dance.mp4", "video".getBytes());
        int id = addPost(a, "看我跳舞", FILES + "dance.mp4");
        addComment(a, id, "欢迎评论");
        BackendServer.Client me = loginExisting("13800000001", "小明", "man");
        MainActivity m = openSquare();
        RecyclerView rec = feedList(m, "推荐", 1);
        PlayVideoActivity v = open(PlayVideoActivity.class, startsScreen(m, PlayVideoActivity.class, () -> slowTap(item(rec, 0))));

        // On the player, tv_comment shows the comment count and tv_give shows the like count.
        waitShown(screen(v), R.id.tv_comment, "1");
        assertEquals("0", shown(screen(v), R.id.tv_give));
        View plus = v.findViewById(R.id.iv_give);
        assertEquals(View.VISIBLE, plus.getVisibility());
        // Tapping the "+" hides it and makes the viewer follow the post's author on the server.
        slowTap(plus);
        waitFor("+ hidden", () -> plus.getVisibility() == View.GONE);
        waitFor("author followed", () -> me.data("GET", "/user-application/userInfo/details?toUserId=" + a.userId, null)
                .getAsJsonObject().getAsJsonObject("relationInfo").get("isMyAttention").getAsBoolean());
        DefaultVideoView player = v.findViewById(R.id.player);
        waitFor("playing", () -> player.getCurrentState() == DefaultVideoView.CURRENT_STATE_PLAYING);

        click(v, R.id.checkbox);
        // The like label becomes "1" at once after the click. The server count and the feed row
        // catch up afterwards.
        assertEquals("1", shown(screen(v), R.id.tv_give));
        waitFor("liked", () -> postInfo(a, id).get("clickGoodsCount").getAsInt() == 1);
        waitShown(item(rec, 0), R.id.checkbox, "  1");
    }

    // ---- J43 ----

    @Test
    public void videoCommentSheetListsAndTakesCommentsAndReplies() {
        BackendServer.Client a = server.register("13900000001", "小红", "woman");
        int id = addPost(a, "看我跳舞", FILES + "dance.mp4");
        addComment(a, id, "欢迎评论");
        loginExisting("13800000001", "小明", "man");
        MainActivity m = openSquare();
        RecyclerView rec = feedList(m, "推荐", 1);
        PlayVideoActivity v = open(PlayVideoActivity.class, startsScreen(m, PlayVideoActivity.class, () -> slowTap(item(rec, 0))));
        waitShown(screen(v), R.id.tv_comment, "1");
        // The comment icon opens the comment sheet, passing the post id as mPostsId.
        Intent sheet = startsScreen(v, CommunityAndGiveActivity.class, () -> slowTap(v.findViewById(R.id.iv_comment)));
        assertEquals(id, sheet.getIntExtra("mPostsId", 0));
        CommunityAndGiveActivity s = open(CommunityAndGiveActivity.class, sheet);
        RecyclerView list = s.findViewById(R.id.rc_comment);
        waitShown(screen(s), R.id.tv_community, "评论(1)");

        click(s, R.id.tv_send);
        sendComment("跳得好");
        waitShown(screen(s), R.id.tv_community, "评论(2)");
        assertEquals("跳得好", shown(item(list, 0), R.id.tv_content));

        // After the new comment, position 1 is the seeded comment, both in the UI and in the
        // server's list (index 1).
        item(list, 1).findViewById(R.id.tv_content).performClick();
        idleMain();
        sendComment("来了");
        waitFor("reply shown", () -> count(item(list, 1).findViewById(R.id.rc_reply)) == 1);
        assertEquals("来了", shown(item(item(list, 1).findViewById(R.id.rc_reply), 0), R.id.tv_content));
        assertEquals(1, commentList(a, id).get(1).getAsJsonObject().getAsJsonArray("replyInfoList").size());
    }

    // ---- J44 ----

    /** The platform geocoder of this machine: every place is in 杭州市. */
    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        /**
         * Any coordinates give a single address whose locality is 杭州市, so the location text is
         * fixed for the test.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    /**
     * Installs the geocoder shadow for this test only.
     */
    @Test
    @Config(shadows = HangzhouGeocoder.class)
    public void publishAPostWithImagesAndLocationAndSeeItInTheFeed() {
        BackendServer.Client me = loginExisting("13800000001", "小明", "man");
        MainActivity m = openSquare();
        // Publishing needs the image upload token in Constants, so the test waits until it is
        // non-empty.
        waitFor("upload token", () -> !Constants.QiNiuImgToken.isEmpty());
        PostMessageActivity p = open(PostMessageActivity.class, startsScreen(m, PostMessageActivity.class, () -> click(m, R.id.iv_send)));

        Application app = RuntimeEnvironment.getApplication();
        // Grants location permission and sets a last-known network fix, so tapping the location
        // icon can resolve a place through the geocoder.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        click(p, R.id.iv_gps);
        waitShown(screen(p), R.id.tv_gps, "杭州市");

        type(p, R.id.ed_content, "周末去爬山");
        RecyclerView grid = p.findViewById(R.id.rc_list);
        // Grid cell 0 is the add slot, and tapping it opens the picker, which receives two image
        // files.
        pickFiles(p, () -> item(grid, 0).findViewById(R.id.rl_item).performClick(), tempFile("hill1.png"), tempFile("hill2.png"));
        // The count of 3 is the two images plus the add slot.
        waitFor("two images", () -> grid.getAdapter().getItemCount() == 3);
        click(p, R.id.tv_right_toolbar);
        waitForToast("发布成功");
        assertTrue(p.isFinishing());

        ((SmartRefreshLayout) squarePage(m, "推荐").getView()).autoRefresh();
        // After a refresh, the new post is the only one in the feed.
        RecyclerView rec = feedList(m, "推荐", 1);
        assertEquals("周末去爬山", shown(item(rec, 0), R.id.tv_content));
        // The time and the address are joined as "<time> · 杭州市".
        assertTrue(shown(item(rec, 0), R.id.tv_time_and_address).endsWith(" · 杭州市"));
        List<String> names = new ArrayList<>();
        // Each annex URL is mapped back to FileStore bytes. The list is sorted because upload
        // order is not fixed.
        for (CommunityDetailsBean.OpenPostsAnnexResponseListBean x : ((CommunityAdapter) rec.getAdapter()).getData().get(0).getOpenPostsAnnexResponseList()) {
            names.add(new String(FileStore.get(fileKey(x.getUrl()))));
        }
        Collections.sort(names);
        assertEquals(Arrays.asList("hill1.png bytes", "hill2.png bytes"), names);
        // An image post is stored with type 2 (compare 4 for a video post below).
        assertEquals(2, ownPostList(me).get(0).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void publishAVideoPostAndThePostScreenChecks() {
        BackendServer.Client me = loginExisting("13800000001", "小明", "man");
        MainActivity m = openSquare();
        waitFor("upload token", () -> !Constants.QiNiuVideoToken.isEmpty());
        PostMessageActivity p = open(PostMessageActivity.class, startsScreen(m, PostMessageActivity.class, () -> click(m, R.id.iv_send)));

        // Publishing with no text is refused with a toast, and the screen stays open.
        click(p, R.id.tv_right_toolbar);
        waitForToast("请输入内容");
        assertFalse(p.isFinishing());

        type(p, R.id.ed_content, "跳舞视频");
        pickFiles(p, () -> click(p, R.id.iv_add_video), tempFile("dance.mp4"));
        // Picking a video shows the video area. After that, the image add slot refuses with a
        // toast, because images and video cannot go together.
        assertEquals(View.VISIBLE, p.findViewById(R.id.rl_video).getVisibility());
        RecyclerView grid = p.findViewById(R.id.rc_list);
        item(grid, 0).findViewById(R.id.rl_item).performClick();
        waitForToast("图片和视频不能同时发布");

        click(p, R.id.tv_right_toolbar);
        waitForToast("发布成功");
        JsonObject mine = ownPostList(me).get(0).getAsJsonObject();
        // A video post is stored with type 4, and its single annex holds the uploaded bytes.
        assertEquals(4, mine.get("type").getAsInt());
        String url = mine.getAsJsonArray("openPostsAnnexResponseList").get(0).getAsJsonObject().get("url").getAsString();
        assertEquals("dance.mp4 bytes", new String(FileStore.get(fileKey(url))));
    }

    // ---- J45 ----

    @Test
    public void notificationsListLikesAndCommentsOnMyPostsAndOpenThem() {
        BackendServer.Client a = server.register("13900000001", "小红", "woman");
        BackendServer.Client c = server.register("13900000002", "小兰", "woman");
        BackendServer.Client me = loginExisting("13800000001", "小明", "man");
        int mine = addPost(me, "我的第一条动态");
        // Another user likes the post through the click endpoint, with isClickGoods 1 and type 1.
        // A third user comments on it.
        a.data("POST", POSTS + "click", json("isClickGoods", 1, "postsId", mine, "type", 1));
        addComment(c, mine, "写得好");
        MainActivity m = openSquare();
        DynamicNotificationActivity n = open(DynamicNotificationActivity.class,
                startsScreen(m, DynamicNotificationActivity.class, () -> click(m, R.id.iv_square)));

        RecyclerView list = n.findViewById(R.id.mRVList);
        // Newest first: the comment is row 0 and the like is row 1. Each row shows the actor's
        // name and text, and the like row also shows the post's text on the right.
        waitFor("two notifications", () -> count(list) == 2);
        assertEquals("小兰", shown(item(list, 0), R.id.mTVName));
        assertEquals("回复小明:写得好", shown(item(list, 0), R.id.mTVContent));
        assertEquals("小红", shown(item(list, 1), R.id.mTVName));
        assertEquals("赞了你的动态", shown(item(list, 1), R.id.mTVContent));
        assertEquals("我的第一条动态", shown(item(list, 1), R.id.mTVRightContent));

        // Tapping a notification opens the post's detail screen, and tapping its avatar opens the
        // actor's profile.
        assertEquals(mine, startsScreen(n, CommunityDetailsActivity.class, () -> item(list, 1).performClick()).getIntExtra("id", 0));
        assertEquals(c.userId, startsScreen(n, PersonalinformationActivity.class,
                () -> item(list, 0).findViewById(R.id.mSDIcon).performClick()).getIntExtra("mUserid", 0));
    }

    // ---- J46 ----

    @Test
    public void reportAPostWithAReasonAndAnImage() {
        BackendServer.Client a = server.register("13900000001", "小红", "woman");
        int id = addPost(a, "加微信领红包");
        loginExisting("13800000001", "小明", "man");
        MainActivity m = openSquare();
        waitFor("upload token", () -> !Constants.QiNiuImgToken.isEmpty());
        RecyclerView rec = feedList(m, "推荐", 1);
        // The row's more icon opens a menu, and its 举报 row starts the report screen for this post.
        item(rec, 0).findViewById(R.id.iv_add_msg).performClick();
        idleMain();
        Intent ri = startsScreen(m, InformChatActivity.class, () -> clickListRow(screen(m), "举报"));
        assertEquals("post", ri.getStringExtra("reportType"));
        assertEquals(id, ri.getIntExtra("reportTargetId", 0));
        InformChatActivity r = open(InformChatActivity.class, ri);
        // The report screen shows the author's name and the target kind 帖子.
        assertEquals("小红", shown(screen(r), R.id.ed_name));
        assertEquals("帖子", shown(screen(r), R.id.tv_reportType));

        // 原因列表随接口回答才有：回答到之前打开的选择框是空的，再点一次
        waitFor("reasons", () -> {
            click(r, R.id.tv_inform_cause);
            return findIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "广告诈骗") != null;
        });
        clickListRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "广告诈骗");
        assertEquals("广告诈骗", shown(screen(r), R.id.tv_inform_cause));
        RecyclerView grid = r.findViewById(R.id.rc_list);
        pickFiles(r, () -> item(grid, 0).findViewById(R.id.rl_item).performClick(), tempFile("proof.png"));
        // The counter counts chosen images out of a limit: "(1/6)" after one.
        waitShown(screen(r), R.id.tv_number, "(1/6)");
        type(r, R.id.ed_content, "骗人的");
        type(r, R.id.ed_phone, "13800000001");
        // Keeps the current dialog so a newly shown success dialog can be told apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        click(r, R.id.btn_next);
        waitFor("success dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the success dialog finishes the report screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_next).performClick();
        assertTrue(r.isFinishing());

        List<Map<String, Object>> reports = server.reports();
        assertEquals(1, reports.size());
        Map<String, Object> rep = reports.get(0);
        assertEquals("post", rep.get("reportType"));
        assertEquals("" + id, rep.get("reportTargetId"));
        assertEquals("广告诈骗", rep.get("reportReason"));
        assertEquals("骗人的", rep.get("reportDesc"));
        // The stored images field is a JSON array string. Stripping brackets and quotes turns
        // ["url"] into url, which is enough for one image.
        String img = ((String) rep.get("reportImgs")).replaceAll("[\\[\\]\"]", "");
        assertEquals("proof.png bytes", new String(FileStore.get(fileKey(img))));
    }

    @Test
    public void reportAUserFromTheProfileNeedsAFullPhoneNumber() {
        BackendServer.Client a = server.register("13900000001", "小红", "woman");
        loginExisting("13800000001", "小明", "man");
        PersonalinformationActivity p = open(PersonalinformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalinformationActivity.class).putExtra("mUserid", a.userId));
        waitShown(screen(p), R.id.mTextName_personal, "小红");
        // The toolbar's right icon opens the menu that holds the report entry.
        click(p, R.id.mToolbar_img_right);
        Intent ri = startsScreen(p, InformChatActivity.class, () -> p.findViewById(R.id.mLLReport).performClick());
        assertEquals("user", ri.getStringExtra("reportType"));
        InformChatActivity r = open(InformChatActivity.class, ri);
        assertEquals("用户", shown(screen(r), R.id.tv_reportType));

        // With 10 digits the submit button stays disabled; it becomes enabled only at 11 digits.
        type(r, R.id.ed_phone, "1380000000");
        assertFalse(r.findViewById(R.id.btn_next).isEnabled());
        type(r, R.id.ed_phone, "13800000001");
        assertTrue(r.findViewById(R.id.btn_next).isEnabled());
        Dialog before = ShadowDialog.getLatestDialog();
        click(r, R.id.btn_next);
        waitFor("success dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Map<String, Object> rep = server.reports().get(0);
        assertEquals("user", rep.get("reportType"));
        assertEquals("" + a.userId, rep.get("reportTargetId"));
        // With no reason chosen, the report is sent with 广告.
        assertEquals("广告", rep.get("reportReason"));
    }

    // ---- J47 ----

    private static RecyclerView postsTab(PersonalinformationActivity p, int count) {
        ((TabLayout) p.findViewById(R.id.mTabLayout_person)).getTabAt(1).select();
        // Selecting tab 1 creates the posts page. It is the PersonalFragment whose "param1"
        // argument is "dynamic".
        idleMain();
        for (Fragment f : p.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment && "dynamic".equals(f.getArguments().getString("param1"))) {
                RecyclerView rv = f.getView().findViewById(R.id.rc_list);
                waitFor("posts " + count, () -> count(rv) == count);
                return rv;
            }
        }
        // Fails if no such fragment is attached after the tab switch.
        throw new AssertionError("no posts tab");
    }

    @Test
    public void myProfilePostsTabShowsLikesOpensAndDeletesMyPost() {
        BackendServer.Client me = loginExisting("13800000001", "小明", "man");
        int first = addPost(me, "第一条");
        addPost(me, "第二条");
        PersonalinformationActivity p = open(PersonalinformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalinformationActivity.class).putExtra("mUserid", me.userId));
        // Own posts, newest first: the second post is row 0 and the first post is row 1.
        RecyclerView rv = postsTab(p, 2);
        assertEquals("第二条", shown(item(rv, 0), R.id.tv_content));
        assertEquals("第一条", shown(item(rv, 1), R.id.tv_content));

        ((CheckBox) item(rv, 1).findViewById(R.id.checkbox)).performClick();
        waitFor("liked", () -> postInfo(me, first).get("clickGoodsCount").getAsInt() == 1);
        waitShown(item(rv, 1), R.id.checkbox, "  1");
        assertEquals(first, startsScreen(p, CommunityDetailsActivity.class, () -> slowTap(item(rv, 1))).getIntExtra("id", 0));

        // Deleting through the row's menu removes the row locally and on the server, leaving one
        // post.
        item(rv, 0).findViewById(R.id.iv_add_msg).performClick();
        idleMain();
        clickListRow(screen(p), "删除");
        waitForToast("删除成功");
        assertEquals(1, count(rv));
        assertEquals("第一条", shown(item(rv, 0), R.id.tv_content));
        assertEquals(1, ownPostList(me).size());
    }

    // The next page is the profile's own even after another profile was opened
    @Test
    public void profilePostsLoadMoreFetchesThatProfilesNextPage() {
        // Each profile gets 21 posts. With pages of 20, the oldest post is only reachable through
        // load more.
        BackendServer.Client a = server.register("13900000001", "小红", "woman");
        BackendServer.Client b = server.register("13900000002", "阿木", "man");
        for (int i = 1; i <= 21; i++) {
            addPost(a, "小红的第" + i + "条");
            addPost(b, "阿木的第" + i + "条");
        }
        loginExisting("13800000001", "小明", "man");
        PersonalinformationActivity pa = open(PersonalinformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalinformationActivity.class).putExtra("mUserid", a.userId));
        RecyclerView rv = postsTab(pa, 20);
        // A second profile's posts tab is loaded in between. The first profile's next page must
        // still load that profile's posts.
        postsTab(open(PersonalinformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalinformationActivity.class).putExtra("mUserid", b.userId)), 20);
        ((SmartRefreshLayout) rv.getParent()).autoLoadMore();
        // After loading more, row 20 holds the first profile's oldest post.
        waitFor("next page", () -> count(rv) == 21);
        assertEquals("小红的第1条", shown(item(rv, 20), R.id.tv_content));
    }

    @Test
    public void deletingSomeoneElsesPostIsRefused() {
        // The delete menu appears on another user's post, but the app refuses with a toast, and
        // both the list and the server keep the post.
        BackendServer.Client a = server.register("13900000001", "小红", "woman");
        addPost(a, "别人的动态");
        loginExisting("13800000001", "小明", "man");
        PersonalinformationActivity p = open(PersonalinformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalinformationActivity.class).putExtra("mUserid", a.userId));
        RecyclerView rv = postsTab(p, 1);
        item(rv, 0).findViewById(R.id.iv_add_msg).performClick();
        idleMain();
        clickListRow(screen(p), "删除");
        waitForToast("只能删除自己的动态");
        assertEquals(1, count(rv));
        assertEquals(1, ownPostList(a).size());
    }
}
