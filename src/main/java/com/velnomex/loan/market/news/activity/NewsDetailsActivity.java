/*
 * Shows one news item from a JSON extra, with its title and HTML body, and lets the user toggle
 * whether it is saved. initData parses the extra, stores the item's id and asks the presenter for
 * the saved state. The presenter answers through isCollection or noCollection, which set the
 * label. Tapping the label calls presenter.collection, and the presenter can read the id and the
 * current label through getNewsId and getBtnText.
 */
package com.velnomex.loan.market.news.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.news.bean.NewListBean;
import com.velnomex.loan.market.news.constact.NewsListContact;
import com.velnomex.loan.market.news.presenter.NewsDetailsPresenter;

public class NewsDetailsActivity extends BaseActivity<NewsDetailsPresenter> implements NewsListContact.NewsDetailsView
,View.OnClickListener{
    @BindView(R.id.iv_user_image)
    ImageView ivUserImage;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    private Menu menu;
    /**
     * Stays 0 when the extra is missing or cannot be parsed into a bean.
     */
    private int newsId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        initToolBar(true, "资讯详情");
        initData();
    }

    @Override
    public NewsDetailsPresenter initPresenter() {
        return new NewsDetailsPresenter(this);
    }

    private void initData() {
        tvCollection.setOnClickListener(this);
        String json=getIntent().getStringExtra("dataBean");
        // Gson returns null for a null string, so a missing extra skips the whole block below.
        NewListBean.DataBean.ListBean bean=new Gson().fromJson(json, NewListBean.DataBean.ListBean.class);
        if(bean!=null){
            newsId=bean.getId();
            // newsId is assigned before this call, so getNewsId returns this item's id and not 0
            // while the presenter handles the request.
            presenter.isCollection();
            tvTitle.setText(bean.getTitle());
            tvUserName.setText("暂无");
            // Renders the HTML string directly, using about:blank as base URL, so relative links
            // in the content have no real host.
            webView.loadDataWithBaseURL("about:blank", bean.getContent(), "text/html", "utf-8", null);
        }
    }

    @Override
    public String getNewsId() {
        // Gives the int id as text, for example 42 becomes "42".
        return String.valueOf(newsId);
    }

    @Override
    public void isCollection() {
        tvCollection.setText("已收藏");
    }

    @Override
    public void noCollection() {
        tvCollection.setText("未收藏");
    }

    @Override
    public String getBtnText() {
        // The label doubles as the saved state: its text is "已收藏" when saved and "未收藏" when not.
        return tvCollection.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_collection:
                presenter.collection();
                break;
        }
    }
}
