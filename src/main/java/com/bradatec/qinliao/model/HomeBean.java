package com.bradatec.qinliao.model;

/**
 * Answer of POST app/home/index. The app reads none of its fields.
 */
public class HomeBean {
}
