/*
 * Wraps a single introduction text in one package-private field with a getter and setter.
 */
package com.bradatec.qinliao.model;

public class PlayIntroduceBean {
    String playIntroduce;

    public String getPlayIntroduce() {
        return playIntroduce;
    }

    public void setPlayIntroduce(String playIntroduce) {
        this.playIntroduce = playIntroduce;
    }
}
