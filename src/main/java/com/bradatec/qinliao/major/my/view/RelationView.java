/*
 * Callbacks delivering a RelationBean result and a follow notice.
 */
package com.bradatec.qinliao.major.my.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.RelationBean;

public interface RelationView extends BaseView{
    void onSuccess(RelationBean bean);
    void onFollow();
}
