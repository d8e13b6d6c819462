/*
 * Runs the recharge screen. At start it asks the presenter for banner ads, the list of payment
 * channels, the amount panel for the screen named in the intent, and the user's balance. It fills
 * the views as each result arrives through the RechargeView callbacks. Selection lives in mPostion
 * (amount tile) and mDeskPostion (channel row), which the adapters read when they draw. The
 * recharge button runs pay(), which either asks the server for an order, paid through the native
 * WeChat or Alipay SDK in onRechcarge, or hands the order parameters to a mini program. Alipay
 * results come from a worker thread and reach mHandler on the main thread.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.my.adapter.ImageBannerUrlAdapter;
import com.bradatec.qinliao.major.my.presenter.RechargePresenter;
import com.bradatec.qinliao.major.my.view.RechargeView;
import com.bradatec.qinliao.model.BananerListBean;
import com.bradatec.qinliao.model.BanlanceInfoBean;
import com.bradatec.qinliao.model.ListTestbean;
import com.bradatec.qinliao.model.PanelListBean;
import com.bradatec.qinliao.model.RechargeBean;
import com.bradatec.qinliao.model.RechargeDeskListBean;
import com.bradatec.qinliao.model.RechargeQueryBean;
import com.bradatec.qinliao.utils.PayResult;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.event.Event;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeView {
    @BindView(R.id.mTVBalance)
    TextView mTVBalance;
    @BindView(R.id.mTVId)
    TextView mTVId;
    @BindView(R.id.mTVRechargeMent)
    TextView mTVRechargeMent;

    /**
     * Amount tiles from the panel. onSuccessPanel replaces the whole list, and pay() indexes it
     * with the adapter's selected position.
     */
    private List<PanelListBean.ItemListBean> list_item = new ArrayList<>();
    private List<ListTestbean> mListTestbeans = new ArrayList<>();
    /**
     * Starts empty so setban can build the banner before any data arrives; onBannerList later
     * points this field at the server's list.
     */
    private List<BananerListBean> mBananerList = new ArrayList<>();
    //选择的充值类型
    private String mPayType = "";
    // Pay type of the order last requested in payRelease; onRechcarge reads it to pick the SDK.
    private String mOrderPayType = "";
    //默认充值金额为1
    private String mMoney = "1";
    /**
     * Stays null until onSuccessPanel runs; pay() checks for that and then keeps the default money
     * of 1.
     */
    private RechargeAdapter mRechargeAdapter;
    /**
     * Created in onDeskList. pay() and payRelease read the chosen row's pay type, call way and
     * extend data from its list.
     */
    private RVDeskListAdapter mDeskAdapter;

    @BindView(R.id.mRVMoneySize)
    RecyclerView mRVMoneySize;
    @BindView(R.id.mTv_title_toolbar)
    TextView mTv_title_toolbar;
    @BindView(R.id.mBan)
    Banner mBan;


    @BindView(R.id.mRVDesk)
    RecyclerView mRVDesk;


    @BindView(R.id.mRGType)
    RadioGroup mRGType;
    @BindView(R.id.tv_right_toolbar)
    TextView tv_right_toolbar;
    @BindView(R.id.mIIcon)
    ImageView mIIcon;
    @BindView(R.id.mCBAgreement)
    CheckBox mCBAgreement;
    /**
     * Tags messages from the Alipay worker thread so mHandler knows that msg.obj holds the SDK
     * result map.
     */
    private final int SDK_PAY_FLAG = 1;
    private Runnable payRunnable;
    private String mTradeNo;
    /**
     * Set from the selected tile in pay(). It stays null if no panel has loaded, and is then sent
     * as null.
     */
    private String PanelId;

    @Override
    protected RechargePresenter createPresenter() {
        // Passes this activity as the view, so the presenter's results arrive in the callbacks
        // below.
        return new RechargePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        mTv_title_toolbar.setText("充值");
        // The screen value from the intent is passed on to getRechargePanel to pick which panel to
        // load.
        mScreen = getIntent().getStringExtra("screen");
        tv_right_toolbar.setText("明细");

        mRVDesk.setLayoutManager(new LinearLayoutManager(this));

        tv_right_toolbar.setVisibility(View.VISIBLE);
        // Each request reports back through its own callback: onBannerList, onDeskList,
        // onSuccessPanel and onBanlanceInfo.
        mPresenter.getBannerList("ADVERTISING_WALLET");
        mPresenter.getDeskList();
        mPresenter.getRechargePanel(mScreen);
        // Builds the banner over the still-empty list; onBannerList fills it in later.
        setban();
        HashMap<String, String> map = new HashMap<>();
        // The balance query names the payee type USER and the current user id as a string.
        map.put("payeeType", "USER");
        map.put("userId", "" + Constants.UserId);
        mPresenter.getBanlanceInfo(map);
        Glide.with(this).load(Constants.UserImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIIcon);
        // Amount tiles are laid out three per row.
        mRVMoneySize.setLayoutManager(new GridLayoutManager(this, 3));
        // The radio choice sets mPayType. onDeskList sets it again, and pay() overwrites it from
        // the selected channel row, so pay() never uses this value.
        mRGType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.mRBPay) {
                    mPayType = "ALIPAY";
                } else {
                    mPayType = "WECHAT";
                }
            }
        });
    }


    /**
     * Sets up the banner with an image adapter over mBananerList, a circle indicator and corners
     * rounded by 5 dp. Banner clicks are ignored.
     */
    public void setban() {
        ImageBannerUrlAdapter mURLAdapter = new ImageBannerUrlAdapter(mBananerList, this);
        mBan.setAdapter(mURLAdapter);
        mBan.setIndicator(new CircleIndicator(this));
        mBan.setBannerRound(BannerUtils.dp2px(5));
        mBan.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
            }
        });

    }

    /**
     * mLLPublicNumber is bound here, but its case does nothing.
     */
    @OnClick({R.id.mLLPublicNumber, R.id.mTVRechargeMent, R.id.mBTRecharge, R.id.tv_right_toolbar})
    public void onClick(@NotNull View view) {
        switch (view.getId()) {
            case R.id.mTVRechargeMent:
                Utils.startWebView(this, Constants.RechargeAgreenMent, "RECAHARGE");
                break;
            case R.id.mBTRecharge:
                pay();
                break;
            case R.id.mLLPublicNumber:
                break;
            case R.id.tv_right_toolbar:
                startActivity(new Intent(RechargeActivity.this, DetailedActivity.class));
                break;
        }
    }

    /**
     * Reads the selected tile, checks the amount and the agreement box, then picks one of four
     * payment routes from the selected channel row. Example: with tile 2 selected, money "30" and
     * panel id 7, the order uses mMoney "30" and PanelId "7".
     */
    private void pay() {
        if (mRechargeAdapter != null) {
            int index = mRechargeAdapter.getSelectPostion();
            // getAdapterPosition can be -1 for a detached holder. This check then keeps the
            // previous mMoney and PanelId.
            if (index >= 0 && index < list_item.size()) {
                mMoney = list_item.get(index).getMoney();
                PanelId = list_item.get(index).getPanelId() + "";
            }
        }
        // Only negative amounts are rejected, so "0" passes. Money that is not a number makes
        // parseDouble throw.
        if (Double.parseDouble(mMoney) < 0) {
            ToastUtils.showToast("金额不能小于0");
            return;
        }
        if (!mCBAgreement.isChecked()) {
            ToastUtils.showToast("请勾选用户充值服务协议");
            return;
        }
        // Order payload for the mini-program routes. The native routes send the same values as
        // separate arguments through payRelease.
        JSONObject object = new JSONObject();
        // The pay type comes from the channel row at mDeskPostion, which replaces any earlier
        // radio choice.
        if (mDeskAdapter == null) {
            return;
        }
        mPayType = mDeskAdapter.getData().get(mDeskPostion).getPayType();
        object.put("money", mMoney + "");
        object.put("clientType", "APP");
        object.put("panelId", PanelId);
        object.put("payType", mPayType + "");
        object.put("payExtend", mDeskAdapter.getData().get(mDeskPostion).getPayExtend() + "");


        // WECHAT with WECHAT_ORIGINAL, and any other type with ALIPAY_ORIGINAL, create a server
        // order for the native SDK. The other call ways open a mini program.
        if (mDeskAdapter.getData().get(mDeskPostion).getPayType().equals("WECHAT")) {
            if (mDeskAdapter.getData().get(mDeskPostion).getCallWay().equals("WECHAT_ORIGINAL")) {
                payRelease();
            } else {
                //支付
                IWXAPI api;
                // A WeChat API instance is created only to launch the mini program. Its path
                // carries the token, the order-create URL and the JSON payload as query values.
                api = WXAPIFactory.createWXAPI(RechargeActivity.this, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                // 这里设置跳入小程序的页面路径
                req.path = "pages/recharge/index?uuid=" + Constants.Token
                        + "&url=" + Constants.BASEURL + "/finance-application/recharge/order/create" + "&params=" + object.toJSONString();
                // 可选打开 开发版，体验版和正式版
                if (Constants.Environmental == 2000) {
                    // In the WeChat SDK, 0 selects the release build of the mini program and 1 the
                    // test build.
                    req.miniprogramType = 0;
                } else {
                    req.miniprogramType = 1;
                }
                // The result of this route is not reported back to this activity. The mini program
                // itself creates the order from the parameters in the path.
                api.sendReq(req);

            }
        } else {
            //支付
            if (mDeskAdapter.getData().get(mDeskPostion).getCallWay().equals("ALIPAY_ORIGINAL")) {
                mPayType = mDeskAdapter.getData().get(mDeskPostion).getPayType();
                payRelease();
            } else {
                try {
                    // The whole page query is URL-encoded as UTF-8, so the &, = and JSON braces
                    // stay inside the page value and are not read as parameters of the alipays
                    // link.
                    openBrowser(this, "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/recharge/index?"
                            + URLEncoder.encode("uuid=" + Constants.Token
                            + "&url=" + Constants.BASEURL + "/finance-application/recharge/order/create" + "&params=" + object.toJSONString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // Java requires every runtime to support UTF-8, so this catch is reached only
                    // in theory.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 启动浏览器加载网页
     */
    public void openBrowser(Context context,String url) {
        // Builds an ACTION_VIEW intent for any URI scheme, including the alipays link.
        // resolveActivity checks that some app can handle it before the chooser is shown;
        // otherwise a toast appears.
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        //匹配是否有浏览器
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            Logger.d("tester = "+intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtils.showToast("链接错误或无浏览器");
        }
    }

    //支付
    public void payRelease() {
        // Requests a server-side order for the chosen channel. The presenter returns it through
        // onRechcarge, which reads mOrderPayType to pick the SDK.
        mOrderPayType = mPayType;
        mPresenter.RechargeBalance(mPayType, mMoney, PanelId, mDeskAdapter.getData().get(mDeskPostion).getPayExtend());
    }


    @Override
    public void showError(String toastMsg) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // failing.
        ToastUtils.showToast("" + toastMsg);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // The activity registers for events, but receiveEvent only passes them to the superclass.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void onRechcarge(RechargeBean bean) {
        // mOrderPayType was last set in payRelease(). For WECHAT the body is a JSON object of payment fields;
        // for any other type the body is used as the Alipay order string.
        if (mOrderPayType.equals("WECHAT")) {
            try {
                org.json.JSONObject json = new org.json.JSONObject(bean.getBody());
                appid = json.getString("appid");
                noncestr = json.getString("noncestr");
                packageValue = json.getString("package");
                partnerid = json.getString("partnerid");
                prepayid = json.getString("prepayid");
                sign = json.getString("sign");
                timestamp = json.getString("timestamp");
                // Stops before wxPay when WeChat is missing. In that case mTradeNo is not recorded
                // either.
                if (!isWxAppInstalledAndSupported(appid)) {
                    ToastUtils.showToastLong("未检测到微信,请安装微信");
                    return;
                }
                wxPay(appid, noncestr, packageValue, partnerid, prepayid, sign, timestamp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mTradeNo = bean.getTradeNo();
        } else {
            ToastUtils.showToast("支付宝支付");
            payV2(bean.getBody());
            mTradeNo = bean.getTradeNo();
        }
    }

    /**
     * PayTask.payV2 blocks until the user finishes in the Alipay screen, so it runs on a new
     * thread. The result map is then posted to mHandler, because the toast and finish() must run
     * on the main thread.
     */
    private void payV2(final String orderInfo) {
        payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                // true asks the SDK to show its own loading indicator while it works.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onRechargeQuery(RechargeQueryBean bean) {
        // Any query result simply closes the screen.
        finish();
    }

    @Override
    public void onSuccessPanel(PanelListBean bean) {
        // Each panel result replaces the list and the adapter. mPostion is not reset, so the same
        // index stays highlighted against the new tiles.
        list_item = bean.getItemList();
        mRechargeAdapter = new RechargeAdapter(R.layout.recharge_list_item, list_item);
        mRVMoneySize.setAdapter(mRechargeAdapter);
        mRechargeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Both this item listener and the tile's own click listener in convert set the
                // same shared mPostion.
                mPostion = position;
                mRechargeAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onBanlanceInfo(BanlanceInfoBean bean) {
        // The balance shown is the gold-coin count.
        mTVBalance.setText("" + bean.getGoldCoin());
    }

    private long banlance;

    @Override
    public void onBannerList(List<BananerListBean> bananerList) {
        // Empties the old list object and then points the field at the new list, which setDatas
        // hands to the banner. An empty result hides the banner.
        mBananerList.clear();
        mBananerList = bananerList;
        if (mBananerList.size() > 0) {
            mBan.setVisibility(View.VISIBLE);
            mBan.setDatas(mBananerList);
        } else {
            mBan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeskList(RechargeDeskListBean deskListBean) {
        mDeskAdapter = new RVDeskListAdapter(R.layout.layout_desk_list_item, deskListBean.getItemList());
        mRVDesk.setAdapter(mDeskAdapter);
        // The default pay type is the first row's, which matches mDeskPostion starting at 0.
        mPayType = mDeskAdapter.getData().get(0).getPayType();
        mDeskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mDeskPostion = position;
                mDeskAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Draws one amount tile with its coins, price and bonus badge. The highlight follows the
     * activity's shared mPostion, so only one tile is marked at a time.
     */
    class RechargeAdapter extends BaseQuickAdapter<PanelListBean.ItemListBean, BaseViewHolder> {

        public RechargeAdapter(int layoutResId, @Nullable List<PanelListBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @RequiresApi(api = 21)
        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, PanelListBean.ItemListBean itemListBean) {
            ConstraintLayout mLLRecharge = baseViewHolder.getView(R.id.mLLRecharge);
            LinearLayout mLLSong = baseViewHolder.getView(R.id.mLLSong);
            // A zero bonus hides the badge. The background below is still set, but it does not
            // show.
            if (itemListBean.getLargessGoldCoin() == 0) {
                mLLSong.setVisibility(View.GONE);
            } else {
                mLLSong.setVisibility(View.VISIBLE);
            }
            // Bonus thresholds: above 999 uses recharge_list_zise, 100 to 999
            // recharge_list_yellow, otherwise recharge_list_top_bg. Example: a bonus of 500 gets
            // the yellow background.
            if (itemListBean.getLargessGoldCoin() > 999) {
                mLLSong.setBackground(getDrawable(R.drawable.recharge_list_zise));
            } else if (itemListBean.getLargessGoldCoin() > 99) {
                mLLSong.setBackground(getDrawable(R.drawable.recharge_list_yellow));
            } else {
                mLLSong.setBackground(getDrawable(R.drawable.recharge_list_top_bg));
            }
            // The tile whose position equals mPostion gets the selected background; all others get
            // the unselected one.
            if (baseViewHolder.getAdapterPosition() == mPostion) {
                mLLRecharge.setBackground(getDrawable(R.drawable.recharge_select_true));
            } else {
                mLLRecharge.setBackground(getDrawable(R.drawable.recharge_select_false));
            }

            baseViewHolder.setText(R.id.mTVcurrency, itemListBean.getGoldCoin() + "")
                    .setText(R.id.mTVmoney, itemListBean.getMoney() + "元")
                    .setText(R.id.mTVSong, "多送" + itemListBean.getLargessGoldCoin() + "金币");
            mLLRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap records this holder's current position and redraws every tile, so the
                    // old highlight clears.
                    mPostion = baseViewHolder.getAdapterPosition();
                    notifyDataSetChanged();

                }
            });

        }

        /**
         * Returns the activity-level mPostion, which pay() reads to find the chosen tile.
         */
        public int getSelectPostion() {
            return mPostion;
        }
    }


    //桌面列表适配器
    class RVDeskListAdapter extends BaseQuickAdapter<RechargeDeskListBean.ItemListBean, BaseViewHolder> {

        public RVDeskListAdapter(int layoutResId, @Nullable List<RechargeDeskListBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        /**
         * Draws a channel row with its icon and name. The check image marks the row equal to
         * mDeskPostion, so exactly one row shows as checked.
         */
        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, RechargeDeskListBean.ItemListBean itemListBean) {
            ImageView mIV = baseViewHolder.getView(R.id.mIV);
            ConstraintLayout mLL = baseViewHolder.getView(R.id.mLL);
            SimpleDraweeView sd_che = baseViewHolder.getView(R.id.sd_che);

            Glide.with(getContext()).load(itemListBean.getIcon()).into(mIV);
            baseViewHolder.setText(R.id.mTV, itemListBean.getName() + "");
            if (baseViewHolder.getAdapterPosition() == mDeskPostion) {
                sd_che.setImageResource(R.drawable.check_family_true);
            } else {

                sd_che.setImageResource(R.drawable.check_family_false);

            }
        }
    }

    /**
     * The handler is created while the activity is built on the main thread, so it belongs to the
     * main looper. Worker-thread results are handled here on the UI thread.
     */
    public Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // PayResult takes the result status out of the raw SDK map. Only that status
                    // decides the toast and whether the screen closes.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showToast("支付成功");
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showToast("支付失败");
                    }
                    break;
                }
            }
        }
    };
    /**
     * WeChat payment fields parsed in onRechcarge. They are kept as fields and also passed to
     * wxPay as arguments.
     */
    private String appid;
    private String noncestr;
    private String packageValue;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    //微信支付

    private void wxPay(String appid, String noncestr, String packageValue, String partnerid, String prepayid, String sign, String timestamp) {
        // The app id is also stored in Constants.WxPayAppId, so other code can read the id used
        // for this payment.
        Constants.WxPayAppId = appid;
        IWXAPI msgApi = WXAPIFactory.createWXAPI(RechargeActivity.this, appid);

        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        // sendReq opens WeChat with the signed order fields from the server response.
        msgApi.sendReq(request);

    }

    private String mScreen;
    /**
     * Both indices start at 0, so the first tile and the first channel are selected before any
     * tap.
     */
    private int mPostion = 0;
    private int mDeskPostion = 0;
    private String QrImg = "";

    /**
     * Registers the app id with WeChat and then checks only whether WeChat is installed.
     */
    private boolean isWxAppInstalledAndSupported(String appid) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, appid);
        msgApi.registerApp(appid);
        return msgApi.isWXAppInstalled();
    }
}
