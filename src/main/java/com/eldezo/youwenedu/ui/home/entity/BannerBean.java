/*
 * Supplies a banner title and image URL to the looping pager through LooperBaseBean's getters.
 */
package com.eldezo.youwenedu.ui.home.entity;

import com.eldezo.youwenedu.view.loopPager.LooperBaseBean;

public class BannerBean extends LooperBaseBean {

    public String  title;
    public String imgUrl;

    public BannerBean(String title,String imgUrl) {
        this.title = title;
        this.imgUrl = imgUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImageUrl() {
        return imgUrl;
    }

    @Override
    public int getImgRes() {
        return 0;
    }
}
