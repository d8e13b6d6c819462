/*
 * Binds the nine view fields of PersonalFragment from a given root view and clears them again on
 * unbind. findRequiredViewAsType looks up each id and casts the result to the field's type. It
 * fails with the quoted field name in its message when the view is missing or has another type.
 * unbind nulls target first, so it can run only once.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.custom.MediumBoldTextView;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * There is no single-argument form. The caller must pass a root view that contains all nine ids,
   * including both the data section views and the dynamic section views.
   */
  @UiThread
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    target.mLLdata = Utils.findRequiredViewAsType(source, R.id.mLLdata, "field 'mLLdata'", LinearLayout.class);
    target.mTVGift = Utils.findRequiredViewAsType(source, R.id.mTVGift, "field 'mTVGift'", MediumBoldTextView.class);
    target.mTVOppositeSex = Utils.findRequiredViewAsType(source, R.id.mTVOppositeSex, "field 'mTVOppositeSex'", TextView.class);
    target.mPersonRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPersonRecyclerView, "field 'mPersonRecyclerView'", RecyclerView.class);
    target.mRVGIFT = Utils.findRequiredViewAsType(source, R.id.mRVGIFT, "field 'mRVGIFT'", RecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.mLLDynamic = Utils.findRequiredViewAsType(source, R.id.mLLDynamic, "field 'mLLDynamic'", LinearLayout.class);
    target.mSRCommunity = Utils.findRequiredViewAsType(source, R.id.mSRCommunity, "field 'mSRCommunity'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // target was cleared by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set back to null, which is why the fragment's callbacks check mSRCommunity,
    // mCommunityAdapter and rlNoData for null before using them.
    target.mLLdata = null;
    target.mTVGift = null;
    target.mTVOppositeSex = null;
    target.mPersonRecyclerView = null;
    target.mRVGIFT = null;
    target.rlNoData = null;
    target.rcList = null;
    target.mLLDynamic = null;
    target.mSRCommunity = null;
  }
}
