/*
 * Holds one displayable item and supplies static helpers that build lists of such items and random
 * colour strings. An item has either a bundled image resource id or an image address, plus a
 * title, a view type, a cover address and a banner id. Callers pick a constructor by which of the
 * resource id or the address they have. Nothing here stops both from being set later through the
 * setters. The list builders return a new ArrayList on every call, so callers may change the
 * result freely. getColors fills its list by calling getRandColor once per entry.
 */
package com.bradatec.qinliao.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ImageBean {
    /**
     * Public and mutable as well as exposed through getters and setters, so writes by either path
     * change the same value. It stays 0 unless the five-argument constructor or setBannerid sets
     * it.
     */
    public int bannerid;
    /**
     * Boxed so it can be null: both address-based constructors leave it null, which is how an
     * address item differs from a resource item.
     */
    public Integer imageRes;
    public String imageUrl;
    public String title;
    public int viewType;
    // 图片地址
    public String coverUrl;
    /**
     * Leaves imageUrl and coverUrl null and bannerid at 0.
     */
    public ImageBean(Integer imageRes, String title, int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }

    /**
     * Leaves imageRes null and bannerid at 0; the next constructor differs only by also setting
     * bannerid.
     */
    public ImageBean(String imageUrl, String title, int viewType, String coverUrl) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
        this.coverUrl = coverUrl;
    }

    public ImageBean(String imageUrl, String title, int viewType, String coverUrl,int bannerid) {
        this.imageUrl = imageUrl;
        this.bannerid = bannerid;
        this.title = title;
        this.viewType = viewType;
        this.coverUrl = coverUrl;
    }


    public Integer getImageRes() {
        return imageRes;
    }

    public void setImageRes(Integer imageRes) {
        this.imageRes = imageRes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
    public int getBannerid() {
        return bannerid;
    }

    public void setBannerid(int bannerid) {
        this.bannerid = bannerid;
    }

    /**
     * Returns an empty list rather than null, so callers can iterate it without a check.
     */
    public static List<ImageBean> getTestData(){
        List<ImageBean> list=new ArrayList<>();
        return list;
    }
    public static List<ImageBean> getTestDataVideo(){
        List<ImageBean> list=new ArrayList<>();
        return list;
    }
    /**
     * Three entries with an empty address, no cover and view type 4. The second and third titles
     * differ from the first only by a leading digit.
     */
    public static List<ImageBean> getTestData4(){
        List<ImageBean> list=new ArrayList<>();
        list.add(new ImageBean("","宝贝已经收到。查询过了绝对正品，日期非常新鲜，发货也是保密的，宝贝很不错，价格也实惠，安…",4,null));
        list.add(new ImageBean("","2宝贝已经收到。查询过了绝对正品，日期非常新鲜，发货也是保密的，宝贝很不错，价格也实惠，安…",4,null));
        list.add(new ImageBean("","3宝贝已经收到。查询过了绝对正品，日期非常新鲜，发货也是保密的，宝贝很不错，价格也实惠，安…",4,null));
        return list;
    }
    /**
     * Same shape as getTestData4 but with view type 5.
     */
    public static List<ImageBean> getTestData5(){
        List<ImageBean> list=new ArrayList<>();
        list.add(new ImageBean("","宝贝已经收到。查询过了绝对正品，日期非常新鲜，发货也是保密的，宝贝很不错，价格也实惠，安…",5,null));
        list.add(new ImageBean("","2宝贝已经收到。查询过了绝对正品，日期非常新鲜，发货也是保密的，宝贝很不错，价格也实惠，安…",5,null));
        list.add(new ImageBean("","3宝贝已经收到。查询过了绝对正品，日期非常新鲜，发货也是保密的，宝贝很不错，价格也实惠，安…",5,null));
        return list;
    }

    /**
     * Four entries sharing one address, with a null title and view type 1, so getTitle on these
     * returns null.
     */
    public static List<ImageBean> getTestData3(){
        List<ImageBean> list=new ArrayList<>();
        list.add(new ImageBean("https://image.sample-cdn.example/969b57077fd19a7799c3e92801b3decb.JPG",null,1,null));
        list.add(new ImageBean("https://image.sample-cdn.example/969b57077fd19a7799c3e92801b3decb.JPG",null,1,null));
        list.add(new ImageBean("https://image.sample-cdn.example/969b57077fd19a7799c3e92801b3decb.JPG",null,1,null));
        list.add(new ImageBean("https://image.sample-cdn.example/969b57077fd19a7799c3e92801b3decb.JPG",null,1,null));
        return list;
    }
    /**
     * Returns num colours, each drawn independently. A num of 0 or less skips the loop and yields
     * an empty list.
     */
    public  static List<String> getColors(int num){
        List<String> colors=new ArrayList<>();
        for (int i=0;i<num;i++){
            colors.add(getRandColor());
        }
        return colors;
    }

    /**
     * 获取一个随机颜色
     */
    public static String getRandColor(){
        String r,g,b;
        // A new Random is created on each call, so repeated calls share no generator state.
        Random random = new Random();
        // nextInt(256) yields 0 to 255, so each hex part is one or two characters.
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();

        // Pads single-character parts so the result is always # plus six hex digits. For r=10,
        // g=255, b=0 the parts are A, FF and 0; padding gives 0A, FF and 00, and the method
        // returns #0AFF00.
        r = r.length()==1 ? "0" + r : r ;
        g = g.length()==1 ? "0" + g : g ;
        b = b.length()==1 ? "0" + b : b ;

        return "#"+r+g+b;
    }
}
