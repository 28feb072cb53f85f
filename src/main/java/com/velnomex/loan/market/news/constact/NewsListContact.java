/*
 * Groups the presenter and view contracts for three news screens: a category list, a collection
 * list and a detail page. Each presenter drives its view. List views get a full list on refresh
 * and appended items on load-more.
 */
package com.velnomex.loan.market.news.constact;

import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.mvpbase.BaseRefreshView;
import com.velnomex.loan.baselib.mvpbase.BaseView;
import com.velnomex.loan.market.news.bean.CollectionNewsListBean;
import com.velnomex.loan.market.news.bean.NewListBean;

import java.util.List;

public interface NewsListContact {
    interface Presenter extends BasePresenter {
        /**
         * pageFlag is Constant.REFRESH_PULL to restart from the first page or
         * Constant.REFRESH_LOAD_MORE to fetch the next one; the presenters leave paging unchanged
         * for other values.
         */
        void getNewsList(int pageFlag);
    }

    interface View extends BaseRefreshView {
        String getCategoryId();

        void showNewsList(List<NewListBean.DataBean.ListBean> list);

        void addData(List<NewListBean.DataBean.ListBean> list);
    }

    interface NewsCollectionListPresenter extends BasePresenter {
        void getNewsList(int pageFlag);
    }

    interface NewsCollectionListView extends BaseRefreshView {

        void showNewsList(List<CollectionNewsListBean.DataBean> list);

        void addData(List<CollectionNewsListBean.DataBean> list);
    }

    interface NewsDetailsPresenter extends BasePresenter {
        void collection();

        void isCollection();
    }

    interface NewsDetailsView extends BaseView {
        /**
         * NewsDetailsPresenter switches on this label text to choose between an add request and a
         * cancel request.
         */
        String getBtnText();

        void isCollection();

        void noCollection();

        String getNewsId();
    }
}
