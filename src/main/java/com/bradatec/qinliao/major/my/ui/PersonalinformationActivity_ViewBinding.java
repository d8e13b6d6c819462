package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.bradatec.qinliao.R;

/**
 * Binds PersonalinformationActivity's views and routes its eight clickable views to onClick;
 * mLLCall and mLLMsg are bound for the click only.
 */
public class PersonalinformationActivity_ViewBinding implements Unbinder {
  private PersonalinformationActivity target;

  private View mLLFollowView;

  private View mLLChatUpView;

  private View mLLMoreView;

  private View mIVShare_PersonalView;

  private View mCBFollowView;

  private View mToolbar_img_rightView;

  private View mLLCallView;

  private View mLLMsgView;

  @UiThread
  public PersonalinformationActivity_ViewBinding(PersonalinformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalinformationActivity_ViewBinding(final PersonalinformationActivity target, View source) {
    this.target = target;

    View view;
    target.mNestSV = Utils.findRequiredViewAsType(source, R.id.mNestSV, "field 'mNestSV'", NestedScrollView.class);
    target.mIVLiving = Utils.findRequiredViewAsType(source, R.id.mIVLiving, "field 'mIVLiving'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLLFollow, "field 'mLLFollow' and method 'onClick'");
    target.mLLFollow = Utils.castView(view, R.id.mLLFollow, "field 'mLLFollow'", LinearLayout.class);
    mLLFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLCont = Utils.findRequiredViewAsType(source, R.id.mLLCont, "field 'mLLCont'", ConstraintLayout.class);
    target.mTVHighPro = Utils.findRequiredViewAsType(source, R.id.mTVHighPro, "field 'mTVHighPro'", TextView.class);
    target.mIVAgeSex = Utils.findRequiredViewAsType(source, R.id.mIVAgeSex, "field 'mIVAgeSex'", ImageView.class);
    target.mTVAge = Utils.findRequiredViewAsType(source, R.id.mTVAge, "field 'mTVAge'", TextView.class);
    target.mTVCity = Utils.findRequiredViewAsType(source, R.id.mTVCity, "field 'mTVCity'", TextView.class);
    target.mIVMember = Utils.findRequiredViewAsType(source, R.id.mIVMember, "field 'mIVMember'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.mLLChatUp, "field 'mLLChatUp' and method 'onClick'");
    target.mLLChatUp = Utils.castView(view, R.id.mLLChatUp, "field 'mLLChatUp'", LinearLayout.class);
    mLLChatUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_chatUp = Utils.findRequiredViewAsType(source, R.id.iv_chatUp, "field 'iv_chatUp'", SimpleDraweeView.class);
    target.mVPPersonal = Utils.findRequiredViewAsType(source, R.id.mVPPersonal, "field 'mVPPersonal'", ViewPager.class);
    target.mTabLayout_person = Utils.findRequiredViewAsType(source, R.id.mTabLayout_person, "field 'mTabLayout_person'", TabLayout.class);
    target.mTextName_personal = Utils.findRequiredViewAsType(source, R.id.mTextName_personal, "field 'mTextName_personal'", TextView.class);
    target.mTVFollowNumber = Utils.findRequiredViewAsType(source, R.id.mTVFollowNumber, "field 'mTVFollowNumber'", TextView.class);
    target.mTVConnect = Utils.findRequiredViewAsType(source, R.id.mTVConnect, "field 'mTVConnect'", TextView.class);
    target.mTVIsFollow = Utils.findRequiredViewAsType(source, R.id.mTVIsFollow, "field 'mTVIsFollow'", TextView.class);
    target.mTVFansNumber = Utils.findRequiredViewAsType(source, R.id.mTVFansNumber, "field 'mTVFansNumber'", TextView.class);
    target.mTVConnectNumber = Utils.findRequiredViewAsType(source, R.id.mTVConnectNumber, "field 'mTVConnectNumber'", TextView.class);
    target.mTVLevel = Utils.findRequiredViewAsType(source, R.id.mTVLevel, "field 'mTVLevel'", TextView.class);
    target.mIVLevel = Utils.findRequiredViewAsType(source, R.id.mIVLevel, "field 'mIVLevel'", ImageView.class);
    target.mIVnNoble = Utils.findRequiredViewAsType(source, R.id.mIVnNoble, "field 'mIVnNoble'", ImageView.class);
    target.mTVDesc = Utils.findRequiredViewAsType(source, R.id.mTVDesc, "field 'mTVDesc'", TextView.class);
    target.mRVThumbnail = Utils.findRequiredViewAsType(source, R.id.mRVThumbnail, "field 'mRVThumbnail'", RecyclerView.class);
    target.mTVNumber = Utils.findRequiredViewAsType(source, R.id.mTVNumber, "field 'mTVNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLLMore, "field 'mLLMore' and method 'onClick'");
    target.mLLMore = Utils.castView(view, R.id.mLLMore, "field 'mLLMore'", LinearLayout.class);
    mLLMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar_layout = Utils.findRequiredViewAsType(source, R.id.mToolbar_layout, "field 'mToolbar_layout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.mIVShare_Personal, "field 'mIVShare_Personal' and method 'onClick'");
    target.mIVShare_Personal = Utils.castView(view, R.id.mIVShare_Personal, "field 'mIVShare_Personal'", ImageView.class);
    mIVShare_PersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Toolbar_title = Utils.findRequiredViewAsType(source, R.id.Toolbar_title, "field 'Toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCBFollow, "field 'mCBFollow' and method 'onClick'");
    target.mCBFollow = Utils.castView(view, R.id.mCBFollow, "field 'mCBFollow'", SimpleDraweeView.class);
    mCBFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mToolbar_img_right, "field 'mToolbar_img_right' and method 'onClick'");
    target.mToolbar_img_right = Utils.castView(view, R.id.mToolbar_img_right, "field 'mToolbar_img_right'", ImageView.class);
    mToolbar_img_rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mApp_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mApp_bar'", AppBarLayout.class);
    target.mBan = Utils.findRequiredViewAsType(source, R.id.mBan, "field 'mBan'", Banner.class);
    target.mImgBackground = Utils.findRequiredViewAsType(source, R.id.mImgBackground, "field 'mImgBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLLCall, "method 'onClick'");
    mLLCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLMsg, "method 'onClick'");
    mLLMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalinformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestSV = null;
    target.mIVLiving = null;
    target.mLLFollow = null;
    target.mLLCont = null;
    target.mTVHighPro = null;
    target.mIVAgeSex = null;
    target.mTVAge = null;
    target.mTVCity = null;
    target.mIVMember = null;
    target.mLLChatUp = null;
    target.iv_chatUp = null;
    target.mVPPersonal = null;
    target.mTabLayout_person = null;
    target.mTextName_personal = null;
    target.mTVFollowNumber = null;
    target.mTVConnect = null;
    target.mTVIsFollow = null;
    target.mTVFansNumber = null;
    target.mTVConnectNumber = null;
    target.mTVLevel = null;
    target.mIVLevel = null;
    target.mIVnNoble = null;
    target.mTVDesc = null;
    target.mRVThumbnail = null;
    target.mTVNumber = null;
    target.mLLMore = null;
    target.mToolbar_layout = null;
    target.mToolbar = null;
    target.mIVShare_Personal = null;
    target.Toolbar_title = null;
    target.mCBFollow = null;
    target.mToolbar_img_right = null;
    target.mApp_bar = null;
    target.mBan = null;
    target.mImgBackground = null;

    mLLFollowView.setOnClickListener(null);
    mLLFollowView = null;
    mLLChatUpView.setOnClickListener(null);
    mLLChatUpView = null;
    mLLMoreView.setOnClickListener(null);
    mLLMoreView = null;
    mIVShare_PersonalView.setOnClickListener(null);
    mIVShare_PersonalView = null;
    mCBFollowView.setOnClickListener(null);
    mCBFollowView = null;
    mToolbar_img_rightView.setOnClickListener(null);
    mToolbar_img_rightView = null;
    mLLCallView.setOnClickListener(null);
    mLLCallView = null;
    mLLMsgView.setOnClickListener(null);
    mLLMsgView = null;
  }
}
