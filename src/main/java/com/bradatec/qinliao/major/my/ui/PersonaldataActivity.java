/*
 * Shows the signed-in user's profile, lets each field be edited, and sends every change to the
 * server as soon as it is made. The first page shows, initView sets up the birthday and
 * constellation pickers and asks the presenter for the address tree. onResume asks for the profile
 * details, and getDetailsPersonal stores them in mDetailsLoad and fills the screen through init.
 * Each picker, dialog and image upload ends in mUpdata, which sends one key and value to the
 * presenter. onSuccess then reloads the details, so the screen shows what the server now holds.
 */
package com.bradatec.qinliao.major.my.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.entity.LocalMedia;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.my.presenter.PersonaldataPresenter;
import com.bradatec.qinliao.major.my.view.PersonaldataView;
import com.bradatec.qinliao.model.DetailsLoadBean;
import com.bradatec.qinliao.model.GetAddressListBean;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UploadQiNiuUtils;
import com.bradatec.qinliao.utils.dialog.ChoosePictureDialog;
import com.bradatec.qinliao.utils.view.CustomConstellationPicker;
import com.bradatec.qinliao.utils.view.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PersonaldataActivity extends BaseActivity<PersonaldataPresenter> implements PersonaldataView {


    /**
     * Bound by ButterKnife from activity_personaldata. These fields are null until the layout is
     * bound, and the null check in onResume relies on that.
     */
    @BindView(R.id.mTv_title_toolbar)
    TextView mTv_title_toolbar;
    @BindView(R.id.tv_right_toolbar)
    TextView mTv_right_toolbar;
    @BindView(R.id.mRelatChoosePict)
    RelativeLayout mRelatChoosePict;
    @BindView(R.id.mRelatChangeName)
    RelativeLayout mRelatChangeName;
    @BindView(R.id.mRelatChangedsc)
    RelativeLayout mRelatChangedsc;
    @BindView(R.id.mRelatChooseCover)
    RelativeLayout mRelatChooseCover;

    @BindView(R.id.mRVlabel)
    RecyclerView mRVlabel;

    @BindView(R.id.mTextName)
    TextView mTextName;
    @BindView(R.id.mTextSex)
    TextView mTextSex;
    @BindView(R.id.mTextData)
    TextView mTextData;
    @BindView(R.id.mTextopposite_sex)
    TextView mTextopposite_sex;

    @BindView(R.id.mTextAuthentication)
    TextView mTextAuthentication;

    @BindView(R.id.mTextConstellation)
    TextView mTextConstellation;
    @BindView(R.id.mTextCity)
    TextView mTextCity;
    @BindView(R.id.mTextDsc)
    TextView mTextDsc;

    @BindView(R.id.mIcon)
    ImageView mIcon;
    @BindView(R.id.mCover)
    ImageView mCover;
    @BindView(R.id.iv_back_toolbar)
    RelativeLayout iv_back_toolbar;
    @BindView(R.id.mTvIconExamine)
    TextView mTvIconExamine;
    @BindView(R.id.mTvNameExamine)
    TextView mTvNameExamine;
    @BindView(R.id.mTvDescExamine)
    TextView mTvDescExamine;
    @BindView(R.id.mTvCoverExamine)
    TextView mTvCoverExamine;


    /**
     * Current time as "yyyy-MM-dd HH:mm", set once in DatePicker. It is the birthday picker's
     * upper bound and its first selected value.
     */
    private String mNow;
    /**
     * Local path of the image picked most recently. It is kept only long enough to preview and
     * upload that image.
     */
    private String mImgPath="";
    private CustomDatePicker mCustomDatePicker;
    private CustomConstellationPicker mCustomConstellationPicker;

    private DetailsLoadBean mDetailsLoad;
    /**
     * Chooses which image an upload replaces: true means the avatar, false the cover. It is set
     * when the row is clicked and read again when the upload finishes, so the last row clicked
     * decides which field is saved.
     */
    private boolean ISICON=true;
    /**
     * The last uploaded cover and avatar URLs. They are stored here and sent through mUpdata; the
     * displayed images are reloaded from mDetailsLoad after each successful save.
     */
    private String CoverUrl="";
    private  String avatarUrl="";

    @Override
    protected PersonaldataPresenter createPresenter() {
        return new PersonaldataPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personaldata;
    }

    @Override
    protected void addListener() {


    }


    @Override
    public void initView() {
        // The right toolbar button gets its text but stays hidden, because each field is saved on
        // its own the moment it is chosen.
        mTv_right_toolbar.setText("保存");
        mTv_right_toolbar.setVisibility(View.GONE);
        mTv_title_toolbar.setText("个人资料");
        // Reads the static flag once here, so the label is only set when the page is built, not on
        // each resume.
        if (Constants.IsAuthentication){
            mTextAuthentication.setText("已认证");
        }else {
            mTextAuthentication.setText("马上认证");
        }
        // Builds both pickers before any click can open them. The address request starts now, so
        // the city lists are usually filled before the user taps the address row.
        DatePicker();
        mPresenter.getAddress();
        iv_back_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the details only after the views are bound. It runs again each time the page
        // returns to the front, including after ChangePersonalActivity or OppositeSexActivity
        // close, which is how edits made there appear here.
        if (mTextAuthentication!=null){
            mPresenter.getDetailsLoad();
        }
    }

    /**
     * Copies mDetailsLoad onto the screen and must only run after getDetailsPersonal has set it. A
     * row whose value is under review shows its marker and is disabled, so a click on it never
     * reaches onClick.
     */
    private void init() {

        if (mDetailsLoad.getAuditInfo().isAvatarUrlInAudit()){
            mTvIconExamine.setVisibility(View.VISIBLE);
            mRelatChoosePict.setEnabled(false);
        }

        if (mDetailsLoad.getAuditInfo().isNicknameInAudit()){
            mTvNameExamine.setVisibility(View.VISIBLE);
            mRelatChangeName.setEnabled(false);
        }

        if (mDetailsLoad.getAuditInfo().isSignatureInAudit()){
            mTvDescExamine.setVisibility(View.VISIBLE);
            mRelatChangedsc.setEnabled(false);
        }

        if (mDetailsLoad.getAuditInfo().isCoverInAudit()){
            mTvCoverExamine.setVisibility(View.VISIBLE);
            mRelatChooseCover.setEnabled(false);
        }
        mTextName.setText(mDetailsLoad.getNickname());
        mTextSex.setText(mDetailsLoad.getGender());
        // The nickname has no empty check: it is always shown as given, in the dark colour.
        mTextName.setTextColor(getResources().getColor(R.color.color_black11));


        // Each remaining field follows the same rule. An empty string shows the 未设置 text in gray;
        // any other value is shown in dark text, with "" + turning it into a String.
        if (mDetailsLoad.getHeight().equals("")) {
            mTextHeight.setText("未设置");
            mTextHeight.setTextColor(getResources().getColor(R.color.color_gray99));
        } else {
            mTextHeight.setText("" + mDetailsLoad.getHeight());
            mTextHeight.setTextColor(getResources().getColor(R.color.color_black11));
        }
        if (mDetailsLoad.getWeight().equals("")) {
            mTextWeight.setText("未设置");
            mTextWeight.setTextColor(getResources().getColor(R.color.color_gray99));
        } else {
            mTextWeight.setText("" + mDetailsLoad.getWeight());
            mTextWeight.setTextColor(getResources().getColor(R.color.color_black11));
        }
        if (mDetailsLoad.getBirthday().equals("")) {
            mTextData.setText("未设置");
            mTextData.setTextColor(getResources().getColor(R.color.color_gray99));
        } else {
            mTextData.setText("" + mDetailsLoad.getBirthday());
            mTextData.setTextColor(getResources().getColor(R.color.color_black11));
        }

        if (mDetailsLoad.getProfession().equals("")) {
            mTextOccupation.setText("未设置");
            mTextOccupation.setTextColor(getResources().getColor(R.color.color_gray99));
        } else {
            mTextOccupation.setText("" +  mDetailsLoad.getProfession());
            mTextOccupation.setTextColor(getResources().getColor(R.color.color_black11));
        }

        if (  mDetailsLoad.getLikeOppositeSex().equals("")) {
            mTextopposite_sex.setText("未设置");
            mTextopposite_sex.setTextColor(getResources().getColor(R.color.color_gray99));
        } else {
            mTextopposite_sex.setText("" +    mDetailsLoad.getLikeOppositeSex());
            mTextopposite_sex.setTextColor(getResources().getColor(R.color.color_black11));
        }




        if (mDetailsLoad.getConstellation().equals("")) {
            mTextConstellation.setText("未设置");
            mTextConstellation.setTextColor(getResources().getColor(R.color.color_gray99));
        } else {
            mTextConstellation.setText("" +mDetailsLoad.getConstellation());
            mTextConstellation.setTextColor(getResources().getColor(R.color.color_black11));
        }
        if (mDetailsLoad.getPlace().equals("")) {
            mTextCity.setText("未设置");
            mTextCity.setTextColor(getResources().getColor(R.color.color_gray99));
        } else {
            mTextCity.setText("" + mDetailsLoad.getPlace());
            mTextCity.setTextColor(getResources().getColor(R.color.color_black11));
        }
        if (mDetailsLoad.getSignature().equals("")) {
            mTextDsc.setText("未设置");
            mTextDsc.setTextColor(getResources().getColor(R.color.color_gray99));
        } else {
            mTextDsc.setText("" +  mDetailsLoad.getSignature());
            mTextDsc.setTextColor(getResources().getColor(R.color.color_black11));
        }
        if (mDetailsLoad.getEducation().equals("")) {
            mTextEducation.setText("未设置");
            mTextEducation.setTextColor(getResources().getColor(R.color.color_gray99));
        } else {
            mTextEducation.setText("" +   mDetailsLoad.getEducation());
            mTextEducation.setTextColor(getResources().getColor(R.color.color_black11));
        }

        if (mDetailsLoad.getMaritalStatus().equals("")) {
            mTextEmotional_state.setText("未设置");
            mTextEmotional_state.setTextColor(getResources().getColor(R.color.color_gray99));
        } else {
            mTextEmotional_state.setText("" +    mDetailsLoad.getMaritalStatus());
            mTextEmotional_state.setTextColor(getResources().getColor(R.color.color_black11));
        }

        // The avatar is cropped to a circle while the cover keeps its shape. The placeholder shows
        // while loading and the error drawable shows if loading fails.
        Glide.with(this)
                .load(mDetailsLoad.getAvatarUrl())
                .placeholder(R.drawable.iv_placeholder)
                .error(R.drawable.iv_error)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mIcon);
        Glide.with(this)
                .load(mDetailsLoad.getCoverUrl())
                .placeholder(R.drawable.iv_placeholder)
                .error(R.drawable.iv_error)
                .into(mCover);




    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast("修改成功");
        mPresenter.getDetailsLoad();
    }

    @Override
    public void onAddressList(List<GetAddressListBean> addressList) {
        options1Items.addAll(addressList);
        AnalysisData();
    }

    @Override
    public void getDetailsPersonal(DetailsLoadBean detailsLoad) {
        // Stores the bean first, because init reads only from mDetailsLoad and onClick ignores
        // taps while it is null.
        mDetailsLoad=detailsLoad;
        init();
    }


    /**
     * Flattens options1Items into two lists that line up with it by index. options2Items[i] holds
     * the city names of province i, and options3Items[i][j] holds the area names of city j in
     * province i. Because the indexes match, the picker's three wheel positions can read all three
     * lists directly.
     */
    private void AnalysisData() {
        //选项1
        for (int i = 0; i < options1Items.size(); i++) {

            //选项2
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
            for (int j = 0; j < options1Items.get(i).getSysCityList().size(); j++) {

                //添加选项2 市
                options2Items_01.add(options1Items.get(i).getSysCityList().get(j).getCityName());
                //选项3
                ArrayList<String> options3Items_01_01 = new ArrayList<>();
                // A city with a null name or no areas gets one "" entry. That keeps
                // options3Items[i][j] at one item or more, so the third wheel always has a valid
                // index, and the "" adds nothing when the address text is joined.
                if (options1Items.get(i).getSysCityList().get(j).getCityName() == null || options1Items.get(i).getSysCityList().get(j).getSysAreaList().size() == 0) {
                    options3Items_01_01.add("");
                } else {
                    for (int k = 0; k < options1Items.get(i).getSysCityList().get(j).getSysAreaList().size(); k++) {
                        options3Items_01_01.add(options1Items.get(i).getSysCityList().get(j).getSysAreaList().get(k).getAreaName());

                    }
                }

                options3Items_01.add(options3Items_01_01);

            }


            //添加选项二 市
            options2Items.add(options2Items_01);
            //添加选项三 区
            options3Items.add(options3Items_01);

        }
    }


    /**
     * Saves only the first URL the upload returns; an empty list saves nothing. The server key is
     * avatarUrl or coverUrl, chosen by ISICON.
     */
    private void initImgNext(ArrayList<String> list) {

        if (list.size()>0){
            if (ISICON){
                avatarUrl=list.get(0);
                mUpdata("avatarUrl",avatarUrl);
            }else {
                CoverUrl=list.get(0);
                mUpdata("coverUrl",CoverUrl);
            }
        }
    }

    @OnClick({R.id.mRelatChoosePict,R.id.mRelatAlbum, R.id.mRelatChangeName, R.id.mRelatChangedsc,
            R.id.mRlAddlabel, R.id.mRelatSex, R.id.mRelatdata, R.id.mRelate_opposite_sex,R.id.mRelatConstellation,
            R.id.mRelate_address,R.id.mRelatChooseCover,R.id.mRelatAuthentication,R.id.mRelatVideo,
             R.id.mRelate_Occupation,R.id.mRelate_Emotional_state,R.id.mRelate_Education,R.id.mRelate_Height,R.id.mRelate_Weight,R.id.tv_right_toolbar})
    public void onClick(View view) {
        // Taps are ignored until the first details response has arrived. Every branch below reads
        // mDetailsLoad or its option lists.
        if (mDetailsLoad == null) return;
        // While the anchor audit flag is set, every row only shows a toast and no edit can start.
        if (mDetailsLoad.isIsAnchorAudit()){
            ToastUtils.showToast("主播认证期间不能修改个人资料");
        }else {
            switch (view.getId()) {

                case R.id.mRelatChoosePict:
                    ISICON=true;
                    setChoosePicture();
                    break;

                case R.id.mRelatChooseCover:
                    ISICON=false;
                    setChoosePicture();
                    break;

                case R.id.mRelatChangeName:
                    // Flag 1 opens the editor for the nickname and flag 2 for the signature. The
                    // current trimmed text goes in desc, and the result comes back under request
                    // code 1001.
                    ChangePersonal(1,mTextName.getText().toString().trim());
                    break;
                case R.id.mRelatChangedsc:

                    ChangePersonal(2,mTextDsc.getText().toString().trim());
                    break;

                case R.id.mRlAddlabel:



                    break;
                case R.id.mRelatSex:
                    ToastUtils.showToast("性别不可更改");
                    break;
                case R.id.mRelate_opposite_sex:
                        // Opens OppositeSexActivity with flag 0 under request code 1005; the new
                        // value shows once onResume reloads the details.
                        Intent intent = new Intent(this,  OppositeSexActivity.class);
                        intent.putExtra("flag",0);
                        startActivityForResult(intent, 1005);

                    break;

                case R.id.mRelatdata:
                    // Opens the date picker at the current time, and the picker will not go past
                    // that time.
                    mCustomDatePicker.show(mNow);
                    break;

                case R.id.mRelatConstellation:
                    mCustomConstellationPicker.show();
                    break;

                case R.id.mRelate_address:
                    // Builds a new address picker on every tap from the lists AnalysisData has
                    // filled so far.
                    initOptionPicker();
                    break;
                case R.id.mRelatAlbum:
                    startPage("相册");
                    break;
                case R.id.mRelatAuthentication:


                    break;
                case R.id.mRelatVideo:
                    startPage("视频");
                    break;
                case R.id.mRelate_Occupation:

                    // The wheel dialogs take their choices from lists sent with the details. The
                    // third argument is the server key the chosen item is saved under.
                    showWheelViewDialg(this, mDetailsLoad.getProfessionOptions(),"profession");

                    break;

                case R.id.mRelate_Emotional_state:
                    showWheelViewDialg(this, mDetailsLoad.getMaritalStatusOptions(),"maritalStatus");

                    break;

                case R.id.mRelate_Education:
                    showWheelViewDialg(this, mDetailsLoad.getEducationOptions(),"education");

                    break;

                case R.id.mRelate_Height:
                    showWheelViewDialg(this,  mDetailsLoad.getHeightOptions(),"height");

                    break;

                case R.id.mRelate_Weight:
                    showWheelViewDialg(this, mDetailsLoad.getWeightOptions(),"weight");

                    break;


            }
    }


    }
    /**
     * Opens the upload page for the album or the video, passing the label as the "type" extra.
     */
    public void startPage(String type){
        Intent intent = new Intent(this, UploadAlbumVideoActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    /**
     * Opens the picture chooser. For each image picked, it first shows a local preview in the
     * avatar or the cover, chosen by ISICON, then uploads it through UploadQiNiuUtils. The
     * progress view stays up until the upload callback runs.
     */
    private void setChoosePicture() {
        ChoosePictureDialog choosePictureDialog = new ChoosePictureDialog(this);
        choosePictureDialog.showChoosePicture();
        choosePictureDialog.setLiveChoosePictureDialog(new ChoosePictureDialog.ListenerChoosePicter() {
            @Override
            public void ChooseSuccess(String bitmap) {
                mImgPath=bitmap;
                if (ISICON){
                    Glide.with(PersonaldataActivity.this)
                            .load(bitmap)
                            .placeholder(R.drawable.iv_placeholder)
                            .error(R.drawable.iv_error)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mIcon);
                }else {
                    Glide.with(PersonaldataActivity.this)
                            .load(bitmap)
                            .placeholder(R.drawable.iv_placeholder)
                            .error(R.drawable.iv_error)
                            .into(mCover);
                }

                // The uploader takes a list of LocalMedia, so the single path is wrapped in a
                // one-item list.
                ArrayList<LocalMedia> list = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(mImgPath);
                list.add(localMedia);
                showProgress();
                UploadQiNiuUtils.getInstance().getImgList(list, new UploadQiNiuUtils.onSucceedListener() {
                    @Override
                    public void Succeed(ArrayList<String> list) {
                        hideProgress();
                        Log.e("mUploadManager",list.toString());
                        initImgNext(list);
                    }
                });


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
    public void onErrorCode(int errorCode, String msg) {

    }

    /**
     * The three lists line up by index for the three-level picker: provinces, their cities, and
     * each city's areas. options1Items is filled by onAddressList, and the other two by
     * AnalysisData.
     */
    private OptionsPickerView mPvOptions_Adress;
    private List<GetAddressListBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void initOptionPicker() {//条件选择器初始化

        // The listener gets the three wheel indexes and builds the address text from them. For
        // example, indexes (2, 0, 1) give province 2's name, then city 0 of that province, then
        // area 1 of that city, joined with no separator.
        mPvOptions_Adress = new OptionsPickerBuilder(PersonaldataActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = (options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "")
                        + (options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(option2) : "")
                        + (options2Items.size() > 0 &&
                        options3Items.get(options1).size() > 0 &&
                        options3Items.get(options1).get(option2).size() > 0 ? options3Items.get(options1).get(option2).get(options3)  : "");


                // An empty result is not saved, so a selection with no names leaves the shown city
                // and the server value unchanged.
                if (!TextUtils.isEmpty(tx)) {

                    mTextCity.setText(tx);
                    mUpdata("place", "" + mTextCity.getText().toString().trim());
                }
            }
        })

                .setDividerColor(Color.BLACK)
                .setContentTextSize(14)
                .setTitleText("请选择城市")
                .setTitleSize(15)
                .setContentTextSize(19)
                .setDividerColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.color_grayfafa))
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .build();
        //3级
        mPvOptions_Adress.setPicker(options1Items, options2Items, options3Items);

        // The picker holds no saved selection, so each time it opens it starts from the first
        // items.
        mPvOptions_Adress.show();

    }


    /**
     * Sends a single-key map, such as {"place": "<chosen address>"}, so only that one field
     * changes. A successful save comes back through onSuccess.
     */
    private void mUpdata( String s, String place) {
        HashMap<String  ,String >map=new HashMap<>();
        map.put(s,place);
        mPresenter.mUpdata(map);
    }

    /**
     * The same editor serves more than one field: flag picks the field, desc is the current value,
     * and type "Personal" is passed along with them.
     */
    public void ChangePersonal(int flag, String desc) {
        Intent intent = new Intent(this,  ChangePersonalActivity.class);
        intent.putExtra("flag",flag);
        intent.putExtra("desc",desc);
        intent.putExtra("type","Personal");
        startActivityForResult(intent, 1001);
    }


    private void setDialogSex() {

    }

    private void DatePicker() {
        // 获取当前日期时间
        mNow = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());

        // 初始化自定义选择器
        mCustomDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                Log.d("yyyyy", time);
                // The picker returns a date and a time even with the time hidden. Splitting on the
                // space keeps only the date, so "1990-05-12 00:00" becomes "1990-05-12", and that
                // is what is saved as the birthday.
                mTextData.setText(time.split(" ")[0]);
                mUpdata( "birthday", ""+mTextData.getText().toString());
            }
        }, "1950-01-01 00:00",mNow);

        // Only year, month and day wheels are shown, and scrolling stops at the range ends instead
        // of wrapping round, so the picked value stays between 1950-01-01 and mNow.
        mCustomDatePicker.showSpecificTime(false);  //不显示时和分
        mCustomDatePicker.setIsLoop(false);         //不允许循环滚动


        // The constellation picker returns its text, which is shown and then saved under the
        // constellation key.
        mCustomConstellationPicker = new CustomConstellationPicker(this, new CustomConstellationPicker.ResultHandler() {
            @Override
            public void handle(String time) {
                mTextConstellation.setText(time);
                mUpdata( "constellation", ""+mTextConstellation.getText().toString().trim());
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Bound by ButterKnife like the fields at the top. init fills them, and they are also used by
     * the wheel-dialog fields.
     */
    @BindView(R.id.mTextHeight)
    TextView mTextHeight;
    @BindView(R.id.mTextWeight)
    TextView mTextWeight;
    @BindView(R.id.mTextOccupation)
    TextView mTextOccupation;
    @BindView(R.id.mTextEmotional_state)
    TextView mTextEmotional_state;
    @BindView(R.id.mTextEducation)
    TextView mTextEducation;
    /**
     * 弹出框选择资料选项
     */
    public void showWheelViewDialg(final Context mcontext, final List<String> mOptionsItems, final String type) {

        // Builds a bottom-sheet dialog with one wheel over mOptionsItems. The wheel position is
        // only saved when the confirm button is pressed; cancel closes the dialog without saving.
        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.layout_wheel_view, null, false);

        final Dialog mAlertDialog = new Dialog(mcontext, R.style.Time_dialog);
        mAlertDialog.setContentView(inflate);
        Window window = mAlertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        mAlertDialog.show();
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.DialogBtoomAnimation);
        // The size and the animation are set after show(); the width fills the screen and the
        // height wraps the wheel.
        window.setAttributes(lp);
        // The views are looked up on the dialog, because the layout was inflated for it and not
        // for the activity.
        final WheelView mWheelView = mAlertDialog.findViewById(R.id.mWV);
        mWheelView.setTextSize(18);
        mWheelView.setCyclic(false);
        mWheelView.setLineSpacingMultiplier(2f);
        mWheelView.setDividerType(WheelView.DividerType.WRAP);
        mWheelView.setAdapter(new ArrayWheelAdapter<>(mOptionsItems));

        TextView mTvDialogCancle = mAlertDialog.findViewById(R.id.mTVCancel);
        TextView mTvDialogAffirm = mAlertDialog.findViewById(R.id.mTVSure);
        mTvDialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });


        mTvDialogAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel position indexes the same list the adapter shows. For example, with
                // options ["A","B","C"] and the wheel on index 1, mUpdata(type, "B") sends {type:
                // "B"}.
                mUpdata( type, mOptionsItems.get(mWheelView.getCurrentItem()));

                mAlertDialog.dismiss();

            }
        });


    }


}
