/*
 * Contract between the entrance screen's view and presenter. The presenter declares loads for the
 * product list, the categories and the tags. The view declares methods to display or add product
 * rows, to render categories and tags, and to report the current platform id, limit range and tag
 * id as strings.
 */
package com.velnomex.loan.market.loan.constact;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseRefreshView;
import com.velnomex.loan.market.loan.bean.LonaTagListBean;
import com.velnomex.loan.market.loan.bean.LonaTypeBean;
import com.velnomex.loan.market.loan.bean.NewLonaProductListBean;

import java.util.List;

public interface LonaEntraceConstact {

    interface LonaEntranceView extends BaseRefreshView {

        /**
         * Two separate list methods exist, one to show a list and one to add to it.
         */
        void showNewsList(List<NewLonaProductListBean.DataBean> list);
        void addData(List<NewLonaProductListBean.DataBean> list);

        void showLonaType(List<LonaTypeBean.DataBean> typeList);
        void showLonaTag(List<LonaTagListBean.DataBean> tagList);

        /**
         * All three filter values are exposed as strings. The tag-list contract exposes its tag id
         * as an int instead.
         */
        String getPlatformId();
        String getLimitRange();
        String getTagId();
    }

    interface LonaEntrancePresenter extends BasePresenter{
        void getLonaProductList(int type);

        void getLonaProductType();

        void getLonaProductTag();
    }

}
