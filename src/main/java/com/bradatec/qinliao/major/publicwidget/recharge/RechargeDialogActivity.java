/*
 * Shows a bottom-anchored payment sheet where the user picks a payment channel and either pays
 * in-app through the WeChat or Alipay SDK or is sent to a WeChat or Alipay mini program. The
 * "IntentType" extra picks the mode. FIRSTCHARGE and VIP take a fixed amount or level from the
 * intent and pay as soon as a channel is tapped. Any other value loads a grid of coin packages
 * (getValue) plus a selectable channel list, and pays only when the recharge button is pressed.
 * In-app payments go through pay, which posts an order and turns the response body into a WeChat
 * PayReq or an Alipay order string run by payV2 on a worker thread. Selections are shared between
 * callbacks through PayType, mPostion, mDeskPostion and panelListBean, and results come back
 * through mHandler (Alipay) or receiveEvent (WeChat "pay" events).
 */
package com.bradatec.qinliao.major.publicwidget.recharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.custom.MediumBoldTextView;
import com.bradatec.qinliao.model.ListTestbean;
import com.bradatec.qinliao.model.MemberPayBean;
import com.bradatec.qinliao.model.PanelListBean;
import com.bradatec.qinliao.model.RechargeBean;
import com.bradatec.qinliao.model.RechargeDeskListBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.PayResult;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.event.Event;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

/**
 * 充值弹窗
 */
public class RechargeDialogActivity extends BaseActivity implements BaseView {

    @BindView(R.id.mRVList)
    RecyclerView mRVList;
    @BindView(R.id.mBTRecharge)
    Button mBTRecharge;
    @BindView(R.id.mTVMoney)
    MediumBoldTextView mTMoney;
    @BindView(R.id.mRVRechargeal)
    RecyclerView mRVRechargeal;
    /**
     * Channel adapter for the default mode; it stays null until getDeskList succeeds, and the
     * recharge button checks this before paying.
     */
    private RVRechargAlListAdapter rvRechargAlListAdapter;
    private List<ListTestbean> listTestbeans = new ArrayList<>();
    @BindView(R.id.mRVFirst)
    RecyclerView mRVFirst;
    @BindView(R.id.mCLT)
    ConstraintLayout mCLT;
    @BindView(R.id.mClFirst)
    ConstraintLayout mClFirst;
    @BindView(R.id.mConLa)
    ConstraintLayout mConLa;
    /**
     * Response of getPanelList, holding the coin packages and their select flags; null before that
     * response and in FIRSTCHARGE/VIP mode, where getValue is never called.
     */
    private PanelListBean panelListBean;
    /**
     * Index of the highlighted package in panelListBean's item list; it starts at 0 to match the
     * first item that getValue marks selected.
     */
    private int mPostion;
    /**
     * Amount and panel id read from the intent; pay and the first-mode click handler put them into
     * the order only in FIRSTCHARGE mode.
     */
    private String money;
    private int panelId;
    /**
     * payType of the last chosen channel; it is set before pay runs, because pay's request body
     * and its success handlers compare it with "WECHAT" to pick WeChat or Alipay handling.
     */
    private String PayType = "";
    private RVRechargFirstListAdapter rvRechargFirstListAdapter;
    /**
     * Trade number from the latest order response, stored after the payment app has been launched.
     */
    private String mTradeNo;

    //微信
    private String appid;
    /**
     * Filled from the JSON body of an order response and passed on to wxPay; each new order
     * overwrites them.
     */
    private String noncestr;
    private String packageValue;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    private ApiServer mApiServer = ApiRetrofit.getInstance().getApiService();
    /**
     * Passed to getPanelList; read only in the default mode.
     */
    private String scene;
    private String IntentType;
    /**
     * Membership level sent with VIP orders, both to PayMember and in the mini program parameters.
     */
    private String mLevel;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_dialog;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<BaseView>(this);
    }

    @Override
    protected void addListener() {

    }

    /**
     * Adds the exit animation to every close, including the one after a successful payment.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.photo_dialog_out_anim);
    }

    @Override
    public void initView() {
        setGoneTitle();

        Intent intent = getIntent();
        IntentType = intent.getStringExtra("IntentType");
        // The IntentType extra must be present: a switch on a null String throws
        // NullPointerException before any case is tried.
        switch (IntentType) {
            case "FIRSTCHARGE": //首充
            case "VIP": //vip
                money = intent.getStringExtra("money");
                // panelId falls back to 0 when the extra is missing.
                panelId = intent.getIntExtra("panelId", 0);
                mLevel = getIntent().getStringExtra("level");

                // The first-charge container replaces the package grid, so in these modes mRVList
                // is never filled and mBTRecharge is never pressed.
                mClFirst.setVisibility(View.VISIBLE);
                mCLT.setVisibility(View.GONE);
                initRechargeList(IntentType);
                break;

            default:
                scene = intent.getStringExtra("scene");
                mClFirst.setVisibility(View.GONE);
                mCLT.setVisibility(View.VISIBLE);
                // getValue and initRechargeList start two independent requests whose responses can
                // arrive in either order; the button guard below covers the gap.
                getValue();
                initRechargeList(IntentType);
                break;
        }

        //设置dialog的位置在底部
        getWindow().setGravity(Gravity.BOTTOM);
        // WRAP_CONTENT height with MATCH_PARENT width makes the window a full-width sheet only as
        // tall as its content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        // Alpha runs from 0 to 255, so 120 leaves the background about 47% opaque (120 / 255 ≈
        // 0.47).
        mConLa.getBackground().setAlpha(120);    //透明度

        // The package grid shows three tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(RechargeDialogActivity.this, 3);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RechargeDialogActivity.this);
        mRVList.setLayoutManager(gridLayoutManager);

        mBTRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This pays with the highlighted payment row (mDeskPostion) and the highlighted
                // panel item (mPostion). It reads the payment adapter and panelListBean, so the
                // tap is ignored until both requests have returned.
                if (rvRechargAlListAdapter == null || panelListBean == null) {
                    return;
                }
                goRecharge(mDeskPostion);
            }
        });
    }

    /**
     * Index of the highlighted row in rvRechargAlListAdapter; it starts at 0, so the first channel
     * is already chosen before any tap, and RVRechargAlListAdapter.convert compares each row's
     * position with it.
     */
    int mDeskPostion = 0;

    public void goRecharge(int i) {
        PayType = rvRechargAlListAdapter.getData().get(i).getPayType();
        JSONObject jsonObject2 = new JSONObject();
        // Each value is prefixed with "" so the JSON holds strings; for example a money of 6
        // becomes "6".
        jsonObject2.put("money", "" + panelListBean.getItemList().get(mPostion).getMoney());
        jsonObject2.put("panelId", "" + panelListBean.getItemList().get(mPostion).getPanelId());
        jsonObject2.put("payExtend", "" + rvRechargAlListAdapter.getData().get(i).getPayExtend());
        jsonObject2.put("payType", "" + PayType);
        //调起微信
        if (rvRechargAlListAdapter.getData().get(i).getPayType().equals("WECHAT")) {
            if (rvRechargAlListAdapter.getData().get(i).getCallWay().equals("WECHAT_ORIGINAL")) {
                pay(rvRechargAlListAdapter.getData().get(i).getPayExtend());
            } else {
                IWXAPI api = WXAPIFactory.createWXAPI(RechargeDialogActivity.this, "WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
                // The mini program gets the session token, the order-create endpoint and the
                // parameter JSON in its path; here the JSON is added as-is, while the Alipay
                // branch URL-encodes the whole query.
                req.path = "pages/recharge/index?uuid=" + Constants.Token + "&url=" + Constants.BASEURL + "/finance-application/recharge/order/create&params=" + jsonObject2.toJSONString();
                Logger.d("pages/recharge/index?money=" + money + "&payExtend=" + rvRechargAlListAdapter.getData().get(i).getPayExtend() + "&panelId=" + panelId);
                //正式版：0，测试版：1，体验版：2
                if (Constants.Environmental == 2000) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                } else {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
                }
                api.sendReq(req);
            }
        } else {//调起支付宝
            if (rvRechargAlListAdapter.getData().get(i).getCallWay().equals("ALIPAY_ORIGINAL")) {
                pay(rvRechargAlListAdapter.getData().get(i).getPayExtend());
            } else {
                String url = null;
                try {
                    // Everything after "index?" is URL-encoded as one value, so its own & and = do
                    // not split the outer alipays URL's parameters; for example "uuid=abc&url=x"
                    // becomes "uuid%3Dabc%26url%3Dx".
                    url = "alipays://platformapi/startapp?appId=" + "ALIPAY_APP_ID" + "&page=pages/recharge/index?" + URLEncoder.encode("uuid=" + Constants.Token + "&url=" + Constants.BASEURL + "/finance-application/recharge/order/create&params=" + jsonObject2.toJSONString(), "UTF-8");
                    openBrowser(RechargeDialogActivity.this,url);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the payment channels and builds one of two adapters, depending on the mode passed in;
     * the parameter hides the field of the same name.
     */
    private void initRechargeList(String IntentType) {
        mPresenter.addDisposable(mApiServer.getDeskList(), new BaseObserver<RechargeDeskListBean>(this) {
            @Override
            public void onSuccess(RechargeDeskListBean bean) {
                switch (IntentType){
                    case "FIRSTCHARGE": //首充
                    case "VIP"://vip
                        // In FIRSTCHARGE and VIP mode the channels fill a two-column grid, and a
                        // tap pays at once because there is no confirm step.
                        rvRechargFirstListAdapter = new RVRechargFirstListAdapter(R.layout.rechary_dialog_item, bean.getItemList());
                        mRVFirst.setLayoutManager(new GridLayoutManager(RechargeDialogActivity.this,2));
                        mRVFirst.setAdapter(rvRechargFirstListAdapter);
                        rvRechargFirstListAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                                PayType = rvRechargFirstListAdapter.getData().get(i).getPayType();
                                JSONObject jsonObject2 = new JSONObject();
                                // First-charge orders carry money and panelId from the intent. VIP
                                // orders carry level and clientType instead, matching the body pay
                                // sends to PayMember.
                                if(IntentType.equals("FIRSTCHARGE")){
                                    jsonObject2.put("money", "" + money);
                                    jsonObject2.put("panelId", "" + panelId);
                                    jsonObject2.put("payExtend", "" + rvRechargFirstListAdapter.getData().get(i).getPayExtend());
                                    jsonObject2.put("payType", "" + PayType);
                                }else{
                                    jsonObject2.put("payType", "" + PayType);
                                    jsonObject2.put("level", ""+mLevel);
                                    jsonObject2.put("clientType", "APP");
                                    jsonObject2.put("payExtend", "" + rvRechargFirstListAdapter.getData().get(i).getPayExtend());
                                }

                                // The same four-way split as in goRecharge; only the server
                                // endpoint in the mini program path and the Alipay link changes
                                // with the mode.
                                if (rvRechargFirstListAdapter.getData().get(i).getPayType().equals("WECHAT")) {
                                    if (rvRechargFirstListAdapter.getData().get(i).getCallWay().equals("WECHAT_ORIGINAL")) {
                                        pay(rvRechargFirstListAdapter.getData().get(i).getPayExtend());
                                    } else {
                                        IWXAPI api = WXAPIFactory.createWXAPI(RechargeDialogActivity.this, "WX_APP_ID");
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = "MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
                                        // FIRSTCHARGE points the mini program at the recharge
                                        // order endpoint, and VIP at the membership purchase
                                        // endpoint.
                                        if(IntentType.equals("FIRSTCHARGE")){
                                            req.path = "pages/recharge/index?uuid=" + Constants.Token + "&url=" + Constants.BASEURL + "/finance-application/recharge/order/create&params=" + jsonObject2.toJSONString();
                                        }else{
                                            req.path = "pages/recharge/index?uuid=" + Constants.Token + "&url=" + Constants.BASEURL + "/grow-application/user/nobility/nobility/buy&params=" + jsonObject2.toJSONString();
                                        }
                                        Logger.d("pages/recharge/index?url=" + Constants.BASEURL + "/grow-application/user/nobility/nobility/buy&params=" + jsonObject2.toJSONString());
                                        //正式版：0，测试版：1，体验版：2
                                        if (Constants.Environmental == 2000) {
                                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                        } else {
                                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
                                        }
                                        api.sendReq(req);
                                    }
                                } else {
                                    if (rvRechargFirstListAdapter.getData().get(i).getCallWay().equals("ALIPAY_ORIGINAL")) {
                                        PayType = rvRechargFirstListAdapter.getData().get(i).getPayType();
                                        pay(rvRechargFirstListAdapter.getData().get(i).getPayExtend());
                                    } else {
                                        try {
                                            String url = null;
                                            if(IntentType.equals("FIRSTCHARGE")){//首充
                                                 url = "alipays://platformapi/startapp?appId=" + "ALIPAY_APP_ID" + "&page=pages/recharge/index?" + URLEncoder.encode("uuid=" + Constants.Token + "&url=" + Constants.BASEURL + "/finance-application/recharge/order/create&params=" + jsonObject2.toJSONString(), "UTF-8");
                                            }else{//VIP
                                                 url = "alipays://platformapi/startapp?appId=" + "ALIPAY_APP_ID" + "&page=pages/recharge/index?" + URLEncoder.encode("uuid=" + Constants.Token + "&url=" + Constants.BASEURL + "/grow-application/user/nobility/nobility/buy&params=" + jsonObject2.toJSONString(), "UTF-8");
                                            }
                                            openBrowser(RechargeDialogActivity.this, url);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                        break;

                    default:
                            // In the default mode a tap only moves the highlight; payment waits
                            // for mBTRecharge.
                            rvRechargAlListAdapter = new RVRechargAlListAdapter(R.layout.recharge_dialog_al_list_item, bean.getItemList());
                            mRVRechargeal.setLayoutManager(new GridLayoutManager(RechargeDialogActivity.this,2));
                            mRVRechargeal.setAdapter(rvRechargAlListAdapter);
                            rvRechargAlListAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                                    // notifyDataSetChanged rebinds every row so that convert
                                    // redraws both the old and the new highlighted row from
                                    // mDeskPostion.
                                    mDeskPostion = i;
                                    rvRechargAlListAdapter.notifyDataSetChanged();
                                }
                            });
                            break;
                }
            }
            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }






    /**
     * Channel rows whose highlight comes only from mDeskPostion, compared with each row's
     * position; the items themselves carry no selection state.
     */
    class RVRechargAlListAdapter extends BaseQuickAdapter<RechargeDeskListBean.ItemListBean, BaseViewHolder> {

        public RVRechargAlListAdapter(int layoutResId, @Nullable List<RechargeDeskListBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, RechargeDeskListBean.ItemListBean item) {
            ImageView imageView = helper.getView(R.id.mIV);
            ConstraintLayout mLLPayT = helper.getView(R.id.mLLPayT);
            SimpleDraweeView imageView2 = helper.getView(R.id.sd_che);
            // Glide loads the channel icon from the item's icon value into the row's ImageView.
            Glide.with(getContext()).load(item.getIcon()).into(imageView);
            helper.setText(R.id.mTV, ""+item.getName());


            // Exactly one row, the one at mDeskPostion, gets the checked mark and the highlighted
            // background; all other rows get the unchecked drawables.
            if (helper.getAdapterPosition() == mDeskPostion) {
                imageView2.setImageResource(R.drawable.check_family_true);
                mLLPayT.setBackgroundResource(R.drawable.recharge_dialog_btn_bg);
            } else {
                imageView2.setImageResource(R.drawable.check_family_false);
                mLLPayT.setBackgroundResource(R.drawable.recharge_dialog_btn_bg_false);
            }

        }
    }


    /**
     * Channel tiles for the FIRSTCHARGE and VIP modes, showing only icon and name; they need no
     * highlight because a tap pays immediately.
     */
    class RVRechargFirstListAdapter extends BaseQuickAdapter<RechargeDeskListBean.ItemListBean, BaseViewHolder> {

        public RVRechargFirstListAdapter(int layoutResId, @Nullable List<RechargeDeskListBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, RechargeDeskListBean.ItemListBean item) {
            ImageView imageView = helper.getView(R.id.mIV);
            TextView mTVmoney = helper.getView(R.id.mTV);
            Glide.with(getContext()).load(item.getIcon()).into(imageView);
            helper.setText(R.id.mTV, ""+item.getName());
        }
    }

    /**
     * Coin package tiles. Selection lives in each item's select flag, which getValue and the tile
     * click handler keep set on exactly one item.
     */
    class RechargeDialogListAdapter extends BaseQuickAdapter<PanelListBean.ItemListBean, BaseViewHolder> {

        public RechargeDialogListAdapter(int layoutResId, @Nullable List<PanelListBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, PanelListBean.ItemListBean item) {
            ConstraintLayout mLLBg = helper.getView(R.id.mLLBg);
            LinearLayout mLLSong = helper.getView(R.id.mLLSong);
            // Packages without bonus coins hide the bonus badge completely.
            if (item.getLargessGoldCoin() == 0) {
                mLLSong.setVisibility(View.GONE);
            } else {
                mLLSong.setVisibility(View.VISIBLE);
            }

            // The badge background is chosen by the bonus size: above 999 (for example 1000) gets
            // one drawable, 100 to 999 (for example 500) another, and 99 or less (for example 50)
            // the default.
            if (item.getLargessGoldCoin() > 999) {
                mLLSong.setBackground(getDrawable(R.drawable.recharge_list_zise));
            } else if (item.getLargessGoldCoin() > 99) {
                mLLSong.setBackground(getDrawable(R.drawable.recharge_list_yellow));
            } else {
                mLLSong.setBackground(getDrawable(R.drawable.recharge_list_top_bg));
            }

            if (item.isSelect()) {
                mLLBg.setBackground(getResources().getDrawable(R.drawable.recharge_select_true));
            } else {
                mLLBg.setBackground(getResources().getDrawable(R.drawable.recharge_select_false));
            }

            // For example, goldCoin 600, money 6 and largess 60 are shown as "600", "6元" and
            // "多送60金币".
            helper.setText(R.id.mTVcurrency, "" + item.getGoldCoin())
                    .setText(R.id.mTVmoney, "" + item.getMoney() + "元")
                    .setText(R.id.mTVSong, "多送" + item.getLargessGoldCoin() + "金币");
        }
    }

    public void openBrowser(Context context,String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        if (intent.resolveActivity(context.getPackageManager()) != null) { // 查找是否安装浏览器来响应意图
            // resolveActivity is called a second time here only to log the class name of the
            // resolved handler.
            Logger.d("suyan = "+intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtils.showToast("链接错误或无浏览器");
        }
    }




    /**
     * Loads the coin packages for the given scene, with "UN_IOS_IAP" as the first argument, and
     * fills mRVList with them.
     */
    private void getValue() {
        mPresenter.addDisposable(mApiServer.getPanelList("UN_IOS_IAP", scene), new BaseObserver<PanelListBean>(this) {
            @Override
            public void onSuccess(PanelListBean bean) {
                // Storing the bean here is what lets the recharge button and pay use the package
                // list.
                panelListBean = bean;

                // The header shows the gold coin total from the response followed by "金币".
                mTMoney.setText(panelListBean.getGoldCoin() + "金币");

                // Marks the first package selected and clears the rest, so the highlight matches
                // mPostion's initial 0; an empty list leaves nothing selected.
                for (int i = 0; i < panelListBean.getItemList().size(); i++) {
                    if (i == 0) {
                        panelListBean.getItemList().get(i).setSelect(true);
                    } else {
                        panelListBean.getItemList().get(i).setSelect(false);
                    }
                }
                RechargeDialogListAdapter rechargeDialogList = new RechargeDialogListAdapter(R.layout.recharge_dialog_list_item, panelListBean.getItemList());
                mRVList.setAdapter(rechargeDialogList);
                rechargeDialogList.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                        // mPostion is updated before the flags are reset, so a recharge pressed
                        // after this tap uses the tile that is now highlighted.
                        mPostion = i;

                        // Setting only the tapped index true and all others false keeps exactly
                        // one package selected.
                        for (int j = 0; j < panelListBean.getItemList().size(); j++) {
                            if (i == j) {
                                panelListBean.getItemList().get(j).setSelect(true);
                            } else {
                                panelListBean.getItemList().get(j).setSelect(false);
                            }
                        }
                        rechargeDialogList.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // Only "pay" events are handled here: code 100 toasts success and closes the sheet, -1
        // toasts failure, and any other code is ignored. Every event, handled or not, is still
        // passed to super afterwards.
        if (event.getType().equals("pay")) {
            if (event.getCode() == 100) {
                ToastUtils.showToast("支付成功");
                finish();
            } else if (event.getCode() == -1) {
                ToastUtils.showToast("支付失败");
            }
        }

        super.receiveEvent(event);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }


    /**
     * Creates the order for a channel that pays in-app. VIP mode posts to PayMember with the
     * level, and every other mode posts to CreateRechargeOrder with an amount and panel id.
     * PayType must already hold the chosen channel's type, because both the request and the
     * response handling read it.
     */
    private void pay(String payExtend) {
        if (!TextUtils.isEmpty(IntentType) && IntentType.equals("VIP")) {//VIP
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("payType", "" + PayType);
                jsonObject2.put("level", ""+mLevel);
                jsonObject2.put("clientType", "APP");
                jsonObject2.put("payExtend", "" + payExtend);
                // The JSON is sent as the raw request body with an application/json UTF-8 content
                // type.
                RequestBody requestBody2 = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject2.toJSONString());
                mPresenter.addDisposable(mApiServer.PayMember(requestBody2), new BaseObserver<MemberPayBean>(RechargeDialogActivity.this){
                    @Override
                    public void onSuccess(MemberPayBean bean) {
                        // The same response handling as onRecharge, repeated for MemberPayBean: a
                        // WECHAT body is parsed as JSON, and any other body is handed to Alipay as
                        // an order string.
                        if (PayType.equals("WECHAT")) {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(bean.getBody());
                                appid = jsonObject.getString("appid");
                                noncestr = jsonObject.getString("noncestr");
                                packageValue = jsonObject.getString("package");
                                partnerid = jsonObject.getString("partnerid");
                                prepayid = jsonObject.getString("prepayid");
                                sign = jsonObject.getString("sign");
                                timestamp = jsonObject.getString("timestamp");
                                // The body is parsed before WeChat is checked, so a missing WeChat
                                // app stops the flow after the fields are stored but before any
                                // request is sent.
                                if (!isWxAppInstalledAndSupported(appid)) {
                                    ToastUtils.showToastLong("未检测到微信,请安装微信");
                                    return;
                                }
                                wxPay(appid, noncestr, packageValue, partnerid, prepayid, sign, timestamp);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This line runs after the try block whether or not parsing failed, so
                            // mTradeNo is set even when WeChat was never launched.
                            mTradeNo = bean.getTradeNo();

                        } else {
                            ToastUtils.showToast("支付宝支付");
                            payV2(bean.getBody());
                            mTradeNo = bean.getTradeNo();
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });

        } else {
            // In the default mode the order is built only once panelListBean has arrived;
            // otherwise pay does nothing and shows nothing.
            if (IntentType.equals("FIRSTCHARGE") || panelListBean != null) {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("clientType", "APP");
                // FIRSTCHARGE takes money and panelId from the intent, and the default mode takes
                // them from the package at mPostion.
                if(IntentType.equals("FIRSTCHARGE")){
                    jsonObject2.put("money", "" + money);
                    jsonObject2.put("panelId", "" + panelId);
                }else{
                    jsonObject2.put("money", "" + panelListBean.getItemList().get(mPostion).getMoney());
                    jsonObject2.put("panelId", "" + panelListBean.getItemList().get(mPostion).getPanelId());
                }
                jsonObject2.put("payExtend", "" + payExtend);
                jsonObject2.put("payType", "" + PayType);
                RequestBody requestBody2 = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject2.toJSONString());
                mPresenter.addDisposable(mApiServer.CreateRechargeOrder(requestBody2), new BaseObserver<RechargeBean>(RechargeDialogActivity.this) {
                    @Override
                    public void onSuccess(RechargeBean bean) {
                        onRecharge(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
            }
        }
    }


    /**
     * Launches WeChat Pay with the fields of a server order. The appId is also stored in
     * Constants.WxPayAppId, and the request's package field is always the literal "Sign=WXPay",
     * not the packageValue argument.
     */
    private void wxPay(String appId, String noncestr, String packageValue, final String partnerid, String prepayid, String sign, String timestamp) {
        Constants.WxPayAppId = appId;
        IWXAPI api = WXAPIFactory.createWXAPI(RechargeDialogActivity.this, appId);
        PayReq request = new PayReq();//调起微信

        request.appId = appId;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        // sendReq only hands the request to WeChat; the outcome arrives later as a "pay" event in
        // receiveEvent, not as a return value here.
        api.sendReq(request);



    }

    /**
     * Registers appId with a new API instance and then reports only whether WeChat is installed.
     */
    private boolean isWxAppInstalledAndSupported(String appId) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(RechargeDialogActivity.this, appId);
        msgApi.registerApp(appId);
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * Starts the payment for a recharge order. A WECHAT body is JSON with appid, noncestr,
     * package, partnerid, prepayid, sign and timestamp keys. For any other PayType the whole body
     * is passed to payV2 as the Alipay order string.
     */
    private void onRecharge(RechargeBean bean) {
        if (PayType.equals("WECHAT")) {
            try {
                // If any of these keys is missing, getString throws JSONException, the stack trace
                // is printed and no payment is started.
                org.json.JSONObject jsonObject = new org.json.JSONObject(bean.getBody());
                appid = jsonObject.getString("appid");
                noncestr = jsonObject.getString("noncestr");
                packageValue = jsonObject.getString("package");
                partnerid = jsonObject.getString("partnerid");
                prepayid = jsonObject.getString("prepayid");
                sign = jsonObject.getString("sign");
                timestamp = jsonObject.getString("timestamp");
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

    private Runnable payRunnable;
    /**
     * Tags the Alipay result message so that mHandler can tell it apart from other messages.
     */
    private final int SDK_PAY_FLAG = 1;


    /**
     * 支付宝支付业务
     */
    private void payV2(String orderInfo) {
        // PayTask.payV2 blocks until the user finishes in the payment UI, so it runs on a new
        // thread, and its result is sent back as a message instead of being returned.
        payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(RechargeDialogActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Log.i("msp", result.toString());

                // Posting the result map to mHandler moves the toast and finish() back onto the
                // main thread, where the UI may be touched.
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

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // A status other than the success value, including a cancel, leads to the
                    // failure toast and keeps the sheet open so another channel can be tried.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showToast("支付成功");
                        finish();
                    } else {
                        ToastUtils.showToast("支付失败");
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。

                    }
                    break;
                }
                // Messages with any other what value are ignored.
                default:
                    break;
            }
        }
    };


}
