/*
 * Declares an interface with no members; nothing here implements it.
 */
package com.bradatec.qinliao.major.square.presenter;

public interface SquarePresenter {
}
