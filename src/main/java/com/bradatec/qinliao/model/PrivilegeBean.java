/*
 * Holds display attributes for a user, such as age, gender, name colour, frame, level and level
 * icons, with a getter and setter each and a toString for debugging.
 */
package com.bradatec.qinliao.model;

public class PrivilegeBean {
    /**
     * The age and level default to 0 and the String fields to null, and no setter checks its
     * input.
     */
    private int age;
    private String gender;
    private String nameColour;
    private String rahmen;
    private int userLevel;
    private String userLevelIcon;
    private String userNobilityLevelIcon;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNameColour() {
        return nameColour;
    }

    public void setNameColour(String nameColour) {
        this.nameColour = nameColour;
    }

    public String getRahmen() {
        return rahmen;
    }

    public void setRahmen(String rahmen) {
        this.rahmen = rahmen;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserLevelIcon() {
        return userLevelIcon;
    }

    public void setUserLevelIcon(String userLevelIcon) {
        this.userLevelIcon = userLevelIcon;
    }

    public String getUserNobilityLevelIcon() {
        return userNobilityLevelIcon;
    }

    public void setUserNobilityLevelIcon(String userNobilityLevelIcon) {
        this.userNobilityLevelIcon = userNobilityLevelIcon;
    }


    /**
     * Concatenates every field in declaration order, with String values in single quotes and ints
     * bare. Because a null String concatenates as the text null, age 20 with no gender prints as
     * PrivilegeBean{age=20, gender='null', and so on. Any field added later must also be added
     * here, or it will not appear in the output.
     */
    @Override
    public String toString() {
        return "PrivilegeBean{" +
                "age=" + age +
                ", gender='" + gender + '\'' +
                ", nameColour='" + nameColour + '\'' +
                ", rahmen='" + rahmen + '\'' +
                ", userLevel=" + userLevel +
                ", userLevelIcon='" + userLevelIcon + '\'' +
                ", userNobilityLevelIcon='" + userNobilityLevelIcon + '\'' +
                '}';
    }
}
