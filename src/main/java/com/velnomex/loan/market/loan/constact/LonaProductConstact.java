/*
 * Contract for the product list screen. The presenter loads products with an int parameter. The
 * view shows or adds product rows and supplies the platform id as a string.
 */
package com.velnomex.loan.market.loan.constact;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseRefreshView;
import com.velnomex.loan.market.loan.bean.NewLonaProductListBean;

import java.util.List;

public interface LonaProductConstact {

    interface LonaProductView extends BaseRefreshView{
        void showNewsList(List<NewLonaProductListBean.DataBean> list);
        void addData(List<NewLonaProductListBean.DataBean> list);

        /**
         * The platform id is a string, matching the entrance contract.
         */
        String getPlatformId();
    }

    interface LonaProductPresenter extends BasePresenter{
        void getLonaProductList(int type);
    }
}
