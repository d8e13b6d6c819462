/*
 * Binds search-result records to list rows: avatar, age, gender icon, level, name, signature and a
 * follow checkbox. Follow state is kept per user id in the adapter's own map rather than in the
 * records, so a row shows the last toggled state even after its view is recycled. Taps and toggles
 * are not handled here; they are forwarded to one registered SearchListItemLister. That listener
 * must be set through onSetDeleteListener before rows can be clicked.
 */
package com.bradatec.qinliao.major.home.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.model.SearchResultBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchListAdapter extends BaseQuickAdapter<SearchResultBean.RecordsBean, BaseViewHolder>{
    public SearchListAdapter(int layoutResId, @Nullable List<SearchResultBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, final SearchResultBean.RecordsBean dataBean) {
        ImageView mImagIcon = holder.getView(R.id.mImagIcon);
        Glide.with(getContext()).load(dataBean.getAvatarUrl()).placeholder(R.drawable.iv_placeholder)
                .error(R.drawable.iv_error).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImagIcon);
        ImageView mIVliving = holder.getView(R.id.mIVliving);
        TextView txtage = holder.getView(R.id.mTVsex);
        // Concatenation with an empty string turns the numeric age into text; passing the int
        // directly to setText would be read as a resource id.
        txtage.setText(""+dataBean.getAge());
        TextView mTextName = holder.getView(R.id.mTextName);
        ImageView iv_sex = holder.getView(R.id.iv_sex);
        ImageView mIVLevel = holder.getView(R.id.mIVLevel);
        TextView mTVLevel = holder.getView(R.id.mTVLevel);
         ImageView   mIVMemberLevel = holder.getView(R.id.mIVMemberLevel);
        // Only the exact string "man" selects the male icon; any other gender value, including
        // differing case, falls through to the female icon.
        if (dataBean.getGender().equals("man") ){
            Glide.with(getContext()).load(R.drawable.iv_plaza_nan).into(iv_sex);

        }else{
            Glide.with(getContext()).load(R.drawable.iv_plaza_nv).into(iv_sex);
        }
        Glide.with(getContext()).load(dataBean.getUserLevelIcon()).into(mIVLevel);
        // Same string concatenation as the age, so the level is shown as text and not looked up as
        // a resource id.
        mTVLevel.setText(""+dataBean.getUserLevel());
        holder.setText(R.id.mTextName, dataBean.getNickname()).
                setText(R.id.mTextDesc, dataBean.getSignature());

        CheckBox mCheckBox = holder.getView(R.id.mCheckBoxfollow);
        RelativeLayout mRelate_SearchItem = holder.getView(R.id.mRelate_SearchItem);
        // The old listener is detached first because the holder may be recycled: without this,
        // setChecked below would fire the previous row's listener and send a follow change for the
        // wrong user.
        mCheckBox.setOnCheckedChangeListener(null);
        // SparseBooleanArray.get returns false for ids never stored, so a user who has not been
        // toggled in this adapter shows as unfollowed.
        mCheckBox.setChecked(mFollowStates.get(dataBean.getUserId()));
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The local state is stored before the listener is called, so a rebind triggered
                // from the callback already sees the new value.
                mFollowStates.put(dataBean.getUserId(), isChecked);
                lister.mSearchListFollow(dataBean.getUserId(), isChecked);
            }
        });
        mIVliving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only SHOW_ANCHOR users forward their live room id; SELL_ANCHOR and every other
                // identity leave the tap with no effect.
                if (dataBean.getUserIdentity().equals("SHOW_ANCHOR")){
                    lister.mSearchListItem(dataBean.getLiveRoomId());
                } else if (dataBean.getUserIdentity().equals("SELL_ANCHOR")){

                } else {

                }

            }
        });
        mRelate_SearchItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row opens the personal page by user id, while the live icon and the
                // checkbox have their own listeners.
                lister.mSearchListPersonal(dataBean.getUserId());
            }
        });
    }

    /**
     * User id to followed flag, held only in memory for the adapter's lifetime; it is filled
     * solely by checkbox toggles.
     */
    private final SparseBooleanArray mFollowStates = new SparseBooleanArray();
    /**
     * Single receiver for all row events; the click and toggle handlers call it without a null
     * check.
     */
    private SearchListItemLister lister;
    public interface SearchListItemLister {
        void mSearchListItem(String liveRoomId);
        void mSearchListPersonal(int id);
        void mSearchListFollow(int id, boolean attention);
    }
    /**
     * Despite the method name, this registers the listener for item taps, personal-page taps and
     * follow toggles.
     */
    public void onSetDeleteListener(SearchListItemLister lister) {
        this.lister = lister;
    }
}
