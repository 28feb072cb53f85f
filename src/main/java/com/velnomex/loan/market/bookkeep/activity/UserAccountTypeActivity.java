/*
 * Shows the account types that the presenter fetches as a list; tapping a type opens
 * CreatUserAccountActivity with that type's key and display name. The presenter is created from
 * this view and calls back into it: showType fills the list, getType and getName supply input, and
 * creatSuccess closes the screen. A separate name dialog, built by initDialog, routes its confirm
 * button through onClick to presenter.creatAccount.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.utils.DialogUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.adapter.UserAccountTypeAdapter;
import com.velnomex.loan.market.bookkeep.bean.UserAccountTypeBean;
import com.velnomex.loan.market.bookkeep.constant.UserAccountTypeConstant;
import com.velnomex.loan.market.bookkeep.presenter.UserAccountTypePresenter;

import java.util.List;

public class UserAccountTypeActivity extends BaseActivity<UserAccountTypePresenter> implements View.OnClickListener,UserAccountTypeConstant.View{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private UserAccountTypeAdapter accountTypeAdapter;
    private EditText etInput;
    private Dialog dialog;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_type);
        // Binding must come before initData, which uses recyclerView at once; otherwise the field
        // is still null there.
        ButterKnife.bind(this);
        initToolBar(true,"创建账户");
        initData();

    }

    @Override
    public UserAccountTypePresenter initPresenter() {
        return new UserAccountTypePresenter(this);
    }


    private void initData() {
        accountTypeAdapter = new UserAccountTypeAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(accountTypeAdapter);

        accountTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The key is kept in the field so that getType can return the most recently tapped
                // type.
                type = accountTypeAdapter.getData().get(position).getKey();
                String typeName=accountTypeAdapter.getData().get(position).getDes();
                //特殊处理
                if(typeName.equals("股票账户")){
                    typeName="金融账户";
                }
                startActivity(new Intent(mContext,CreatUserAccountActivity.class)
                        .putExtra("type",type)
                        .putExtra("name",typeName));

            }
        });
        // The adapter starts empty, and rows appear only when the presenter calls showType with
        // the result.
        presenter.getTypeData();
    }

    /**
     * Inflates the name-entry dialog and stores its input box in etInput, which is where getName
     * reads from. The close icon only dismisses the dialog, while confirm goes through onClick.
     */
    private void initDialog() {
        View dialogView= LayoutInflater.from(this).inflate(R.layout.dialog_set_money,null);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        tv_title.setText("设置账户名称");
        etInput= dialogView.findViewById(R.id.et_input);
        etInput.setHint("请输入您的账户名称");
        TextView btn_confirm = dialogView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        dialog = new DialogUtils.Builder(mContext).setView(dialogView).creat().showViewDialog();
    }

    @Override
    public void showType(List<UserAccountTypeBean.DataBean.ItemsBean> data) {

        // addData appends to the rows already present, so each further delivery adds rows after
        // the existing ones.
        accountTypeAdapter.addData(data);
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        // Reads the text currently in the dialog's input box that initDialog assigned.
        return etInput.getText().toString();
    }

    @Override
    public void creatSuccess() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_confirm:{
                // The dialog is dismissed first, then the presenter is asked to create the
                // account; creatSuccess finishes the activity when that succeeds.
                dialog.dismiss();
                presenter.creatAccount();
                break;
            }
            default:break;
        }
    }
}
