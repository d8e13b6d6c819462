/*
 * Full-screen trophy summary. It reads the list passed in the intent under "data", gives each
 * entry a count of how many entries share its image URL, reduces the list to one entry per URL and
 * shows the result in a grid of at most four columns. It makes no network calls, ignores the back
 * key and closes only when tv_next is tapped, returning result code 101 to the caller.
 */
package com.bradatec.qinliao.utils.view.dial;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.model.DialSelectImgBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * description： 奖杯
 */
public class TrophyActivity extends BaseActivity {


    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.tv_next)
    TextView    tvNext;


    private TrophyListAdapter  mTrophyListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dial_trophy;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void initView() {
        setGoneTitle();
        // Stretches the window to full width and height regardless of the theme's default size.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        // The extra must hold an ArrayList of DialSelectImgBean; the cast is unchecked.
        ArrayList<DialSelectImgBean>  mData = (ArrayList<DialSelectImgBean>) getIntent().getSerializableExtra("data");
        //去重

        Set dataSet = new HashSet();
        // The inner loop also visits j == i, so each entry's count rises by the number of entries
        // with its URL, itself included: for URLs A, A, B the counts rise by 2, 2 and 1.
        for (int i = 0; i <mData.size() ; i++) {
            String imgUrl = mData.get(i).getImgUrl();
            boolean equals=false;
            for (int j = 0; j <mData.size(); j++) {
                if (imgUrl.equals(mData.get(j).getImgUrl())) {
                    mData.get(i).setCount(mData.get(i).getCount() +1);
                    dataSet.add(mData.get(i));
                    equals=true;
                }
            }
            if (!equals) {
                dataSet.add(mData.get(i));
            }
        }
        // HashSet iteration order is unspecified, so the displayed order need not follow the
        // intent order.
        ArrayList<DialSelectImgBean>  dialSelectImgBeans = new ArrayList<>();
        dialSelectImgBeans.addAll(dataSet);
        Log.e("dialSelectImgBeans","mData.size()==="+dialSelectImgBeans.size()+"------------"+dialSelectImgBeans.toString());

        // Keeps the first entry for each URL in the set's order; j runs downward from the end so a
        // removal never shifts an index the loop has yet to visit.
        for (int i = 0; i < dialSelectImgBeans.size(); i++) {
            for (int j = dialSelectImgBeans.size()-1; j > i; j--) {
                if (dialSelectImgBeans.get(i).getImgUrl().equals(dialSelectImgBeans.get(j).getImgUrl())){
                    dialSelectImgBeans.remove(j);
                }
            }
        }

        Log.e("dialSelectImgBeans","  去重 mData.size()==="+dialSelectImgBeans.size()+"------------"+dialSelectImgBeans.toString());
        // The column count equals the entry count up to four: 2 entries give 2 columns, and 7
        // entries give 4 columns over two rows.
        rcList.setLayoutManager(new GridLayoutManager(this,dialSelectImgBeans.size()<4? dialSelectImgBeans.size():4));
        mTrophyListAdapter = new TrophyListAdapter(R.layout.adapter_trophy);
        rcList.setAdapter(mTrophyListAdapter);
        mTrophyListAdapter.setList(dialSelectImgBeans);
    }


    @Override
    protected void addListener() {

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
    public void onErrorCode(int code, String errorMsg) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key's down event stops super from handling it; other keys
        // pass through.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        setResult(101);
        finish();
    }

    class TrophyListAdapter extends BaseQuickAdapter<DialSelectImgBean, BaseViewHolder> {

        public TrophyListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, DialSelectImgBean item) {
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.SimpleDraweeView);
            TextView tv_count = helper.getView(R.id.tv_count);
            simpleDraweeView.setImageURI(item.getImgUrl());
            tv_count.setVisibility(View.VISIBLE);
            // The count is shown with an x prefix, for example x2 for an entry whose count is 2.
            tv_count.setText("x"+item.getCount());
        }
    }
}
