/*
 * Drives the family screens end to end. Most tests first set up the backend through
 * BackendServer.Client calls (register, create a clan, apply, audit, set a role). They then open
 * activities, tap views, and check both the text on screen and the backend and IM state. The
 * helpers share one pattern: find shown TextViews by exact text, climb to their RecyclerView row,
 * then follow the next started intent into open. clan returns {clanId, clanRoomId}; index 0 feeds
 * backend calls and index 1 feeds ImHub lookups. role returns 0 for a user not in the group, which
 * the tests use to prove removal.
 */
package com.bradatec.qinliao.major.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradatec.qinliao.AppTest;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.major.family.ui.CreateFamilyActivity;
import com.bradatec.qinliao.major.family.ui.FamilyDetailActivity;
import com.bradatec.qinliao.major.family.ui.FamilyManagerActivity;
import com.bradatec.qinliao.major.family.ui.FamilyManagerDelActivity;
import com.bradatec.qinliao.major.family.ui.FamilyManagerSetActivity;
import com.bradatec.qinliao.major.family.ui.FamilyManagersActivity;
import com.bradatec.qinliao.major.family.ui.FamilySettingActivity;
import com.bradatec.qinliao.major.family.ui.FamilyUserActivity;
import com.bradatec.qinliao.major.family.ui.FamilyVerifyActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import standin.im.ImHub;

/** J48-J59: the family tab, rankings, joining and reviewing, create, detail, sign-in, members, edits, roles, quit. */
public class FamilyJobsTest extends AppTest {

    // ---------------------------------------------------------------- jobs

    @Test
    public void j48FamilyTabShowsCreateButtonOrMyCardAndTheRankings() {
        // At first only b owns a clan, so me, who is in no clan, should see the create button and
        // a single 加入 row for b's clan.
        BackendServer.Client me = loginExisting("13900000001", "小明", "man");
        BackendServer.Client b = server.register("13900000002", "阿强", "man");
        clan(b, "猛虎家族");
        MainActivity main = familyTab();
        // The day ranking is checked before any tab is switched; a new clan has 0 prestige, so
        // exactly one row shows the label with its two spaces.
        waitFor("day ranking", () -> texts(main, "本日威望值:  0").size() == 1);
        View tab = familyView(main);
        waitFor("create button", () -> tab.findViewById(R.id.iv_creat).getVisibility() == View.VISIBLE
                && tab.findViewById(R.id.ll_family).getVisibility() == View.GONE);
        assertEquals(1, texts(main, "猛虎家族").size());
        assertEquals(1, texts(main, "加入").size());
        TabLayout tabs = main.findViewById(R.id.mTlFamily);
        // Tabs 1 and 2 switch the ranking to week and total; each wait checks that the label text
        // follows the selected tab.
        tabs.getTabAt(1).select();
        waitFor("week ranking", () -> texts(main, "本周威望值:  0").size() == 1);
        tabs.getTabAt(2).select();
        waitFor("total ranking", () -> texts(main, "总威望值:  0").size() == 1);

        // 自己的家族：显示家族卡片，没有创建按钮
        clan(me, "飞鹰家族");
        // familyTab opens a new MainActivity, so the tab reloads now that me owns 飞鹰家族; the card's
        // context is that new activity and is used for the later row check.
        View card = familyView(familyTab());
        MainActivity again = (MainActivity) card.getContext();
        waitFor("my clan card", () -> card.findViewById(R.id.ll_family).getVisibility() == View.VISIBLE
                && "飞鹰家族".equals(text(card, R.id.mTVName)));
        // Only the owner is in the new clan, so the member count reads 1人.
        assertEquals("1人", text(card, R.id.tv_num));
        assertEquals(View.GONE, card.findViewById(R.id.iv_creat).getVisibility());
        // Me's own clan row shows 已加入 where other rows show 加入.
        waitFor("joined row", () -> texts(again, "已加入").size() == 1);
    }

    @Test
    public void j50CreateFamilyWithUploadedAvatarMakesClanAndGroup() throws IOException {
        BackendServer.Client me = loginExisting("13900000011", "小明", "man");
        clan(server.register("13900000012", "阿强", "man"), "猛虎家族");
        MainActivity main = familyTab();
        View tab = familyView(main);
        waitFor("create button", () -> tab.findViewById(R.id.iv_creat).getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.iv_creat).performClick();
        Intent next = nextStarted(main);
        assertEquals(CreateFamilyActivity.class.getName(), next.getComponent().getClassName());
        CreateFamilyActivity a = open(CreateFamilyActivity.class, next);

        // Each press of create checks one rule in turn: no avatar, then an empty name, then a name
        // already taken by b's clan.
        click(a, R.id.btn_create_family);
        waitForToast("请先选择家族头像");
        click(a, R.id.ll_select_header);
        pickImage(a);
        waitFor("avatar uploaded", () -> a.findViewById(R.id.iv_header).getVisibility() == View.VISIBLE);
        click(a, R.id.btn_create_family);
        waitForToast("请先输入家族名称");
        type(a, R.id.et_family_name, "猛虎家族");
        click(a, R.id.btn_create_family);
        waitForToast("家族名称已存在");
        // The name is typed with spaces around it; the later check for exactly 飞鹰家族 shows the
        // spaces are trimmed before saving.
        type(a, R.id.et_family_name, " 飞鹰家族 ");
        click(a, R.id.btn_create_family);
        waitFor("created", a::isFinishing);

        JsonObject mine = rank(me).getAsJsonObject("myClanInfo");
        assertEquals("飞鹰家族", mine.get("clanName").getAsString());
        String avatar = mine.get("clanAvatarUrl").getAsString();
        // The uploaded avatar URL is BASE + "/files/" + a key ending in the picked file's name,
        // and that key must resolve in FileStore.
        assertTrue(avatar, avatar.startsWith(BackendServer.BASE + "/files/") && avatar.endsWith("avatar.png"));
        assertNotNull(standin.backend.FileStore.get(avatar.substring((BackendServer.BASE + "/files/").length())));
        // Creating the clan also created the IM group, with me as its owner.
        assertEquals(ImHub.ROLE_OWNER, role(mine.get("clanRoomId").getAsString(), me.userId));
    }


    @Test
    public void j49ApplyToJoinFromRankingRowAndFromDetail() {
        loginExisting("13900000021", "小明", "man");
        BackendServer.Client b = server.register("13900000022", "阿强", "man");
        BackendServer.Client c = server.register("13900000023", "阿华", "man");
        clan(b, "猛虎家族");
        clan(c, "飞鹰家族");
        MainActivity main = familyTab();
        // b and c each own a clan me can join, so two 加入 buttons appear.
        waitFor("day ranking", () -> texts(main, "加入").size() == 2);
        // mLLAccount inside the row is the join control; tapping the row itself, further down,
        // opens the detail screen instead.
        row(texts(main, "猛虎家族").get(0)).findViewById(R.id.mLLAccount).performClick();
        waitForToast("申请成功");
        waitFor("row shows applied", () -> texts(main, "已申请").size() == 1);
        // The application shows up in the owner's audit list under the applicant's name.
        assertEquals("小明", audits(b).get(0).getAsJsonObject().get("userName").getAsString());

        // 从详情页申请
        row(texts(main, "飞鹰家族").get(0)).performClick();
        Intent next = nextStarted(main);
        assertEquals(FamilyDetailActivity.class.getName(), next.getComponent().getClassName());
        FamilyDetailActivity d = open(FamilyDetailActivity.class, next);
        waitFor("detail", () -> "飞鹰家族".equals(text(d, R.id.tv_family_name)));
        // For a non-member, the detail button offers to apply, and the sign-in and settings views
        // stay hidden.
        assertEquals("申请加入", text(d, R.id.btn_sure));
        assertEquals(View.GONE, d.findViewById(R.id.ll_sign).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.iv_setting).getVisibility());
        // Clears the earlier 申请成功 toast so the next wait can only be met by a new one.
        ShadowToast.reset();
        click(d, R.id.btn_sure);
        waitForToast("申请成功");
        assertEquals(1, audits(c).size());
        // A second application is refused, and the audit count stays at 1, so no duplicate is
        // stored.
        click(d, R.id.btn_sure);
        waitForToast("已申请，请等待审核");
        assertEquals(1, audits(c).size());
    }

    @Test
    public void j58OwnerAcceptsRejectsAndBatchApprovesJoinRequests() {
        BackendServer.Client me = loginExisting("13900000031", "小明", "man");
        String[] clan = clan(me, "飞鹰家族");
        String[] names = {"阿强", "阿华", "阿美", "阿丽"};
        BackendServer.Client[] users = new BackendServer.Client[names.length];
        for (int i = 0; i < names.length; i++) {
            // The phone numbers 13900000040 to 13900000043 are built by appending i.
            users[i] = server.register("1390000004" + i, names[i], "man");
            apply(users[i], clan[0]);
        }
        MainActivity main = familyTab();
        ((android.widget.RadioButton) main.findViewById(R.id.mRBMsg)).setChecked(true);
        // The message tab shows a group-verification row once the four pending applications are
        // counted.
        waitFor("verification row", () -> main.findViewById(R.id.cl_group_msg) != null
                && main.findViewById(R.id.cl_group_msg).getVisibility() == View.VISIBLE
                && "4".equals(text(main, R.id.tv_group_count)));
        click(main, R.id.cl_group_msg);
        Intent next = nextStarted(main);
        assertEquals(FamilyVerifyActivity.class.getName(), next.getComponent().getClassName());
        FamilyVerifyActivity a = open(FamilyVerifyActivity.class, next);
        // count adds up the matches for all four names, so 4 means every request row is on screen.
        waitFor("requests", () -> names.length == count(a, names));

        // Accepting makes 阿强 an IM member; rejecting 阿华 leaves role 0, so 阿华 is not in the group.
        row(texts(a, "阿强").get(0)).findViewById(R.id.iv_verify_yes).performClick();
        waitFor("accepted gone", () -> texts(a, "阿强").isEmpty() && count(a, names) == 3);
        assertEquals(ImHub.ROLE_MEMBER, role(clan[1], users[0].userId));
        row(texts(a, "阿华").get(0)).findViewById(R.id.iv_verify_no).performClick();
        waitFor("rejected gone", () -> count(a, names) == 2);
        assertEquals(0, role(clan[1], users[1].userId));
        assertEquals("WAIT_JOIN", rank(users[1]).getAsJsonArray("clanRank").get(0).getAsJsonObject().get("joinStatus").getAsString());

        // Batch approval with nothing ticked is refused; cb_all_verify then ticks the two
        // remaining rows.
        click(a, R.id.btn_verifty);
        waitForToast("请先勾选");
        click(a, R.id.cb_all_verify);
        click(a, R.id.btn_verifty);
        waitFor("batch approved", () -> count(a, names) == 0);
        assertEquals(ImHub.ROLE_MEMBER, role(clan[1], users[2].userId));
        assertEquals(ImHub.ROLE_MEMBER, role(clan[1], users[3].userId));
        // memberCount 4 = owner + 阿强 + 阿美 + 阿丽; 阿华 was rejected.
        assertEquals(4, detail(me, clan[0]).getAsJsonObject("clanInfo").get("memberCount").getAsInt());
    }

    @Test
    public void j51DetailShowsInfoLevelMembersAndJ52SignsIn() {
        BackendServer.Client me = loginExisting("13900000051", "小明", "man");
        String[] clan = clan(me, "飞鹰家族");
        // join applies as the member and approves as the owner through the backend, so no UI is
        // involved.
        join(me, server.register("13900000052", "阿强", "man"), clan[0]);
        FamilyDetailActivity d = myDetail();
        waitFor("detail", () -> "飞鹰家族".equals(text(d, R.id.tv_family_name)));
        assertEquals("ID:" + clan[0], text(d, R.id.tv_family_id));
        assertEquals("(2)", text(d, R.id.tv_family_number));
        // This is the only clan, so its weekly rank is 第1名.
        assertEquals("第1名", text(d, R.id.tv_prestige_week));
        assertEquals("Lv1 初创家族", text(d, R.id.tv_now_level));
        assertEquals("Lv2 兴旺家族", text(d, R.id.tv_next_level));
        assertEquals("0", text(d, R.id.tv_num_prestige));
        assertEquals("500", text(d, R.id.tv_num_threshold));
        assertEquals("进入群聊", text(d, R.id.btn_sure));
        // The member list shows both names and the owner's 族长 tag exactly once.
        waitFor("members", () -> texts(d, "阿强").size() == 1 && texts(d, "小明").size() == 1 && texts(d, "族长").size() == 1);

        // J52 签到
        assertEquals("签到", text(d, R.id.tv_sign));
        // Sign-in must disable the button and add 10 prestige on the backend; reopening the detail
        // checks that the signed state is reloaded, not just kept on the tapped view.
        click(d, R.id.ll_sign);
        waitForToast("签到成功");
        assertEquals("已签到", text(d, R.id.tv_sign));
        assertFalse(d.findViewById(R.id.ll_sign).isEnabled());
        JsonObject info = detail(me, clan[0]);
        assertTrue(info.get("alreadySign").getAsBoolean());
        assertEquals(10, info.getAsJsonObject("clanRegimeInfo").get("prestigeValue").getAsInt());
        FamilyDetailActivity again = myDetail();
        waitFor("signed state", () -> "10".equals(text(again, R.id.tv_num_prestige)));
        assertEquals("已签到", text(again, R.id.tv_sign));
        assertFalse(again.findViewById(R.id.ll_sign).isEnabled());
    }

    @Test
    public void j53MembersSplitByRole() {
        BackendServer.Client me = loginExisting("13900000061", "小明", "man");
        String[] clan = clan(me, "飞鹰家族");
        BackendServer.Client b = server.register("13900000062", "阿强", "man");
        join(me, b, clan[0]);
        join(me, server.register("13900000063", "阿华", "man"), clan[0]);
        // Promotes b to deputy directly through the backend role endpoint, using the value
        // SECOND_SHAIKH.
        me.data("PUT", "/grow-application/clan/user/role", map("clanUserId", "" + b.userId, "role", "SECOND_SHAIKH"));
        FamilyDetailActivity d = myDetail();
        waitFor("detail", () -> "(3)".equals(text(d, R.id.tv_family_number)));
        click(d, R.id.ll_family_num);
        Intent next = nextStarted(d);
        assertEquals(FamilyUserActivity.class.getName(), next.getComponent().getClassName());
        FamilyUserActivity u = open(FamilyUserActivity.class, next);
        // The three grids split members by role: owner in rv_ownwe, deputy in rv_manager, ordinary
        // members in rv_person, which holds exactly one entry.
        waitFor("grids", () -> texts(u.findViewById(R.id.rv_person), "阿华").size() == 1);
        assertEquals(1, texts(u.findViewById(R.id.rv_ownwe), "小明").size());
        assertEquals(1, texts(u.findViewById(R.id.rv_manager), "阿强").size());
        assertEquals(1, ((RecyclerView) u.findViewById(R.id.rv_person)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, u.findViewById(R.id.tv_manager).getVisibility());
    }

    @Test
    public void j54OwnerEditsNameNoticeAndAvatar() throws IOException {
        BackendServer.Client me = loginExisting("13900000071", "小明", "man");
        String[] clan = clan(me, "飞鹰家族");
        FamilyManagerActivity m = managers();
        assertEquals("飞鹰家族", text(m, R.id.tv_family_name));
        assertEquals("ID:" + clan[0], text(m, R.id.tv_id));

        // The name and notice editors share tv_title, et_input and btn_sure, so the title tells
        // which editor is open.
        settingSheet(m, "修改家族名称");
        assertEquals("修改家族名称", text(m, R.id.tv_title));
        click(m, R.id.btn_sure);
        waitForToast("输入不能为空");
        type(m, R.id.et_input, " 雄鹰家族 ");
        click(m, R.id.btn_sure);
        waitForToast("修改成功");
        JsonObject info = detail(me, clan[0]).getAsJsonObject("clanInfo");
        assertEquals("雄鹰家族", info.get("clanName").getAsString());
        // A rename also changes the IM group's name, found through clan[1].
        assertEquals("雄鹰家族", ImHub.groupInfo(clan[1]).getGroupName());

        settingSheet(m, "修改家族公告");
        assertEquals("修改家族公告", text(m, R.id.tv_title));
        type(m, R.id.et_input, "每晚九点集合");
        // Clears the first 修改成功 toast so this wait needs a new one.
        ShadowToast.reset();
        click(m, R.id.btn_sure);
        waitForToast("修改成功");
        assertEquals("每晚九点集合", detail(me, clan[0]).getAsJsonObject("clanInfo").get("notice").getAsString());

        ShadowToast.reset();
        settingSheet(m, "修改家族头像");
        pickImage(m);
        // The avatar change goes through an upload; the wait polls the backend until the stored
        // URL ends with the picked file's name.
        waitFor("avatar saved", () -> detail(me, clan[0]).getAsJsonObject("clanInfo").get("clanAvatarUrl").getAsString().endsWith("avatar.png"));
        waitForToast("修改成功");
    }

    @Test
    public void j55MemberQuitsAndOwnerDissolves() {
        BackendServer.Client me = loginExisting("13900000081", "小明", "man");
        BackendServer.Client b = server.register("13900000082", "阿强", "man");
        String[] other = clan(b, "猛虎家族");
        // b owns the clan and admits me, so me is a plain member here.
        join(b, me, other[0]);
        FamilyDetailActivity d = myDetail();
        FamilyManagerActivity m = managersFrom(d);
        assertEquals("退出家族", text(m, R.id.group_dissolve_button));
        // A plain member sees 退出家族, no role management and no delete tile, and tapping the header
        // opens no editor.
        assertEquals(View.GONE, m.findViewById(R.id.ll_family_manager).getVisibility());
        assertTrue(texts(m, "删除成员").isEmpty());
        click(m, R.id.ll_family);
        assertNull(m.findViewById(R.id.et_input));
        click(m, R.id.group_dissolve_button);
        confirmExit("确认退出家族");
        waitFor("quit", m::isFinishing);
        // Quitting closes both the settings screen and the detail screen behind it.
        assertTrue(d.isFinishing());
        assertFalse(rank(me).get("isJoinClan").getAsBoolean());
        // Role 0 means me has also left the IM group.
        assertEquals(0, role(other[1], me.userId));

        // 族长解散
        String[] mine = clan(me, "飞鹰家族");
        BackendServer.Client c = server.register("13900000083", "阿华", "man");
        join(me, c, mine[0]);
        FamilyManagerActivity own = managers();
        assertEquals("解散家族", text(own, R.id.group_dissolve_button));
        click(own, R.id.group_dissolve_button);
        confirmExit("确认解散家族");
        waitFor("dissolved", own::isFinishing);
        assertFalse(rank(c).get("isJoinClan").getAsBoolean());
        // After the clan is dissolved, member c is out of the clan and the IM group no longer
        // exists.
        assertNull(ImHub.groupInfo(mine[1]));
    }

    @Test
    public void j56OwnerRemovesMembers() {
        BackendServer.Client me = loginExisting("13900000091", "小明", "man");
        String[] clan = clan(me, "飞鹰家族");
        BackendServer.Client b = server.register("13900000092", "阿强", "man");
        BackendServer.Client c = server.register("13900000093", "阿华", "man");
        join(me, b, clan[0]);
        join(me, c, clan[0]);
        FamilyManagerActivity m = managers();
        waitFor("delete tile", () -> texts(m, "删除成员").size() == 1);
        row(texts(m, "删除成员").get(0)).performClick();
        Intent next = nextStarted(m);
        assertEquals(FamilyManagerDelActivity.class.getName(), next.getComponent().getClassName());
        FamilyManagerDelActivity del = open(FamilyManagerDelActivity.class, next);
        waitFor("members", () -> texts(del, "阿强").size() == 1 && texts(del, "阿华").size() == 1);
        // The owner is not offered for deletion.
        assertTrue(texts(del, "小明").isEmpty());
        click(del, R.id.btn_verifty);
        // Confirming with no one selected is refused; tapping a row then selects it.
        waitForToast("请选择要删除的对象");
        row(texts(del, "阿强").get(0)).performClick();
        click(del, R.id.btn_verifty);
        waitFor("removed", del::isFinishing);
        assertEquals(0, role(clan[1], b.userId));
        assertFalse(rank(b).get("isJoinClan").getAsBoolean());
        // Only b is removed; c stays a member.
        assertEquals(ImHub.ROLE_MEMBER, role(clan[1], c.userId));
    }

    @Test
    public void j57OwnerSetsAndRemovesDeputyAndTransfersLeadership() {
        BackendServer.Client me = loginExisting("13900000101", "小明", "man");
        String[] clan = clan(me, "飞鹰家族");
        BackendServer.Client b = server.register("13900000102", "阿强", "man");
        BackendServer.Client c = server.register("13900000103", "阿华", "man");
        join(me, b, clan[0]);
        join(me, c, clan[0]);
        FamilyManagerActivity m = managers();
        // The role management entry is shown to the owner.
        assertEquals(View.VISIBLE, m.findViewById(R.id.ll_family_manager).getVisibility());
        click(m, R.id.ll_family_manager);
        Intent settings = nextStarted(m);
        assertEquals(FamilySettingActivity.class.getName(), settings.getComponent().getClassName());
        FamilySettingActivity s = open(FamilySettingActivity.class, settings);
        // The admin grid shows a single 取消管理员 tile.
        waitFor("admins grid", () -> texts(s, "取消管理员").size() == 1);

        // 设置管理员
        click(s, R.id.ll_set_manager);
        FamilyManagerSetActivity set = open(FamilyManagerSetActivity.class, nextStarted(s));
        // The set-admin screen gets the target role through the "type" extra.
        assertEquals("SECOND_SHAIKH", set.getIntent().getStringExtra("type"));
        waitFor("members", () -> texts(set, "阿强").size() == 1 && texts(set, "阿华").size() == 1);
        click(set, R.id.btn_verifty);
        waitForToast("不能为空");
        row(texts(set, "阿强").get(0)).performClick();
        click(set, R.id.btn_verifty);
        waitFor("deputy set", set::isFinishing);
        assertEquals(ImHub.ROLE_ADMIN, role(clan[1], b.userId));
        // The detail's identity field names the new deputy 副族长.
        assertEquals("副族长", identity(me, clan[0], b.userId));

        // 取消管理员：管理列表里只有副族长
        FamilySettingActivity s2 = open(FamilySettingActivity.class, settings);
        // Reopening with the same settings intent reloads the screen so the new deputy is listed.
        waitFor("deputy listed", () -> texts(s2, "阿强").size() == 1);
        row(texts(s2, "取消管理员").get(0)).performClick();
        FamilyManagerSetActivity unset = open(FamilyManagerSetActivity.class, nextStarted(s2));
        waitFor("deputies", () -> texts(unset, "阿强").size() == 1);
        // The unset list offers only deputies, so the plain member 阿华 is absent.
        assertTrue(texts(unset, "阿华").isEmpty());
        row(texts(unset, "阿强").get(0)).performClick();
        click(unset, R.id.btn_verifty);
        waitFor("deputy removed", unset::isFinishing);
        assertEquals(ImHub.ROLE_MEMBER, role(clan[1], b.userId));

        // 转让族长
        click(s2, R.id.ll_manager_transfer);
        // After the transfer, c is the IM owner and me drops to member; the backend identities
        // become 族长 and 用户.
        FamilyManagerSetActivity transfer = open(FamilyManagerSetActivity.class, nextStarted(s2));
        waitFor("members", () -> texts(transfer, "阿华").size() == 1);
        row(texts(transfer, "阿华").get(0)).performClick();
        click(transfer, R.id.btn_verifty);
        waitFor("transferred", transfer::isFinishing);
        assertEquals(ImHub.ROLE_OWNER, role(clan[1], c.userId));
        assertEquals(ImHub.ROLE_MEMBER, role(clan[1], me.userId));
        assertEquals("族长", identity(me, clan[0], c.userId));
        assertEquals("用户", identity(me, clan[0], me.userId));
    }

    @Test
    public void deputyMayEditAndRemoveMembersButNotManageRolesOrRemoveTheOwner() {
        BackendServer.Client me = loginExisting("13900000121", "小明", "man");
        BackendServer.Client b = server.register("13900000122", "阿强", "man");
        String[] clan = clan(b, "猛虎家族");
        join(b, me, clan[0]);
        join(b, server.register("13900000123", "阿华", "man"), clan[0]);
        // Owner b promotes me to deputy through the backend, so everything after this runs with a
        // deputy's rights.
        b.data("PUT", "/grow-application/clan/user/role", map("clanUserId", "" + me.userId, "role", "SECOND_SHAIKH"));
        FamilyManagerActivity m = managers();
        assertEquals("退出家族", text(m, R.id.group_dissolve_button));
        // A deputy sees 退出家族 and no role management, but gets the delete tile and may edit the
        // notice.
        assertEquals(View.GONE, m.findViewById(R.id.ll_family_manager).getVisibility());
        waitFor("delete tile", () -> texts(m, "删除成员").size() == 1);
        settingSheet(m, "修改家族公告");
        type(m, R.id.et_input, "副族长的公告");
        click(m, R.id.btn_sure);
        waitForToast("修改成功");
        assertEquals("副族长的公告", detail(me, clan[0]).getAsJsonObject("clanInfo").get("notice").getAsString());

        row(texts(m, "删除成员").get(0)).performClick();
        FamilyManagerDelActivity del = open(FamilyManagerDelActivity.class, nextStarted(m));
        waitFor("members", () -> texts(del, "阿华").size() == 1);
        // The delete list leaves out both the owner b and the deputy me.
        assertTrue(texts(del, "阿强").isEmpty());
        assertTrue(texts(del, "小明").isEmpty());
    }

    @Test
    public void j59FamilyManagersActivityOpensFromExplicitIntent() {
        loginExisting("13900000111", "小明", "man");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FamilyManagersActivity.class);
        // Opened directly with type SHAIKH; pressing confirm with nothing chosen must leave the
        // screen open.
        intent.putExtra("type", "SHAIKH");
        FamilyManagersActivity a = open(FamilyManagersActivity.class, intent);
        assertEquals("家族管理", text(a, R.id.mTv_title_toolbar));
        click(a, R.id.btn_verifty);
        assertFalse(a.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity with IM logged in and upload tokens fetched, switched to the family tab. */
    private MainActivity familyTab() {
        MainActivity main = open(MainActivity.class);
        // Waits for the IM login and a non-empty image upload token, which the tests that upload
        // images need before any tapping.
        waitFor("im login and tokens", () -> ImHub.loginUser() != null && !"".equals(Constants.QiNiuImgToken));
        ((android.widget.RadioButton) main.findViewById(R.id.mRBFamily)).setChecked(true);
        // Idling the main looper runs the pending tab switch so the family fragment exists when
        // the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** My clan's detail screen, opened from the family tab's card. */
    private FamilyDetailActivity myDetail() {
        MainActivity main = familyTab();
        View tab = familyView(main);
        // tv_num ends with 人 only once the card shows my clan, which means its data has loaded.
        waitFor("my clan card", () -> text(tab, R.id.tv_num).endsWith("人"));
        tab.findViewById(R.id.ll_family).performClick();
        Intent next = nextStarted(main);
        assertEquals(FamilyDetailActivity.class.getName(), next.getComponent().getClassName());
        return open(FamilyDetailActivity.class, next);
    }

    /** Family settings (FamilyManagerActivity) from my clan's detail screen, once the IM group info is in. */
    private FamilyManagerActivity managers() {
        return managersFrom(myDetail());
    }

    private FamilyManagerActivity managersFrom(FamilyDetailActivity d) {
        // iv_setting is shown only after the detail has loaded for a member; a non-member never
        // sees it.
        waitFor("detail", () -> d.findViewById(R.id.iv_setting).getVisibility() == View.VISIBLE);
        click(d, R.id.iv_setting);
        Intent next = nextStarted(d);
        assertEquals(FamilyManagerActivity.class.getName(), next.getComponent().getClassName());
        FamilyManagerActivity m = open(FamilyManagerActivity.class, next);
        // A non-empty settings list means the group info has arrived, so later checks don't race
        // it.
        waitFor("group info", () -> ((RecyclerView) m.findViewById(R.id.rv_family)).getAdapter().getItemCount() > 0);
        return m;
    }

    /** Taps the clan header and picks an item of the settings sheet. */
    private static void settingSheet(FamilyManagerActivity m, String item) {
        click(m, R.id.ll_family);
        List<TextView> t = new ArrayList<>();
        // The sheet is the latest dialog; t.get(0) throws if no item has this exact text, which
        // fails the test.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item, t);
        t.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmExit(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        List<TextView> t = new ArrayList<>();
        collect(d.getWindow().getDecorView(), message, t);
        // The dialog must show the expected message exactly once before btn_ok is pressed.
        assertEquals(1, t.size());
        d.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String apply(BackendServer.Client c, String clanId) {
        // joinType AUDIT leaves the request waiting for review; the returned recordId is what an
        // approval needs.
        return c.data("POST", "/grow-application/clan/user/apply", map("clanId", clanId, "content", "", "joinType", "AUDIT"))
                .getAsJsonObject().get("recordId").getAsString();
    }

    private static void join(BackendServer.Client owner, BackendServer.Client member, String clanId) {
        // Applies as the member, then approves that record as the owner with PASSED.
        owner.data("PUT", "/grow-application/clan/user/audit/", map("auditStatus", "PASSED", "recordId", apply(member, clanId)));
    }

    private static com.google.gson.JsonArray audits(BackendServer.Client owner) {
        // Only the first page of up to 20 records is read.
        return owner.data("GET", "/grow-application/clan/user/audit/page?pageNo=1&pageSize=20", null).getAsJsonObject().getAsJsonArray("records");
    }

    private static JsonObject detail(BackendServer.Client c, String clanId) {
        return c.data("GET", "/grow-application/clan/?clanId=" + clanId, null).getAsJsonObject();
    }

    private static String identity(BackendServer.Client c, String clanId, int userId) {
        // Returns null when the userId is not among clanMemberInfos.
        for (JsonElement e : detail(c, clanId).getAsJsonArray("clanMemberInfos")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                return e.getAsJsonObject().get("identity").getAsString();
            }
        }
        return null;
    }

    private static int count(Activity a, String... names) {
        int n = 0;
        for (String name : names) {
            // A name that appears in two shown views counts twice.
            n += texts(a, name).size();
        }
        return n;
    }

    /** The list row (child of the RecyclerView) holding this view. */
    private static View row(View v) {
        // Climbs until the parent is a RecyclerView; if v is not inside one, the climb fails with
        // an exception.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Reads arguments as key, value pairs: an odd count throws, a non-String key throws, and a
        // repeated key keeps the last value.
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Creates a clan as that client; returns {clanId, clanRoomId}. */
    private static String[] clan(BackendServer.Client owner, String name) {
        // Creates the clan through the backend with an empty avatar URL, without going through the
        // create screen.
        JsonObject d = owner.data("POST", "/grow-application/clan/audit/", map("name", name, "avatarUrl", "")).getAsJsonObject();
        return new String[]{d.get("clanId").getAsString(), d.get("clanRoomId").getAsString()};
    }

    private static JsonObject rank(BackendServer.Client c) {
        // Always reads the DAY ranking; callers use it for myClanInfo, isJoinClan and clanRank.
        return c.data("GET", "/grow-application/clan/loadClanRank?rankTimeType=DAY", null).getAsJsonObject();
    }

    private static int role(String groupId, int userId) {
        for (V2TIMGroupMemberFullInfo m : ImHub.members(groupId)) {
            // IM user IDs are the backend userId as a decimal string; returns 0 when the user is
            // not in the group.
            if (m.getUserID().equals("" + userId)) {
                return m.getRole();
            }
        }
        return 0;
    }

    /** The family tab's own view inside MainActivity. */
    private static View familyView(MainActivity main) {
        // Throws AssertionError if no FamilyFragment is attached to the activity.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.bradatec.qinliao.major.family.ui.FamilyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no family tab");
    }

    /** Shown TextViews with exactly this text. */
    private static List<TextView> texts(Activity a, String text) {
        return texts(a.getWindow().getDecorView(), text);
    }

    private static List<TextView> texts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View v, String text, List<TextView> out) {
        // Skips invisible and gone subtrees, so hidden views never count; checks such as isEmpty()
        // rely on this.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only exact, whole-text matches are collected.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /** Chooses "从相册选择" in the picture dialog and answers the system picker with a small PNG. */
    private static void pickImage(Activity a) throws IOException {
        Dialog d = ShadowDialog.getLatestDialog();
        List<TextView> album = new ArrayList<>();
        collect(d.getWindow().getDecorView(), "从相册选择", album);
        album.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker must have been launched for a result with ACTION_GET_CONTENT.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File f = new File(a.getCacheDir(), "avatar.png");
        // Writes a 4x4 RGB PNG named avatar.png with desktop ImageIO, because the test runs on the
        // JVM; callers then look for that name in the saved URL.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
        // Delivers RESULT_OK with the file's URI, then idles so the activity handles the result
        // before returning.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
