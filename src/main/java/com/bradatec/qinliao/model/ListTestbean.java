package com.bradatec.qinliao.model;

/**
 * Local list item: name and a type flag ("true" marks the selected one).
 */
public class ListTestbean {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
