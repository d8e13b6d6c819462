/*
 * Lets a newly registered user fill in a nickname, gender, birthday and avatar, then sends them as
 * one JSON body to the profile-completion endpoint. initView fills the name and avatar from
 * Constants, fetches an upload token into Constants and builds the date picker. Tapping the avatar
 * uploads the chosen picture and replaces url with the address the uploader returns. The next
 * button sends the form. On success it saves the nickname and gender, clears the isResign flag
 * both in SharedPreferences and in Constants, and then opens either the phone-binding screen or
 * the main screen. Whenever the flag is already false, onResume sends the user to the main screen.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.model.QiNiuTokenBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.SPUtil;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UploadQiNiuUtils;
import com.bradatec.qinliao.utils.dialog.ChoosePictureDialog;
import com.bradatec.qinliao.utils.view.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetGenderActivity extends BaseActivity implements BaseView {

    @BindView(R.id.mTv_title_toolbar)
    TextView mTv_title_toolbar;
    @BindView(R.id.mRGGender)
    RadioGroup mRGGender;
    @BindView(R.id.mETName)
    EditText mETName;
    @BindView(R.id.mTVDate)
    TextView mTVDate;
    @BindView(R.id.mSD)
    SimpleDraweeView mSD;

    private ApiServer mApiServe;
    private CustomDatePicker mCustomDatePicker;
    /**
     * The default of 0 means "man" is submitted if the user never touches the radio group; only
     * the two known button ids change this value.
     */
    private int GenderType = 0;//0 man  1 woman
    /**
     * Holds the time taken when the picker is built. It is the picker's upper bound and also the
     * time it opens on.
     */
    private String mNow;
    /**
     * Starts as the current avatar address, so submitting without picking a new picture resends
     * that address; a finished upload replaces it.
     */
    private String url = Constants.UserImg + "";
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, including the first, so the screen stays open only
        // while Constants.isResign is true.
        if (!Constants.isResign) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_gender;
    }

    @Override
    public void initView() {
        mTv_title_toolbar.setText("");
        mETName.setText("" + Constants.NickName);
        mSD.setImageURI(Constants.UserImg);
        // Must be assigned before getQiNiuToken on the next line, which uses it straight away.
        mApiServe = ApiRetrofit.getInstance().getApiService();
        getQiNiuToken("img.png");
        DatePicker();
        mRGGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two gender buttons leave GenderType unchanged.
                switch (checkedId) {
                    case R.id.mRBMan:
                        //男
                        GenderType = 0;
                        break;
                    case R.id.mRBWoMan:
                        //女
                        GenderType = 1;
                        break;
                }

            }
        });
    }

    /**
     * 获取七牛云Token
     */
    public void getQiNiuToken(String fileName) {
        // addDisposable ties the request to the presenter. On success the token, server time and
        // client name go into static Constants fields, so they outlive this screen.
        mPresenter.addDisposable(mApiServe.getQiNiuToken(fileName), new BaseObserver<QiNiuTokenBean>(this) {
            @Override
            public void onSuccess(QiNiuTokenBean qiNiuTokenBean) {
                Constants.QiNiuImgToken = qiNiuTokenBean.getToken();
                Constants.QiNiuImgTime = qiNiuTokenBean.getCurrentTime();
                Constants.QiNiuImgClickName = qiNiuTokenBean.getClientName();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onErrorCode(int errorCode, String msg) {

    }

    @OnClick({R.id.mBTNext, R.id.mTVDate, R.id.mSD})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBTNext:
                next();
                break;
            case R.id.mTVDate:
                // The picker opens on mNow, the time captured in DatePicker() when initView ran.
                mCustomDatePicker.show(mNow);
                break;
            case R.id.mSD:
                setChoosePicture();
                break;
        }
    }

    private void next() {
        // Only the nickname is checked. The birthday is sent as whatever text mTVDate holds, which
        // is empty until a date is picked unless the layout sets some.
        if (mETName.getText().toString().trim().equals("")) {
            ToastUtils.showToast("请完善信息");
        } else {
            JSONObject object = new JSONObject();
            object.put("nickname", "" + mETName.getText().toString().trim());
            object.put("birthday", mTVDate.getText().toString().trim() + "");
            object.put("avatarUrl", url + "");
            // Any value other than 0 is sent as "woman".
            if (GenderType == 0) {
                object.put("gender", "man");
            } else {
                object.put("gender", "woman");
            }
            mUpdata(object);
        }
    }

    private void mUpdata(JSONObject object) {
        // fastjson serializes the object, and the request declares it as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        mPresenter.addDisposable(mApiServe.UserInfoPerfect(body), new BaseObserver<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                // The nickname is stored in the "tokenFile" prefs, while isResign has its own
                // "isResign" file. The in-memory Constants are updated too, so that onResume and
                // the splash routing see the same state.
                SPUtil.put(SetGenderActivity.this, "tokenFile", "NickName", mETName.getText().toString() + "");
                SPUtil.put(SetGenderActivity.this, "isResign", "isResign", false);
                Constants.isResign = false;
                if (GenderType == 0) {
                    SPUtil.put(SetGenderActivity.this, "tokenFile", "sex", "man");
                    Constants.USERGENDER = "man";
                } else {
                    SPUtil.put(SetGenderActivity.this, "tokenFile", "sex", "woman");
                    Constants.USERGENDER = "woman";
                }
                Constants.NickName = mETName.getText().toString() + "";
                // An empty stored mobile number sends the user to bind one first. finish() then
                // removes this screen from the back stack in both cases.
                if (Constants.User_mobile.equals("")) {
                    startActivity(new Intent(SetGenderActivity.this, BindNumberActivity.class));
                } else {
                    startActivity(new Intent(SetGenderActivity.this, MainActivity.class));
                }
                finish();
                Log.d("YZSisResign", Constants.isResign + "");

            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });

    }

    private void setChoosePicture() {
        ChoosePictureDialog choosePictureDialog = new ChoosePictureDialog(this);
        choosePictureDialog.showChoosePicture();
        choosePictureDialog.setLiveChoosePictureDialog(new ChoosePictureDialog.ListenerChoosePicter() {
            @Override
            public void ChooseSuccess(String compressPath) {
                // The circle-cropped local preview appears before the upload finishes, so it can
                // differ from the url that is submitted if the upload returns nothing.
                Glide.with(SetGenderActivity.this).load(compressPath).placeholder(R.drawable.iv_placeholder)
                        .error(R.drawable.iv_error).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mSD);
                // The uploader takes a list, so the single compressed path is wrapped in a
                // one-element list.
                ArrayList<LocalMedia> list = new ArrayList<LocalMedia>();
                LocalMedia media = new LocalMedia();
                media.setPath(compressPath);
                list.add(media);
                // The progress shown here is hidden only in the Succeed callback below.
                showProgress();
                UploadQiNiuUtils.getInstance().getImgList(list, new UploadQiNiuUtils.onSucceedListener() {
                    @Override
                    public void Succeed(ArrayList<String> listStr) {
                        hideProgress();
                        Log.e("mUploadManager", listStr.toString());
                        // An empty result leaves url unchanged, so the earlier avatar address is
                        // what next() submits.
                        if (listStr.size() > 0) {
                            url = listStr.get(0);
                        }
                    }
                });
            }
        });

    }

    @Override
    protected void addListener() {

    }

    private void DatePicker() {
        // The pattern matches the picker's expected "yyyy-MM-dd HH:mm" format, as in the 1920
        // lower bound below.
        mNow = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // The selectable range runs from 1920-01-01 00:00 up to the current time mNow.
        mCustomDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间

                Log.d("yyyyy", time);
                // A result such as "1990-05-20 00:00" splits at the space to "1990-05-20", so only
                // the date is shown and later sent as the birthday.
                mTVDate.setText(time.split(" ")[0]);
            }
        }, "1920-01-01 00:00", mNow); // 日期格式：yyyy-MM-dd HH:mm
        mCustomDatePicker.showSpecificTime(false); // 不显示时和分
        mCustomDatePicker.setIsLoop(false); // 不允许循环滚动
    }
}
