package com.eldezo.youwenedu.view.loopPager;

/**
 * Base for loop pager items. Each item supplies a local image resource, an image URL and a title.
 */
public  abstract class LooperBaseBean {

    /**
     * 获取ImgRes.
     *
     * @return ImgRes.
     */
    public abstract int getImgRes();

    /**
     * 获取Img url.
     *
     * @return img url.
     */
    public abstract String getImageUrl();


    /**
     * 获取标题title.
     *
     * @return title.
     */
    public abstract String getTitle();
}
