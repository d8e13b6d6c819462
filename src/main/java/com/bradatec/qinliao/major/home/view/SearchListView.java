/*
 * Callback contract extending BaseView: one method takes a SearchHistroyBean list, one a
 * SearchResultBean, and onClearSuccess and onFollow take nothing.
 */
package com.bradatec.qinliao.major.home.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.SearchHistroyBean;
import com.bradatec.qinliao.model.SearchResultBean;

import java.util.List;

public interface SearchListView extends BaseView {

    void onSuccess(List<SearchHistroyBean> list);
    void onSearchResultList(SearchResultBean bean);
    void onClearSuccess();
    void onFollow();
}
