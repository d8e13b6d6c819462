/*
 * Declares an empty presenter class with no fields, constructor or methods.
 */
package com.bradatec.qinliao.major.msg.presenter;

public class MsgPresenter {
}
