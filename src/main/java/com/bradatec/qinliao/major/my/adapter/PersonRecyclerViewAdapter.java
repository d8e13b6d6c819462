/*
 * Binds ListTestbean records into rows of one layout, with the name in mSex and the type string in
 * mValue. The first two positions are special: row 0 hides the icon, and row 1 reads the type as a
 * flag, showing the readman icon for "true" and the "未认证" label for anything else.
 */
package com.bradatec.qinliao.major.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.model.ListTestbean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PersonRecyclerViewAdapter extends BaseQuickAdapter<ListTestbean, BaseViewHolder> {
    public PersonRecyclerViewAdapter(int layoutResId, @Nullable List<ListTestbean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ListTestbean item) {
        helper.setText(R.id.mSex,
                item.getName() + "")
                .setText(R.id.mValue,
                        item.getType());
        TextView mValue = helper.getView(R.id.mValue);
        ImageView mIVSell = helper.getView(R.id.mIVSell);
        // Position 0 hides the icon; rows after position 1 show both views, as the layout does.
        mIVSell.setVisibility(View.VISIBLE);
        mValue.setVisibility(View.VISIBLE);
        // The special cases depend on the adapter position at bind time, so they follow list order
        // rather than record content.
        if (helper.getAdapterPosition() == 0) {
            mIVSell.setVisibility(View.GONE);
        }
        if (helper.getAdapterPosition() == 1) {
            mIVSell.setVisibility(View.VISIBLE);
            mValue.setVisibility(View.GONE);
            // equals is case-sensitive, so only the exact string "true" shows the icon; any other
            // value, such as "True", takes the else branch.
            if (item.getType().equals("true")) {
                mIVSell.setVisibility(View.VISIBLE);
                mValue.setVisibility(View.GONE);
                mIVSell.setBackgroundResource(R.drawable.readman);
            } else {
                mIVSell.setVisibility(View.GONE);
                mValue.setVisibility(View.VISIBLE);
                mValue.setText("未认证");
            }
        }
    }
}
