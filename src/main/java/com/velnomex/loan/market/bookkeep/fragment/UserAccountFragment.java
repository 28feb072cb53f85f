/*
 * Lists the user's bookkeeping accounts with asset, liability and net-asset totals, and lets the
 * user delete an account or set its amount. UserAccountPresenter loads the totals and the list
 * when the page becomes visible, after a swipe refresh and after a delete, but only while the
 * stored login flag is true. A tap or long-press saves the chosen account in the fields id, name,
 * strType and parentType, and then calls the presenter. The presenter reads those values back
 * through getAccountId, getName, getType, getParentType and getAmount, so the fields must be set
 * before changeAccountMoney or delAccount runs. One amount dialog is built once and reused for
 * every tap.
 */
package com.velnomex.loan.market.bookkeep.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnomex.loan.baselib.mvpbase.BaseFragment;
import com.velnomex.loan.baselib.utils.DialogUtils;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.baselib.utils.Utils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.activity.BookLoginAndRegisterActivity;
import com.velnomex.loan.market.bookkeep.activity.UserAccountTypeActivity;
import com.velnomex.loan.market.bookkeep.adapter.UserAccountAdapter;
import com.velnomex.loan.market.bookkeep.bean.AccountAssetsBean;
import com.velnomex.loan.market.bookkeep.bean.AccountListMultiBean;
import com.velnomex.loan.market.bookkeep.constant.UserAccountConstant;
import com.velnomex.loan.market.bookkeep.presenter.UserAccountPresenter;
import com.velnomex.loan.market.utils.Constant;

import java.util.List;

public class UserAccountFragment extends BaseFragment<UserAccountPresenter>
        implements UserAccountConstant.View, View.OnClickListener {

    @BindView(R.id.tv_assets_value)
    TextView tvAssetsValue;
    @BindView(R.id.tv_fuzhai)
    TextView tvFuzhai;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.iv_creat_account)
    ImageView ivCreatAccount;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.layout_appbar)
    AppBarLayout layoutAppbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_net_assets_value)
    TextView tvNetAssetsValue;
    private UserAccountAdapter userAccountAdapter;
    /**
     * Built once in initDialog() from the amount dialog layout; etInput is cleared before each
     * showing and read by getAmount().
     */
    private TextView tvTitle;
    private EditText etInput;
    private Dialog dialog;
    private Unbinder unbinder;
    /**
     * Selected account id; it stays 0 until a row is chosen, so getAccountId() returns "0" before
     * any selection.
     */
    private int id;
    private String name;
    private String parentType;
    /**
     * Selected account's own type, returned by getType(); parentType holds the type of its title
     * row.
     */
    String strType;

    public static UserAccountFragment newInstance() {
        Bundle args = new Bundle();
        UserAccountFragment fragment = new UserAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_book_keep_account, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding because initData() uses the bound views straight away.
        initData();
        return view;
    }

    private void initData() {
        ivCreatAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-account button checks the stored login flag, which defaults to false,
                // and sends logged-out users to the login screen.
                if (!SharePreUtils.getBoolean(mContext, Constant.SP_IS_LOGIN, false)) {
                    startActivity(new Intent(mContext, BookLoginAndRegisterActivity.class));
                } else {
                    startActivity(new Intent(mContext, UserAccountTypeActivity.class));
                }

            }
        });
        // Builds the amount dialog before any row listener can run, because the row tap handler
        // uses dialog and etInput.
        initDialog();
        userAccountAdapter = new UserAccountAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(userAccountAdapter);
        userAccountAdapter.setContentLongClick(new UserAccountAdapter.OnContentLongClick() {
            @Override
            public void LongClick(final int position) {

                // Only rows whose content currency flag equals "yes" get the delete prompt; a
                // long-press on any other row does nothing.
                if (userAccountAdapter.getData().get(position).getContentBean().getCurrency().equals("yes")) {
                    new DialogUtils.Builder(getContext())
                            .setTitle("提示")
                            .setContent("是否删除该账户")
                            .creat().showDialog(new DialogUtils.NomalDialogListener() {
                        @Override
                        public void leftClickListener(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void rightClickListener(Dialog dialog) {
                            dialog.dismiss();
                            // The id is set only after the user confirms, so delAccount() reads
                            // the row that was confirmed through getAccountId().
                            id = userAccountAdapter.getData().get(position).getContentBean().getId();
                            presenter.delAccount();
                        }
                    });
                }

            }
        });
        userAccountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Title rows are ignored; only content rows open the amount dialog.
                if (userAccountAdapter.getData().get(position).getItemType() == AccountListMultiBean.list_content) {

                    id = userAccountAdapter.getData().get(position).getContentBean().getId();
                    name = userAccountAdapter.getData().get(position).getContentBean().getName();
                    strType = userAccountAdapter.getData().get(position).getContentBean().getType();
                    // A content row also carries its title bean, which supplies the parent type
                    // for the amount change.
                    parentType = userAccountAdapter.getData().get(position).getTitleBean().getType();
                    // Clears the previous input, so the hint "0.00元" shows and getAmount() returns
                    // an empty string until the user types.
                    etInput.setText("");
                    dialog.show();
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!SharePreUtils.getBoolean(mContext, Constant.SP_IS_LOGIN, false)) {
                    // When logged out no request is sent, so nothing would call finishRefresh();
                    // the spinner is stopped here instead.
                    swipeRefresh.setRefreshing(false);
                    return;
                }

                presenter.getAccountAssets();
                // The totals and the list are requested separately; finishRefresh() is the view
                // hook for stopping the spinner.
                presenter.getUserAccountList();
            }
        });
    }

    private void initDialog() {
        // Inflated with a null parent because the view is hosted by the dialog, not by the
        // fragment's layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_set_money, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("设置账户金额");
        etInput = view.findViewById(R.id.et_input);
        etInput.setHint("0.00元");
        TextView btnConfirm = view.findViewById(R.id.btn_confirm);
        // The confirm button goes through the fragment's onClick(View), matched on
        // R.id.btn_confirm.
        btnConfirm.setOnClickListener(this);
        // The returned Dialog is kept and shown again on each content-row tap instead of being
        // rebuilt.
        dialog = new DialogUtils.Builder(mContext).setView(view).creat().showViewDialog();

    }

    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        // When logged out the totals and list keep whatever they last showed, since nothing is
        // requested.
        if (!SharePreUtils.getBoolean(mContext, Constant.SP_IS_LOGIN, false)) {
            return;
        }
        presenter.getAccountAssets();
        presenter.getUserAccountList();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public UserAccountPresenter initPresenter() {
        return new UserAccountPresenter(this);
    }

    @Override
    public void showList(List<AccountListMultiBean> listBeans) {
        // setNewData replaces the adapter's whole list rather than appending to it.
        userAccountAdapter.setNewData(listBeans);
    }

    @Override
    public String getAccountId() {
        return String.valueOf(id);
    }

    @Override
    public void delSuccess() {
        // After a delete both totals and list are reloaded, because removing an account changes
        // the asset sums too.
        presenter.getAccountAssets();
        presenter.getUserAccountList();
    }

    @Override
    public void showAccountAssets(AccountAssetsBean.DataBean data) {
        // All three totals are formatted by Utils.formatMoney before display.
        tvNetAssetsValue.setText(Utils.formatMoney(data.getNetAssets()));
        tvAssetsValue.setText(Utils.formatMoney(data.getAssets()));
        tvFuzhai.setText(Utils.formatMoney(data.getLiabilities()));
    }

    @Override
    public String getAmount() {
        // Returns the raw text with no parsing or checks here; an untouched field gives an empty
        // string.
        return etInput.getText().toString();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getParentType() {
        return parentType;
    }

    @Override
    public void finishRefresh() {
        // Stops the spinner only if it is running, so this is harmless after loads that were not
        // started by a swipe.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

    }

    @Override
    public String getType() {
        return strType;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                dialog.dismiss();
                // The dialog is dismissed first; etInput keeps its text after dismissal, so
                // getAmount() still returns what was typed.
                presenter.changeAccountMoney();
                break;
        }
    }

}
