/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.bradatec.qinliao.major.msg.ui;

public class ChatFragment {
}
