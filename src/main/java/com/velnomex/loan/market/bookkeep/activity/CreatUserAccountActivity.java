/*
 * Form for creating an account of a type chosen earlier. The type and the label shown in
 * tvAccountName come from the launching intent. The presenter reads the typed account name and
 * starting balance through getName and getAmount. The menu item starts presenter.creatAccount, and
 * creatSuccess closes this screen together with UserAccountTypeActivity.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.utils.ActivityManager;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.constant.CreatAccountConstant;
import com.velnomex.loan.market.bookkeep.presenter.CreatAccountPresenter;

public class CreatUserAccountActivity extends BaseActivity<CreatAccountPresenter> implements CreatAccountConstant.View{
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.et_remain_money)
    EditText etRemainMoney;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    /**
     * Both are taken from the "type" and "name" intent extras and are null when an extra is
     * absent.
     */
    private String type;
    private String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_account);
        ButterKnife.bind(this);
        initToolBar(true,"新建账户");
        initData();
    }
    private void initData(){
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        tvAccountName.setText(name);
    }
    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return etAccountName.getText().toString();
    }

    @Override
    public void creatSuccess() {
        // Also finishes the type picker, so the user returns to the screen before it.
        ActivityManager.getAppInstance().finishActivity(UserAccountTypeActivity.class);
        finish();
    }

    @Override
    public String getAmount() {
        return etRemainMoney.getText().toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_creat_account, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_creat_account) {
            presenter.creatAccount();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public CreatAccountPresenter initPresenter() {
        return new CreatAccountPresenter(this);
    }
}
