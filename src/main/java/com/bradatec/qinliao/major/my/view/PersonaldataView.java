/*
 * Callbacks for personal data: a bare success notice, the address list as GetAddressListBean
 * items, and loaded details as a DetailsLoadBean.
 */
package com.bradatec.qinliao.major.my.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.DetailsLoadBean;
import com.bradatec.qinliao.model.GetAddressListBean;

import java.util.List;

public interface PersonaldataView extends BaseView{
    void onSuccess();
    void onAddressList(List<GetAddressListBean> list);
    void getDetailsPersonal(DetailsLoadBean loadBean);
}
