/*
 * Declares an empty interface with no methods and no BaseView parent.
 */
package com.bradatec.qinliao.major.msg.view;

public interface MsgView
{
}
