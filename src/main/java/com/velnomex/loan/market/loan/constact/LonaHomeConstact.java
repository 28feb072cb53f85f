/*
 * Contract for the home screen. The presenter offers a combined getData load plus a separately
 * paged product-list load. The view renders banners, the product list, hot products, categories
 * and tags. The product list and the hot products use different bean types, so rows from one
 * cannot be passed to the other method.
 */
package com.velnomex.loan.market.loan.constact;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseRefreshView;
import com.velnomex.loan.market.loan.bean.LonaBannerBean;
import com.velnomex.loan.market.loan.bean.LonaProductListBean;
import com.velnomex.loan.market.loan.bean.LonaTagListBean;
import com.velnomex.loan.market.loan.bean.LonaTypeBean;
import com.velnomex.loan.market.loan.bean.RecommendLonaProductListBean;

import java.util.List;

public interface LonaHomeConstact {

    interface HomeView extends BaseRefreshView{
        /**
         * Banner items and their image URLs arrive as two separate lists.
         */
        void showBanner(List<LonaBannerBean.DataBean> bannerList, List<String> imageUrls);

        /**
         * Takes LonaProductListBean items, not the NewLonaProductListBean used by the other list
         * contracts.
         */
        void showNewsList(List<LonaProductListBean.DataBean> list);
        void showHotProduct(List<RecommendLonaProductListBean.DataBean> list);
        void showProductType(List<LonaTypeBean.DataBean> typeList);
        void showProductTag(List<LonaTagListBean.DataBean> tagList);

        /**
         * Uses the same element type as showNewsList, so both methods accept the same list.
         */
        void addData(List<LonaProductListBean.DataBean> list);
    }

    interface HomePresenter extends BasePresenter{
        /**
         * A single call is declared for the whole home load. The product list has its own
         * parameterized method.
         */
        void getData();
        void getLonaProductList(int type);
    }
}
