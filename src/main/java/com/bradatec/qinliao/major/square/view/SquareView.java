/*
 * Empty interface with no methods; unlike the other view interfaces beside it, it does not extend
 * BaseView.
 */
package com.bradatec.qinliao.major.square.view;

public interface SquareView {
}
