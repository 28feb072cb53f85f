/*
 * Contract for the tag product list. The view shows or adds product rows and reports its tag id.
 * The presenter loads products with an int parameter.
 */
package com.velnomex.loan.market.loan.constact;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseRefreshView;
import com.velnomex.loan.market.loan.bean.NewLonaProductListBean;

import java.util.List;

public interface LonaTagProductListConstact {

    interface View extends BaseRefreshView{

        void showNewsList(List<NewLonaProductListBean.DataBean> list);
        void addData(List<NewLonaProductListBean.DataBean> list);

        /**
         * Returns the tag id as an int, whereas LonaEntraceConstact returns its tag id as a
         * String.
         */
        int getTagId();
    }

    interface Presenter extends BasePresenter{
        void getLonaProductList(int type);
    }

}
