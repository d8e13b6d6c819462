/*
 * Callbacks delivering the AddphotoBean photo list and a deletion notice.
 */
package com.bradatec.qinliao.major.my.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.AddphotoBean;

public interface UploadAlbumVideoView  extends BaseView{
    void PhotoList(AddphotoBean beans);
    void Deleted();
}
