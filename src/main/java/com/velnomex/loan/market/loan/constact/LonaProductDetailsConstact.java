/*
 * Contract for the product detail screen. The view supplies the product id, shows the loaded
 * detail bean and can close itself. The presenter declares methods to fetch details and to add a
 * foot record.
 */
package com.velnomex.loan.market.loan.constact;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseView;
import com.velnomex.loan.market.loan.bean.LonaProductDetailBean;

public interface LonaProductDetailsConstact {

    interface View extends BaseView{
        void finish();

        void showProductDetail(LonaProductDetailBean.DataBean data);

        /**
         * The product id is a string.
         */
        String getProductId();
    }

    interface Presenter extends BasePresenter{
        void getProductDetails();

        void addFootRecord();
    }
}
