/*
 * Wires a profile-editing screen's widgets to PersonaldataActivity. The constructor looks up each
 * view by resource id in a given root and stores typed references in the activity's fields. It
 * routes clicks from nineteen views to the activity's single onClick(View). Each clicked view is
 * also kept in this object's own fields so unbind can later detach its listener. The activity must
 * create this after its layout is in place and call unbind once, after which the activity's view
 * fields and this object's references are all null.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

/**
 * Implements Unbinder so the owner can hold it through that interface and release every binding
 * with one call.
 */
public class PersonaldataActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which uses null here to
   * detect a second call.
   */
  private PersonaldataActivity target;

  /**
   * Each View field below holds a clicked widget so unbind can clear its listener. Some, such as
   * mRelatdataView, have no matching activity field, so this is their only stored reference.
   */
  private View tvRightToolbarView;

  private View mRelatChooseCoverView;

  private View mRelatChoosePictView;

  private View mRelatChangedscView;

  private View mRelatChangeNameView;

  private View mRelatdataView;

  private View mRelatConstellationView;

  private View mRelatSexView;

  private View mRelatAuthenticationView;

  private View mRelateAddressView;

  private View mRlAddlabelView;

  private View mRelatAlbumView;

  private View mRelatVideoView;

  private View mRelateOppositeSexView;

  private View mRelateEmotionalStateView;

  private View mRelateEducationView;

  private View mRelateOccupationView;

  private View mRelateWeightView;

  private View mRelateHeightView;

  /**
   * Uses the window's decor view as the search root, so every id looked up must be in the
   * activity's window hierarchy. Calling this before the content view is set makes the first
   * lookup throw.
   */
  @UiThread
  public PersonaldataActivity_ViewBinding(PersonaldataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order and each throws on a missing id or wrong type. A failure partway
   * therefore leaves the earlier activity fields assigned and the earlier listeners attached.
   */
  @UiThread
  public PersonaldataActivity_ViewBinding(final PersonaldataActivity target, View source) {
    this.target = target;

    // Reused for each clickable widget: the widget is found once untyped, then cast for the field,
    // stored for unbind and given a listener.
    View view;
    // If the id is absent, findRequiredView throws IllegalStateException naming the field and
    // method from this description, rather than returning null.
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'mTv_right_toolbar' and method 'onClick'");
    // castView checks that the found view is a TextView and throws with the field description
    // otherwise.
    target.mTv_right_toolbar = Utils.castView(view, R.id.tv_right_toolbar, "field 'mTv_right_toolbar'", TextView.class);
    tvRightToolbarView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap delivers one onClick
    // instead of two. The filter is shared by all such listeners, so near-simultaneous taps on two
    // different rows also yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click in this class ends here with the tapped view, so the activity's onClick must
        // tell rows apart by v's id. The listener holds target, which is why unbind removes it.
        target.onClick(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that need a field
    // but no click handling.
    target.mTv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.mTv_title_toolbar, "field 'mTv_title_toolbar'", TextView.class);
    target.mTextData = Utils.findRequiredViewAsType(source, R.id.mTextData, "field 'mTextData'", TextView.class);
    target.mTextConstellation = Utils.findRequiredViewAsType(source, R.id.mTextConstellation, "field 'mTextConstellation'", TextView.class);
    // Bound as a RelativeLayout, so the layout's element must be a RelativeLayout or a subclass,
    // or the cast check throws. No click listener is attached to it here.
    target.iv_back_toolbar = Utils.findRequiredViewAsType(source, R.id.iv_back_toolbar, "field 'iv_back_toolbar'", RelativeLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.mIcon, "field 'mIcon'", ImageView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.mCover, "field 'mCover'", ImageView.class);
    target.mTextSex = Utils.findRequiredViewAsType(source, R.id.mTextSex, "field 'mTextSex'", TextView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.mTextName, "field 'mTextName'", TextView.class);
    target.mTextDsc = Utils.findRequiredViewAsType(source, R.id.mTextDsc, "field 'mTextDsc'", TextView.class);
    target.mTextCity = Utils.findRequiredViewAsType(source, R.id.mTextCity, "field 'mTextCity'", TextView.class);
    target.mTextAuthentication = Utils.findRequiredViewAsType(source, R.id.mTextAuthentication, "field 'mTextAuthentication'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelatChooseCover, "field 'mRelatChooseCover' and method 'onClick'");
    target.mRelatChooseCover = Utils.castView(view, R.id.mRelatChooseCover, "field 'mRelatChooseCover'", RelativeLayout.class);
    mRelatChooseCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The label RecyclerView is only bound here; this class sets no adapter or layout manager on
    // it.
    target.mRVlabel = Utils.findRequiredViewAsType(source, R.id.mRVlabel, "field 'mRVlabel'", RecyclerView.class);
    target.mTvDescExamine = Utils.findRequiredViewAsType(source, R.id.mTvDescExamine, "field 'mTvDescExamine'", TextView.class);
    target.mTvNameExamine = Utils.findRequiredViewAsType(source, R.id.mTvNameExamine, "field 'mTvNameExamine'", TextView.class);
    target.mTvIconExamine = Utils.findRequiredViewAsType(source, R.id.mTvIconExamine, "field 'mTvIconExamine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelatChoosePict, "field 'mRelatChoosePict' and method 'onClick'");
    target.mRelatChoosePict = Utils.castView(view, R.id.mRelatChoosePict, "field 'mRelatChoosePict'", RelativeLayout.class);
    mRelatChoosePictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelatChangedsc, "field 'mRelatChangedsc' and method 'onClick'");
    target.mRelatChangedsc = Utils.castView(view, R.id.mRelatChangedsc, "field 'mRelatChangedsc'", RelativeLayout.class);
    mRelatChangedscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelatChangeName, "field 'mRelatChangeName' and method 'onClick'");
    target.mRelatChangeName = Utils.castView(view, R.id.mRelatChangeName, "field 'mRelatChangeName'", RelativeLayout.class);
    mRelatChangeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCoverExamine = Utils.findRequiredViewAsType(source, R.id.mTvCoverExamine, "field 'mTvCoverExamine'", TextView.class);
    target.mTextHeight = Utils.findRequiredViewAsType(source, R.id.mTextHeight, "field 'mTextHeight'", TextView.class);
    target.mTextWeight = Utils.findRequiredViewAsType(source, R.id.mTextWeight, "field 'mTextWeight'", TextView.class);
    target.mTextOccupation = Utils.findRequiredViewAsType(source, R.id.mTextOccupation, "field 'mTextOccupation'", TextView.class);
    target.mTextEducation = Utils.findRequiredViewAsType(source, R.id.mTextEducation, "field 'mTextEducation'", TextView.class);
    target.mTextEmotional_state = Utils.findRequiredViewAsType(source, R.id.mTextEmotional_state, "field 'mTextEmotional_state'", TextView.class);
    target.mTextopposite_sex = Utils.findRequiredViewAsType(source, R.id.mTextopposite_sex, "field 'mTextopposite_sex'", TextView.class);
    // From here on, the clickable rows get no activity field. Only the listener and this local
    // reference are kept, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.mRelatdata, "method 'onClick'");
    mRelatdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelatConstellation, "method 'onClick'");
    mRelatConstellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelatSex, "method 'onClick'");
    mRelatSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelatAuthentication, "method 'onClick'");
    mRelatAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelate_address, "method 'onClick'");
    mRelateAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlAddlabel, "method 'onClick'");
    mRlAddlabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelatAlbum, "method 'onClick'");
    mRelatAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelatVideo, "method 'onClick'");
    mRelatVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelate_opposite_sex, "method 'onClick'");
    mRelateOppositeSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelate_Emotional_state, "method 'onClick'");
    mRelateEmotionalStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelate_Education, "method 'onClick'");
    mRelateEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelate_Occupation, "method 'onClick'");
    mRelateOccupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelate_Weight, "method 'onClick'");
    mRelateWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last lookup; once it returns, every field and all nineteen listeners are in place.
    view = Utils.findRequiredView(source, R.id.mRelate_Height, "method 'onClick'");
    mRelateHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local first, so the field can be cleared before the activity's fields are
    // nulled through the local.
    PersonaldataActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected while the activity object lives
    // on. Any later dereference of these fields by the activity throws NullPointerException.
    target.mTv_right_toolbar = null;
    target.mTv_title_toolbar = null;
    target.mTextData = null;
    target.mTextConstellation = null;
    target.iv_back_toolbar = null;
    target.mIcon = null;
    target.mCover = null;
    target.mTextSex = null;
    target.mTextName = null;
    target.mTextDsc = null;
    target.mTextCity = null;
    target.mTextAuthentication = null;
    target.mRelatChooseCover = null;
    target.mRVlabel = null;
    target.mTvDescExamine = null;
    target.mTvNameExamine = null;
    target.mTvIconExamine = null;
    target.mRelatChoosePict = null;
    target.mRelatChangedsc = null;
    target.mRelatChangeName = null;
    target.mTvCoverExamine = null;
    target.mTextHeight = null;
    target.mTextWeight = null;
    target.mTextOccupation = null;
    target.mTextEducation = null;
    target.mTextEmotional_state = null;
    target.mTextopposite_sex = null;

    // Removing each listener drops the anonymous listener's hold on the activity before the view
    // reference itself is cleared. The order within each pair matters because the setter call
    // needs the view still stored.
    tvRightToolbarView.setOnClickListener(null);
    tvRightToolbarView = null;
    mRelatChooseCoverView.setOnClickListener(null);
    mRelatChooseCoverView = null;
    mRelatChoosePictView.setOnClickListener(null);
    mRelatChoosePictView = null;
    mRelatChangedscView.setOnClickListener(null);
    mRelatChangedscView = null;
    mRelatChangeNameView.setOnClickListener(null);
    mRelatChangeNameView = null;
    mRelatdataView.setOnClickListener(null);
    mRelatdataView = null;
    mRelatConstellationView.setOnClickListener(null);
    mRelatConstellationView = null;
    mRelatSexView.setOnClickListener(null);
    mRelatSexView = null;
    mRelatAuthenticationView.setOnClickListener(null);
    mRelatAuthenticationView = null;
    mRelateAddressView.setOnClickListener(null);
    mRelateAddressView = null;
    mRlAddlabelView.setOnClickListener(null);
    mRlAddlabelView = null;
    mRelatAlbumView.setOnClickListener(null);
    mRelatAlbumView = null;
    mRelatVideoView.setOnClickListener(null);
    mRelatVideoView = null;
    mRelateOppositeSexView.setOnClickListener(null);
    mRelateOppositeSexView = null;
    mRelateEmotionalStateView.setOnClickListener(null);
    mRelateEmotionalStateView = null;
    mRelateEducationView.setOnClickListener(null);
    mRelateEducationView = null;
    mRelateOccupationView.setOnClickListener(null);
    mRelateOccupationView = null;
    mRelateWeightView.setOnClickListener(null);
    mRelateWeightView = null;
    // Like the lines before it, this requires that construction completed, since every stored view
    // is dereferenced without a null check.
    mRelateHeightView.setOnClickListener(null);
    mRelateHeightView = null;
  }
}
