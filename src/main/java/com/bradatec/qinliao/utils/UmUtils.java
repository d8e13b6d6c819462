/*
 * Reports user actions to the MobclickAgent analytics library, each public method sending one
 * fixed event id with the application context taken from MyApplication. The class keeps no state,
 * so the lazily created singleton only gives callers one place to reach these calls. Callers
 * choose the method that matches the action, including the right gender variant where an event is
 * split into _man and _woman ids.
 */
package com.bradatec.qinliao.utils;

import com.umeng.analytics.MobclickAgent;
import com.bradatec.qinliao.base.MyApplication;

/**
 * @describe 友盟统计事件收集
 */
public class UmUtils {


    /**
     * Created on the first getInstance call; since the class has no fields, any instance behaves
     * the same.
     */
    private static UmUtils instance = null;

    /**
     * Private so callers go through getInstance.
     */
    private UmUtils() {
    }

    public static UmUtils getInstance() {
        if (instance == null) {
            instance = new UmUtils();
        }
        return instance;
    }

    /**
     * Each method sends one occurrence of a literal event id; changing a literal makes later
     * counts appear under a different id in the reports.
     */
    public void UmSquareClick() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "squareClick");
    }  //来自广场点入次数
    public void UmSquarePosts() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "squarePosts");
    }  //来自广场发帖次数
    public void UmSquareAccost() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "squareAccost");
    }  //来自广场被点击搭讪次数
    public void UmSquareComment() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "squareComment");
    }  //来自广场发帖发表评论次数
    public void UmMessageFamilyClick() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "messageFamilyClick");
    }  //通知栏点击勤聊主播代聊次数
    public void UmMessageSquareClick() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "messageSquareClick");
    }  //通知栏点击勤聊广场代聊次数

    public void UmFamilyClick() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "familyClick");
    }  //勤聊主播点击次数
    public void UmMineClick() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "mineClick");
    }  //底部导航菜单我的点击次数
    public void UmMineRechargeClick() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "mineRechargeClick");
    }  //点击我的充值的次数

    /**
     * Unlike its neighbours this one carries no note; it counts the squareLikes event.
     */
    public void UmSquareLikes() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "squareLikes");
    }

    public void UmSquareHead_woman() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "squareHead_woman");
    }  //点击广场女的次数

    public void UmMessageChatClick() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "messageChatClick");
    }   //点击聊天的次数

    public void UmDataPhoneClick() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "dataPhoneClick");
    }  //点击数据中的电话次数

    public void UmDataVoiceClick() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "dataVoiceClick");
    }  //点击数据中的语音次数

    public void UmDataAccostClick() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "dataAccostClick");
    }  //点击数据中的搭讪次数

    public void UmDataVideoClick() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "dataVideoClick");
    }  //点击数据中的视频次数

    /**
     * Video and voice callbacks are split by gender into separate ids, so the caller must pick the
     * _woman or _man method itself.
     */
    public void UmVideoClick_woman() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "videoClick_woman");
    }  //广场点击女视频回拨数

    public void UmVideoClick_man() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "videoClick_man");
    }  //广场点击男视频回拨数

    public void UmVoiceClick_man() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "voiceClick_man");
    }   //广场点击男语音回拨数

    public void UmVoiceClick_woman() {
        MobclickAgent.onEvent(MyApplication.getmContext(), "voiceClick_woman");
    }  //广场点击女语音回拨数

    /**
     * Same split as above, here for home clicks.
     */
    public void UmHomeClick_woman(){
        MobclickAgent.onEvent(MyApplication.getmContext(), "homeClick_woman");
    }   //广场点击女人次数

    public void UmHomeClick_man(){
        MobclickAgent.onEvent(MyApplication.getmContext(), "homeClick_man");
    }   //广场点击男人次数

}
