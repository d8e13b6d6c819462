/*
 * Callbacks an animated gift view uses to report that its display ended.
 */
package com.bradatec.qinliao.major.publicwidget.gift;

public interface GiftAnimListener {
    public void giftAnimEnd(int nGiftCountFlag);
    public void giftbigAnimEnd();
}
