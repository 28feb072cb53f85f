/*
 * Shows a product's name as the toolbar title and its description as body text, both read from the
 * starting Intent under the keys PRODUCT_NAME and PRODUCT_DES.
 */
package com.velnomex.loan.market.loan.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.market.R;

public class BriefIntroductionActivity extends BaseActivity {

    @BindView(R.id.tv_des)
    TextView tvDes;

    /**
     * Callers must use these extra keys; LonaProductDetailActivity fills them when its description
     * text is tapped.
     */
    public static String PRODUCT_NAME = "productName";
    public static String PRODUCT_DES = "productDes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brief_introduction);
        // bind must follow setContentView so that tv_des exists in the view tree.
        ButterKnife.bind(this);
        initToolBar(true,getIntent().getStringExtra(PRODUCT_NAME));
        tvDes.setText(getIntent().getStringExtra(PRODUCT_DES));
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
