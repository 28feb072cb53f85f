package com.velnomex.loan.market.loan.bean;

/**
 * Home banners: the image, the web page it links to and the product it stands for.
 */
public class LonaBannerBean extends LonaListBean<LonaBannerBean.DataBean> {

    public static class DataBean {
        private String imgUrl;
        private String adUrl;
        private int platformId;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public int getPlatformId() {
            return platformId;
        }
    }
}
