/*
 * Supplies clan rank entries from the given list to rows of the given layout; its convert step
 * writes nothing into the row views.
 */
package com.bradatec.qinliao.major.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradatec.qinliao.model.GrowListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GrowListAdapter extends BaseQuickAdapter<GrowListBean.ClanRankBean, BaseViewHolder> {
    public GrowListAdapter(int layoutResId, @Nullable List<GrowListBean.ClanRankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, GrowListBean.ClanRankBean clanRankBean) {


    }
}
