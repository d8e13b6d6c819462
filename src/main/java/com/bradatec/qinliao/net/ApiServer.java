/*
 * Declares, as a Retrofit service interface, the HTTP endpoints a client uses for sign-in and
 * profile data, balance, recharge and withdrawal, community posts and comments, clan management,
 * paid chat, gifts, red packets, calls and matching, and reporting. Each method maps one verb and
 * path to a Java call. Its request data comes from @Query values, a @QueryMap or a RequestBody the
 * caller builds. The configured converter turns the reply body into the named bean type. The
 * interface holds no state, so sequences such as launching, starting, deducting and finishing a
 * call record are left to callers and the server, because nothing here enforces an order.
 */
package com.bradatec.qinliao.net;

import com.bradatec.qinliao.model.AddphotoBean;
import com.bradatec.qinliao.model.AllotGiflFriendBean;
import com.bradatec.qinliao.model.AppTabListBean;
import com.bradatec.qinliao.model.AuthenBean;
import com.bradatec.qinliao.model.BalanceDetialsListBean;
import com.bradatec.qinliao.model.BananerListBean;
import com.bradatec.qinliao.model.BankInfoBean;
import com.bradatec.qinliao.model.BanlanceInfoBean;
import com.bradatec.qinliao.model.BindInfoBean;
import com.bradatec.qinliao.model.BlessingBean;
import com.bradatec.qinliao.model.CallRecordListBean;
import com.bradatec.qinliao.model.CallUserInfo;
import com.bradatec.qinliao.model.ChannelGiftItemBean;
import com.bradatec.qinliao.model.ChatConfigurationBean;
import com.bradatec.qinliao.model.ChatIsFriendBean;
import com.bradatec.qinliao.model.ClickPacketBean;
import com.bradatec.qinliao.model.CommunityBean;
import com.bradatec.qinliao.model.CommunityCommentListBean;
import com.bradatec.qinliao.model.CommunityDetailsBean;
import com.bradatec.qinliao.model.ConversationBean;
import com.bradatec.qinliao.model.DetailsLoadBean;
import com.bradatec.qinliao.model.DialListBean;
import com.bradatec.qinliao.model.DrawDialBean;
import com.bradatec.qinliao.model.DynamicNotiFficatListBean;
import com.bradatec.qinliao.model.EarningBean;
import com.bradatec.qinliao.model.FamilyDetailBean;
import com.bradatec.qinliao.model.FamilyVerifyBean;
import com.bradatec.qinliao.model.FindHomePageListBean;
import com.bradatec.qinliao.model.FindReceiveDetailBean;
import com.bradatec.qinliao.model.FindUserAuthStatusBean;
import com.bradatec.qinliao.model.FinishChatBean;
import com.bradatec.qinliao.model.GetAddressListBean;
import com.bradatec.qinliao.model.GetUserPhotoListBean;
import com.bradatec.qinliao.model.GiftChannelListBean;
import com.bradatec.qinliao.model.GiftRecordBean;
import com.bradatec.qinliao.model.GiftSendBean;
import com.bradatec.qinliao.model.GrowListBean;
import com.bradatec.qinliao.model.HomeBean;
import com.bradatec.qinliao.model.HomeListBean;
import com.bradatec.qinliao.model.InformAllBean;
import com.bradatec.qinliao.model.IsCallingBean;
import com.bradatec.qinliao.model.JoinMatchingBean;
import com.bradatec.qinliao.model.LoginBean;
import com.bradatec.qinliao.model.MainWidgetBean;
import com.bradatec.qinliao.model.MemberPayBean;
import com.bradatec.qinliao.model.MsgIndexBean;
import com.bradatec.qinliao.model.MyLevelBean;
import com.bradatec.qinliao.model.OppoSiteInfoBean;
import com.bradatec.qinliao.model.PanelListBean;
import com.bradatec.qinliao.model.PlayIntroduceBean;
import com.bradatec.qinliao.model.PrivilegeBean;
import com.bradatec.qinliao.model.QiNiuTokenBean;
import com.bradatec.qinliao.model.QuickMsgList;
import com.bradatec.qinliao.model.ReceiveAwardBean;
import com.bradatec.qinliao.model.ReceivePacketBean;
import com.bradatec.qinliao.model.RechargeBean;
import com.bradatec.qinliao.model.RechargeDeskListBean;
import com.bradatec.qinliao.model.RechargeQueryBean;
import com.bradatec.qinliao.model.RecordCostBean;
import com.bradatec.qinliao.model.RecordListBean;
import com.bradatec.qinliao.model.RelationBean;
import com.bradatec.qinliao.model.SearchHistroyBean;
import com.bradatec.qinliao.model.SearchResultBean;
import com.bradatec.qinliao.model.SendCallBean;
import com.bradatec.qinliao.model.SendMsgBean;
import com.bradatec.qinliao.model.SendPacketBean;
import com.bradatec.qinliao.model.SignMainBean;
import com.bradatec.qinliao.model.SquareUserBean;
import com.bradatec.qinliao.model.StartCallBean;
import com.bradatec.qinliao.model.UnloadNumBean;
import com.bradatec.qinliao.model.UpdateTipsBean;
import com.bradatec.qinliao.model.UserBean;
import com.bradatec.qinliao.model.UserCallZbBean;
import com.bradatec.qinliao.model.UserDeductBean;
import com.bradatec.qinliao.model.UserFriendApplyRecordBean;
import com.bradatec.qinliao.model.UserOnRecordListBean;
import com.bradatec.qinliao.model.UserSigBean;
import com.bradatec.qinliao.model.YouthUniqueBean;
import com.bradatec.qinliao.model.loadReportBean;
import com.bradatec.qinliao.model.privayPolicyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation at runtime from these annotations. With the RxJava 2 call
 * adapter, each returned Observable is cold. No request is sent until something subscribes, and
 * each new subscription sends the request again, so re-subscribing after an error retries the
 * call. A non-2xx status reaches onError as an HttpException instead of a bean. Paths that begin
 * with a slash replace the base URL's path. The two relative paths below, app/home/index and
 * im-application/auth, are resolved against it instead. With a base path of /v1/, /x becomes /x
 * while app/home/index becomes /v1/app/home/index.
 */
public interface ApiServer {
    /**
     * 获取充值面板列表
     *
     * @return
     */
    @GET("/finance-application/recharge/panel")
    Observable<PanelListBean> getPanelList(@Query("panelType") String panelType, @Query("scene") String scene);

    /**
     * 获取所有收支明细
     *
     * @return
     */
    @GET("/finance-application/balance/my/balance/detials")
    Observable<BalanceDetialsListBean> getDetialsList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 查询支付桌面列表
     *
     * @return
     */
    @GET("/pay-gateway-application/payCashierDesk/list")
    Observable<RechargeDeskListBean> getDeskList();

    /**
     * 手机号登录
     *
     * @return
     */
    @POST("/user-application/userLoginAuth/mobile/login")
    Observable<LoginBean> MobileLogin(@Body RequestBody body);

    /**
     * 提现申请
     *
     * @return
     */
    @POST("/finance-application/userDrawRecord/apply")
    Observable<Object> ApplyRecord();

    /**
     * 提现记录列表
     *
     * @return
     */
    @GET("/finance-application/userDrawRecord/list")
    Observable<RecordListBean> RecordList();

    /**
     * 实名认证
     *
     * @return
     */
    @POST("/user-application/realPeopleAuthRecord/apply")
    Observable<Object> RealPeopleAuthRecord(@Body RequestBody body);

    /**
     * 获取收益
     * @return
     */
    @POST("/finance-application/balance/my/earning")
    Observable<EarningBean> GetEarning();



    /**
     * 获取余额信息
     * @param body
     * @return
     */
    @POST("/finance-application/balance/info")
    Observable<BanlanceInfoBean>getBanlanceInfo(@Body RequestBody body);

    /**
     * 充值
     * @param body
     * @return
     */
    @POST("/finance-application/recharge/order/create")
    Observable<RechargeBean>CreateRechargeOrder(@Body RequestBody body);
    /**
     * 充值结果查询
     * @param body
     * @return
     */
    @POST("/finance-application/recharge/order/info")
    Observable<RechargeQueryBean>getRechargeQuery(@Body RequestBody body);

    /**
     * Posts the body exactly as the caller built it, because a RequestBody parameter bypasses the
     * request converter, so the caller picks the content type and the field names. No query
     * parameters are added, so everything the server needs must be inside that body. The reply is
     * typed as Object, so subscribers get only whatever generic value the converter produces.
     * onNext is reached only for a 2xx reply, so it serves as the success signal.
     */
    @POST("/user-application/userLoginAuth/send/verify/code")
    Observable<Object> getCode(@Body RequestBody body);

    /**
     * Uses the fully qualified okhttp3.RequestBody, which is the same type as the imported
     * RequestBody used by the other calls, so callers build this body the same way. Like
     * MobileLogin, getQQLogin and WeChatLogin, it yields a LoginBean, so one subscriber type can
     * handle the result of any of these four sign-in routes. They differ only in path and in the
     * body the caller supplies.
     */
    @POST("/user-application/userLoginAuth/gt/login")
    Observable<LoginBean> GtLogin(@Body okhttp3.RequestBody body);

    /**
     * Shares the user-application/userLoginAuth prefix with the other sign-in and verify-code
     * calls. Because the path begins with a slash, that prefix goes directly after the host
     * whatever path the base URL carries. For example, a base URL whose path is /v1/ still sends
     * this request to /user-application/userLoginAuth/qq/login on the same host.
     */
    @POST("/user-application/userLoginAuth/qq/login")
    Observable<LoginBean> getQQLogin(@Body okhttp3.RequestBody body);

    /**
     * Sends only the body, with no query parameters, and converts the reply to LoginBean only on a
     * 2xx status. Any other status goes to onError. Each subscription posts the body again. If
     * several subscribers attach to one returned Observable, several sign-in requests go out
     * unless it is wrapped with an operator such as share().
     */
    @POST("/user-application/userLoginAuth/wx/login")
    Observable<LoginBean> WeChatLogin(@Body okhttp3.RequestBody body);

    /**
     * 首页数据
     */
    @POST("app/home/index")
    Observable<HomeBean> getHomeData();

    /**
     * 获取七牛token
     *
     * @param fileName
     * @return
     */
    @GET("/tool-qiniu-oss/file/upload/token")
    Observable<QiNiuTokenBean> getQiNiuToken(@Query("fileName") String fileName);

    /**
     * 更新个人信息
     *
     * @param body
     * @return
     */
    @POST("/user-application/userInfo/perfect")
    Observable<Object> UserInfoPerfect(@Body RequestBody body);

    /**
     * 绑定手机号发送验证码
     *
     * @param body
     * @return
     */
    @POST("/user-application/user/bind/mobile/verify/code/send")
    Observable<Object> BindPhoneCode(@Body RequestBody body);

    /**
     * 绑定的手机号
     *
     * @param body
     * @return
     */
    @POST("/user-application/user/bind/mobile")
    Observable<Object> BindPhoneNumber(@Body RequestBody body);

    /**
     * 设置第三方
     *
     * @param body
     * @return
     */
    @POST("/user-application/user/bind/thirdParty")
    Observable<Object> setThirdParty(@Body RequestBody body);

    /**
     * 更新imei
     *
     * @param body
     * @return
     */
    @POST("/user-application/user/bind/imei")
    Observable<Object> updateImei(@Body RequestBody body);

    /**
     * 更新数据
     *
     * @param body
     * @return
     */
    @POST("/user-application/userInfo/modify")
    Observable<Object> UpdataUserPeraonal(@Body RequestBody body);


    /**
     * 保存推送token
     *
     * @param body
     * @return
     */
    @POST("/tool-notify-application/userPush/savePushToken")
    Observable<Object> getSavePushToken(@Body RequestBody body);

    /**
     * 获取个人详细信息
     *
     * @return
     */
    @GET("/user-application/userInfo/loadOneselfDetails")
    Observable<DetailsLoadBean> getDetailPersonal();

    /**
     * 获取我的页面组件
     *
     * @param packageType
     * @return
     */
    @GET("/user-application/userInfo/my/main/widget")
    Observable<MainWidgetBean> getMainWidget(@Query("packageType") String packageType);

    /**
     * 绑定的信息
     *
     * @return
     */
    @GET("/user-application/user/bindInfo")
    Observable<BindInfoBean> getBindInfo();

    /**
     * 获取用户信息
     *
     * @param toUserId
     * @return
     */
    @GET("/user-application/userInfo/details")
    Observable<UserBean> getUserPersonal(@Query("toUserId") String toUserId);

    /**
     * 获取用户的动态列表
     *
     * @return
     */
    @GET("/community-square-application/community/posts/loadOneSelfPage")
    Observable<CommunityBean> getMyRecemtlys(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * 首页获取热门列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/user-application/user/hotUserPage")
    Observable<HomeListBean> getHomeHotList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 搜索相识对象
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/live-application/chatSquare/squareUserPage")
    Observable<SquareUserBean> getSquareUser(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("gender") String gender);

    /**
     * 首页获取同城列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/user-application/user/cityUserPage")
    Observable<HomeListBean> getHomeCityList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取动态列表
     *
     * @param pageNo
     * @param pageSize
     * @param tabType
     * @return
     */
    @GET("/community-square-application/community/posts/loadPage")
    Observable<CommunityBean> getCommunity(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("tabType") int tabType);


    /**
     * 判断用户是否是自己的好友
     *
     * @param friendUserId
     * @return
     */
    @GET("/user-application/userFriend/isFriend")
    Observable<ChatIsFriendBean> getISFriendStatus(@Query("friendUserId") String friendUserId);

    /**
     * 动态详情
     *
     * @param id
     * @return
     */
    @GET("/community-square-application/community/posts/loadInfo")
    Observable<CommunityDetailsBean> getCommunityDetailsData(@Query("id") int id);

    /**
     * 搭讪
     *
     * @param body
     * @return
     */
    @POST("/user-application/user/accost")
    Observable<Object> UserAccost(@Body RequestBody body);

    /**
     * 用户动态列表消息提示
     *
     * @return
     */
    @GET("/community-square-application/communityNotification/loadNotificationPage")
    Observable<DynamicNotiFficatListBean> DynamicNotiFficatList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 查询家族信息
     *
     * @param clanId
     * @return
     */
    @GET("/grow-application/clan/")
    Observable<FamilyDetailBean> getFamilyDetail(@Query("clanId") String clanId);

    /**
     * 加入家族查询
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/grow-application/clan/user/audit/page")
    Observable<FamilyVerifyBean> getVerify(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 加入家族查询消息
     */
    @GET("/grow-application/clan/user/msgIndex")
    Observable<MsgIndexBean> getMsgIndex();


    /**
     * 加入家族通过
     *
     * @param body
     * @return
     */
    @PUT("/grow-application/clan/user/audit/")
    Observable<Object> getVerifyFamily(@Body RequestBody body);

    /**
     * 批量审核加入家族通过
     *
     * @param body
     * @return
     */
    @PUT("/grow-application/clan/user/audit/batch/update")
    Observable<Object> getVerifyFamilyList(@Body RequestBody body);

    /**
     * 获取家族排行榜
     */
    @GET("/grow-application/clan/loadClanRank")
    Observable<GrowListBean> getGrowList(@Query("rankTimeType") String rankTimeType);

    /**
     * 创建家族
     *
     * @param body
     * @return
     */
    @POST("/grow-application/clan/audit/")
    Observable<Object> createFamily(@Body RequestBody body);

    /**
     * 编辑家族信息
     *
     * @param body
     * @return
     */
    @PUT("/grow-application/clan/")
    Observable<Object> getEditFamilyInfo(@Body RequestBody body);

    /**
     * 家族签到
     *
     * @param body
     * @return
     */
    @POST("/grow-application/clan/user/signIn")
    Observable<Object> getSignInFamily(@Body RequestBody body);

    /**
     * 家族成员加入申请
     */
    @POST("/grow-application/clan/user/apply")
    Observable<Object> getApplyInFamily(@Body RequestBody body);

    /**
     * 更换家族人员身份
     *
     * @param body
     * @return
     */
    @PUT("/grow-application/clan/user/role")
    Observable<Object> getSetRole(@Body RequestBody body);

    /**
     * 设置聊天数据
     *
     * @param toUserId
     * @return
     */
    @GET("/live-application/paidChatRecord/openChatPage")
    Observable<ChatConfigurationBean> setChatConfig(@Query("receiveUserId") String toUserId);

    /**
     * 发送消息
     *
     * @param body
     * @return
     */
    @POST("/live-application/paidChatRecord/sendMessage")
    Observable<SendMsgBean> setSendMsg(@Body RequestBody body);

    /**
     * 用户内容搜索
     *
     * @param body
     * @return
     */
    @POST("/user-application/search/keyword")
    Observable<SearchResultBean> getResultList(@Body RequestBody body);

    /**
     * 获取搜索记录
     *
     * @return
     */
    @GET("/user-application/search/lobby/log/list")
    Observable<List<SearchHistroyBean>> getSearchHistoyList();

    /**
     * 清空搜索记录
     *
     * @return
     */
    @DELETE("/user-application/search/lobby/log/clear")
    Observable<Object> DeleteHistroy();

    /**
     * 设置聊天关系请求记录
     *
     * @param body
     * @return
     */
    @POST("/user-application/userFriendApplyRecord/apply")
    Observable<UserFriendApplyRecordBean> setAddChatFriend(@Body RequestBody body);

    /**
     * 获取客服会话ID
     *
     * @return
     */
    @POST("/user-application/support/dialogue")
    Observable<ConversationBean> getServiceID(@Body RequestBody body);

    /**
     * 设置聊天顶部消息
     */
    @POST("/live-application/chatSquare/sendTopMessage")
    Observable<Object> sengTopMsg(@Body RequestBody body);

    /**
     * 获取用户相册
     *
     * @param userId
     * @return
     */
    @GET("/user-application/photoAlbum/userInfo/photoByUserId")
    Observable<GetUserPhotoListBean> getUserPhotoList(@Query("userId") String userId);

    /**
     * 用户加入与相识广场
     *
     * @return
     */
    @POST("/live-application/chatSquare/user/join")
    Observable<Object> joinSquare();

    /**
     * 用户离开与相识广场
     *
     * @return
     */
    @POST("/live-application/chatSquare/user/leave")
    Observable<Object> leaveSquare();


    /**
     * 关注列表
     *
     * @param map
     * @return
     */
    @GET("/user-application/userInfo/my/relation/page")
    Observable<RelationBean> getRelationList(@QueryMap Map<String, String> map);


    /**
     * 解散家族
     *
     * @param clanId
     * @return
     */
    @DELETE("/grow-application/clan/")
    Observable<Object> deleteFamily(@Query("clanId") String clanId);

    /**
     * 删除移出人员
     *
     * @param body
     * @return
     */
    @POST("/grow-application/clan/user/remove/batch")
    Observable<Object> getDel(@Body RequestBody body);

    /**
     * 退出家族
     *
     * @param clanId
     * @return
     */
    @DELETE("/grow-application/clan/user/quit")
    Observable<Object> outFamily(@Query("clanId") String clanId);

    /**
     * 删除家族成员
     *
     * @param userId
     * @return
     */
    @DELETE("/grow-application/clan/user/")
    Observable<Object> DeleteCleanUser(@Query("userId") String userId);


    /**
     * 获取IM签名
     *
     * @param userId
     * @return
     */
    @GET("im-application/auth")
    Observable<UserSigBean> getUserSig(@Query("userId") String userId);

    /**
     * 更新相册
     *
     * @param body
     * @return
     */
    @POST("/user-application/photoAlbum/addPhoto")
    Observable<AddphotoBean> addPhoto(@Body RequestBody body);

    /**
     * 查看相册列表
     *
     * @param fileType
     * @param userId
     * @return
     */
    @GET("/user-application/photoAlbum/photoList")
    Observable<AddphotoBean> SeePhotoList(@Query("fileType") String fileType, @Query("userId") String userId);

    /**
     * 发布动态
     *
     * @return
     */
    @POST("/community-square-application/community/posts/addPosts")
    Observable<Object> addPosts(@Body RequestBody body);

    /**
     * 获取Authen
     *
     * @param body
     * @return
     */
    @POST("/user-application/userCertification/token")
    Observable<AuthenBean> getAuthToken(@Body RequestBody body);

    /**
     * 提交实名认证内容
     *
     * @param body
     * @return
     */
    @POST("/user-application/userCertification/")
    Observable<Object> CommitAuth(@Body RequestBody body);

    /**
     * 删除相册照片
     *
     * @param body
     * @return
     */
    @POST("/user-application/photoAlbum/deleted")
    Observable<Object> DeletePhoto(@Body RequestBody body);

    /**
     * 动态列表点赞
     *
     * @param body
     * @return
     */
    @POST("/community-square-application/community/posts/click")
    Observable<Object> ClickGive(@Body RequestBody body);

    /**
     * 设置动态评论
     */
    @POST("/community-square-application/community/posts/comment")
    Observable<Object> putComment(@Body RequestBody body);

    /**
     * 获取动态评论列表
     */
    @GET("/community-square-application/community/posts/loadCommentPage")
    Observable<CommunityCommentListBean> loadCommentPage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("postsId") int postsId);


    /**
     * 获取快捷消息列表
     */
    @GET("/universal-application/appMessage/quickMsg")
    Observable<List<QuickMsgList>> QuickMsg();

    /**
     * 隐私政策
     *
     * @return
     */
    @GET("/user-application/userConfiguration/privacyPolicy")
    Observable<privayPolicyBean> privayPolicy(@Query("packageType") String packageType);

    /**
     * 设置用户配置
     *
     * @param body
     * @return
     */
    @POST("/user-application/userConfiguration/setUpUserConfiguration")
    Observable<Object> setUpUserConfiguration(@Body RequestBody body);

    /**
     * 查询用户认证状态
     *
     * @return
     */
    @GET("/user-application/userCertification/findUserAuthStatus")
    Observable<FindUserAuthStatusBean> FindUserAuthStatus();

    /**
     * 查询已经签到的
     *
     * @return
     */
    @GET("/user-application/signInConfiguration/signList")
    Observable<SignMainBean> isSign(@Query("uniqueCode") String uniqueCode);

    /**
     * 查询礼物通道活动
     *
     * @return
     */
    @GET("/gift-application/giftChannel/channelList")
    Observable<GiftChannelListBean> getChannelList(@Query("scene") String scene);

    /**
     * 查询礼物通道
     *
     * @return
     */
    @GET("/gift-application/giftChannel/channelGift")
    Observable<List<ChannelGiftItemBean>> getChannelgiftItem(@Query("giftChannelId") String giftChannelId, @Query("scene") String scene);

    /**
     * 赠送礼物
     *
     * @return
     */
    @POST("/gift-application/giftRecord/gift/send")
    Observable<GiftSendBean> GiftSend(@Body RequestBody body);

    /**
     * 获取玩法介绍
     *
     * @return
     */
    @GET("/gift-application/playIntroduce/playIntroduce")
    Observable<PlayIntroduceBean> getPlayIntroduce();

    /**
     * 创建提现账户
     *
     * @param body
     * @return
     */
    @POST("/finance-application/account/add")
    Observable<Object> AddBankCard(@Body RequestBody body);

    /**
     * 查看详情
     *
     * @return
     */
    @GET("/finance-application/account/info")
    Observable<BankInfoBean> BankInfo();


    /**
     * 解绑银行卡
     *
     * @return
     */
    @POST("/finance-application/account/unbind")
    Observable<Object> UnBindBank(@Body RequestBody body);

    /**
     * 关注/取关接口
     *
     * @return
     */
    @POST("/user-application/userFans/attention")
    Observable<Object> AddFollow(@Body RequestBody body);


    /**
     * 一键打招呼
     *
     * @return
     */
    @POST("/user-application/user/oneKeyAccost")
    Observable<Object> OneKeyAccost(@Body RequestBody body);

    /**
     * 视频通话赠送礼物
     *
     * @return
     */
    @POST("/gift-application/giftRecord/liveSingle/send")
    Observable<GiftRecordBean> getVideoGift(@Body RequestBody body);

    /**
     * 删除动态
     *
     * @return
     */
    @POST("/community-square-application/community/posts/dropPosts")
    Observable<Object> deleteDynamic(@Body RequestBody body);

    /**
     * 回复动态评论
     */
    @POST("/community-square-application/community/posts/reply")
    Observable<Object> ReplyCommunity(@Body RequestBody body);

    /**
     * 赠送背包礼物
     *
     * @param body
     * @return
     */
    @POST("/gift-application/user/prop/pack/send")
    Observable<GiftSendBean> PackGiftSend(@Body RequestBody body);

    /**
     * 通话记录列表
     */
    @GET("/live-application/call/record/page")
    Observable<CallRecordListBean> CallRecordList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 查询广告结果栏
     *
     * @param scene
     * @return
     */
    @GET("/universal-application/banner/loadBanner")
    Observable<List<BananerListBean>> getBannerList(@Query("packetType") String packetType, @Query("scene") String scene, @Query("type") String type);

    /**
     * 查询是否有未结束的通话
     *
     * @return
     */
    @GET("/live-application/call/record/not/finish/call")
    Observable<IsCallingBean> getIsCalling();


    /**
     * 查询该页面下的广告牌
     *
     * @param location
     * @param packetType
     * @return
     */
    @GET("/universal-application/appWidget/findList")
    Observable<List<FindHomePageListBean>> FindHomePagelist(@Query("location") String location, @Query("packetType") String packetType);

    /**
     * 获取底部菜单列表
     *
     * @return
     */
    @GET("/universal-application/appTab/list")
    Observable<List<AppTabListBean>> getAppTabList();

    /**
     * 获取新的地址列表
     *
     * @return
     */
    @GET("/universal-application/universal/sysAddress/findProvince")
    Observable<List<GetAddressListBean>> getNewAddressList();

    /**
     * 获取用户等级
     *
     * @return
     */
    @GET("/grow-application/user/regime/loadByUserId")
    Observable<MyLevelBean> getMyLevel(@Query("regimeCode") String regimeCode, @Query("userId") String userId);

    /**
     * 获取私聊等级权益
     *
     * @return
     */
    @GET("/grow-application/user/regime/chat/privilege")
    Observable<PrivilegeBean> privilege();

    /**
     * 购买贵族
     *
     * @param body
     * @return
     */
    @POST("/grow-application/user/nobility/nobility/buy")
    Observable<MemberPayBean> PayMember(@Body RequestBody body);

    /**
     * 领取任务奖励
     *
     * @param body
     * @return
     */
    @POST("/grow-application/user/mission/receiveAward")
    Observable<ReceiveAwardBean> ReceiveAward(@Body RequestBody body);

    /**
     * 获取转盘数据列表
     *
     * @return
     */
    @GET("/gift-application/turntable/list")
    Observable<DialListBean> getDialList();

    /**
     * 转盘抽奖
     *
     * @return
     */
    @POST("/gift-application/turntable/draw")
    Observable<Object> DiaEx(@Body RequestBody body);


    /**
     * 转盘兑换抽奖
     *
     * @return
     */
    @POST("/gift-application/turntable/draw/ex")
    Observable<DrawDialBean> drawDial(@Body RequestBody body);

    /**
     * 查询红包领取详情
     *
     * @return
     */
    @GET("/finance-application/redPacketSendRecord/findReceiveDetail")
    Observable<FindReceiveDetailBean> FindReceiveDetail(@Query("redPacketId") String redPacketId);


    /**
     * 发红包
     *
     * @return
     */
    @POST("/finance-application/redPacketSendRecord/sendPacket")
    Observable<SendPacketBean> sendPacket(@Body RequestBody body);

    /**
     * 领取红包
     *
     * @return
     */
    @POST("/finance-application/redPacketSendRecord/receivePacket")
    Observable<ReceivePacketBean> receivePacket(@Body RequestBody body);

    /**
     * 查询未读消息
     *
     * @return
     */
    @GET("/im-application/msg/c2c/unload/num")
    Observable<UnloadNumBean> UnloadNum();

    /**
     * 查询版本更新提示
     *
     * @return
     */
    @POST("/universal-application/versionControl/updateTips")
    Observable<UpdateTipsBean> updateTips(@Body RequestBody body);

    /**
     * 创建呼叫
     *
     * @return
     */
    @POST("/live-application/call/record/user/launch")
    Observable<SendCallBean> SendCallLaunch(@Body RequestBody body);

    /**
     * 开始计时
     *
     * @return
     */
    @POST("/live-application/call/record/start/call")
    Observable<StartCallBean> StartCall(@Body RequestBody body);

    /**
     * 结束计时
     *
     * @return
     */
    @POST("/live-application/call/record/finish/call")
    Observable<FinishChatBean> FinishCall(@Body RequestBody body);

    /**
     * 用户扣费
     *
     * @return
     */
    @POST("/live-application/call/record/user/deduct")
    Observable<UserDeductBean> UserDeduct(@Body RequestBody body);

    /**
     * 查询通话费用
     *
     * @return
     */
    @GET("/live-application/call/record/cost")
    Observable<RecordCostBean> RecordCost();

    /**
     * 取消呼叫
     *
     * @return
     */
    @POST("/live-application/call/record/user/close")
    Observable<Object> CloseCall(@Body RequestBody body);

    /**
     * 红包祝福语列表
     *
     * @return
     */
    @GET("/finance-application/redPacketSendRecord/blessingList")
    Observable<BlessingBean> Blessing();

    /**
     * 查询注销条件
     *
     * @return
     */
    @POST("/user-application/userDestroyRecord/findDestroyConditions")
    Observable<Object> FindDestroyConditions();

    /**
     * 注销账号
     *
     * @return
     */
    @POST("/user-application/userDestroyRecord/destroy")
    Observable<Object> DestroyUser();

    /**
     * 获取青少年模式
     *
     * @return
     */
    @GET("/user-application/teenagersPattern/load")
    Observable<YouthUniqueBean> getPattern(@Query("uniqueCode") String uniqueCode);

    /**
     * 点击红包
     *
     * @return
     */
    @GET("/finance-application/redPacketSendRecord/clickPacket")
     Observable<ClickPacketBean> ClickPacket(@Query("redPacketId") String redPacketId);

    /********信息调用方法**********/
    @GET("/universal-application/report/loadAllReasons")
    Observable<InformAllBean> queryInform();//查询举报原因


    /**
     * Typed as a list of loadReportBean, so the converter must receive an array-shaped reply body.
     * A null projectCode makes Retrofit leave the query parameter out entirely. Together with
     * queryInform before it and submitReport after it, it forms the report group between the
     * marker comments. Nothing here links their results, so passing values from one call to the
     * next is up to the caller.
     */
    @GET("/universal-application/report/loadReport")
    Observable<List<loadReportBean>> loadReport(@Query("projectCode") String projectCode);

    /**
     * 提交举报
     *
     * @param body
     * @return
     */
    @POST("/universal-application/reportRecord/submitReport")
    Observable<Object> submitReport(@Body RequestBody body);
    /********信息调用方法**********/

    /**
     * 关闭广告栏
     * @return
     */
    @POST("/universal-application/banner/closeBanner")
    Observable<Object> closeBanner(@Body RequestBody body);

    /**
     * 分配女友
     * @return
     */
    @GET("/user-application/user/allotGirlFriend")
    Observable<AllotGiflFriendBean> AllotGiflFriend();

    /**
     * 查询通话对方信息
     * @param recordId
     * @return
     */
    @GET("/live-application/call/record/opposite/info")
    Observable<OppoSiteInfoBean> OppoSiteInfo(@Query("recordId") String recordId );

    /**
     * 主播呼叫叫列表用户
     * @param body
     * @return
     */
    @POST("/live-application/single/live/record/anchor/launch")
    Observable<CallUserInfo> anchorCallUser(@Body RequestBody body);

    /**
     * 用户呼叫主播
     * @param body
     * @return
     */
    @POST("/live-application/single/live/record/user/launch")
    Observable<UserCallZbBean> UserCall(@Body RequestBody body);

    /**
     * 拉新奖励提现申请
     * @return
     */
    @POST("/model-admin-cps/pullnewBenefitDrawRecord/apply")
    Observable<Object> apply();


    /**
     * 离开匹配队列
     * @param body
     * @return
     */
    @POST("/live-application/call/record/leave/match")
    Observable<Object> leaveMatch(@Body RequestBody body);


    /**
     * 加入匹配队列
     * @param body
     * @return
     */
    @POST("/live-application/call/record/join/match")
    Observable<JoinMatchingBean> joinMatch(@Body RequestBody body);

    /**
     * 用户上电视记录列表
     * @return
     */
    @GET("/user-application/userOnTvRecord/list")
    Observable<List<UserOnRecordListBean>> UserOnRecordList();

    /**
     * 会话拉取匹配
     * @param body
     * @return
     */
    @POST("/live-application/call/record/launch/match")
    Observable<SendCallBean> LaunchMatch(@Body RequestBody body);

}
