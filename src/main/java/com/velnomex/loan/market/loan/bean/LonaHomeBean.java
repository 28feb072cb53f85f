/*
 * Groups four separate responses into one object: banners, categories, recommended products and
 * tags. The setters and getters only store and return references and perform no validation. A
 * field that was never set reads back as null, so callers must check each part before they use it.
 */
package com.velnomex.loan.market.loan.bean;

public class LonaHomeBean {

    /**
     * Null until setLonaBannerBean is called. The same holds for the three other fields.
     */
    private LonaBannerBean lonaBannerBean;

    private LonaTypeBean lonaTypeBean;

    private RecommendLonaProductListBean recommendLonaProductListBean;

    private LonaTagListBean lonaTagListBean;



    public LonaBannerBean getLonaBannerBean() {
        return lonaBannerBean;
    }

    public void setLonaBannerBean(LonaBannerBean lonaBannerBean) {
        this.lonaBannerBean = lonaBannerBean;
    }

    public LonaTypeBean getLonaTypeBean() {
        return lonaTypeBean;
    }

    public void setLonaTypeBean(LonaTypeBean lonaTypeBean) {
        this.lonaTypeBean = lonaTypeBean;
    }

    public RecommendLonaProductListBean getRecommendLonaProductListBean() {
        return recommendLonaProductListBean;
    }

    public void setRecommendLonaProductListBean(RecommendLonaProductListBean recommendLonaProductListBean) {
        this.recommendLonaProductListBean = recommendLonaProductListBean;
    }

    public LonaTagListBean getLonaTagListBean() {
        return lonaTagListBean;
    }

    public void setLonaTagListBean(LonaTagListBean lonaTagListBean) {
        this.lonaTagListBean = lonaTagListBean;
    }
}
