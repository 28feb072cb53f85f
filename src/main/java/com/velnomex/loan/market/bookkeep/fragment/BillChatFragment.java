/*
 * Shows an income or expenditure bill chart for a chosen period, with a ring chart in the list
 * header and the bill items below it. The direction is kept in type and the period in selectItem,
 * and the view exposes them through getType and getTimeType. The toolbar-title popup and the
 * period radio group each update one of these fields and then call the presenter's
 * getAccountBillData. Each time the fragment becomes visible it reloads type from shared
 * preferences and refetches, and showBillListData then fills the ring chart and the list from the
 * result.
 */
package com.velnomex.loan.market.bookkeep.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.zhouwei.library.CustomPopWindow;
import com.velnomex.loan.baselib.mvpbase.BaseFragment;
import com.velnomex.loan.baselib.utils.SharePreUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.adapter.AccountBillChatAdapter;
import com.velnomex.loan.market.bookkeep.bean.AccountBillBean;
import com.velnomex.loan.market.bookkeep.constant.AccountBillChatConstant;
import com.velnomex.loan.market.bookkeep.presenter.AccountBillChatPresenter;
import com.velnomex.loan.market.utils.Constant;
import com.velnomex.loan.market.view.RingView;

public class BillChatFragment extends
    BaseFragment<AccountBillChatPresenter> implements AccountBillChatConstant.View {

  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.radio_group) RadioGroup radioGroup;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tool_bar_title) TextView toolBarTitle;
  @BindView(R.id.tool_bar) Toolbar toolBar;
  Unbinder unbinder;
  private View view;
  private AccountBillChatAdapter accountBillChatAdapter;
  private View headView;
  private RingView ringView;
  /**
   * Holds the text of the checked period radio button and is returned by getTimeType. It starts as
   * "周" until the radio listener replaces it.
   */
  private String selectItem = "周";
  private CustomPopWindow chooseTypePoup;
  private View chooseTypeView;
  private ImageView ivIncome;
  private ImageView ivExpenditure;
  /**
   * Current direction, "INCOME" or "EXPENDITURE", returned by getType. It is overwritten from
   * shared preferences each time the fragment becomes visible.
   */
  private String type = "INCOME";

  public BillChatFragment() {
  }

  public static BillChatFragment newInstance() {

    // The arguments bundle is empty; the fragment takes no parameters.
    Bundle args = new Bundle();

    BillChatFragment fragment = new BillChatFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_bill_chat, container, false);
    unbinder = ButterKnife.bind(this, view);
    // initData runs on every view creation, so the toolbar, radio and list setup binds to the
    // freshly bound views.
    initData();
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  private void initData() {
    // The popup content view is inflated once and kept when the view is recreated, so its two
    // option listeners are attached only the first time.
    if (chooseTypeView == null) {
      chooseTypeView =
          LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_in_or_out, null, false);
      LinearLayout outCome = chooseTypeView.findViewById(R.id.ll_out_come);
      ivIncome = chooseTypeView.findViewById(R.id.iv_income);
      ivExpenditure = chooseTypeView.findViewById(R.id.iv_expenditure);
      outCome.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The new direction is stored before the fetch so that getType already returns it; the
          // popup is closed afterwards.
          type = "EXPENDITURE";//支出
          toolBarTitle.setText("支出");
          presenter.getAccountBillData();
          chooseTypePoup.dissmiss();
        }
      });
      LinearLayout inCome = chooseTypeView.findViewById(R.id.ll_in_come);
      inCome.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          type = "INCOME";//收入
          toolBarTitle.setText("收入");
          presenter.getAccountBillData();
          chooseTypePoup.dissmiss();
        }
      });
    }
    toolBarTitle.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // A new popup is built around the same cached view on every title tap. chooseTypePoup then
        // points at the latest one, which is the one the option listeners dismiss.
        chooseTypePoup = new CustomPopWindow.PopupWindowBuilder(mContext).setView(chooseTypeView)
            .setOutsideTouchable(false)
            .size(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            .create();
        chooseTypePoup.showAsDropDown(toolBar, 0, 0);
        changeStateWithType();
      }
    });
    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button is looked up in the fragment root. Its label becomes both the period
        // returned by getTimeType and the header suffix, so checking a button labeled 周 sets the
        // header text to "本" + "周".
        RadioButton checkedButton = view.findViewById(group.getCheckedRadioButtonId());
        selectItem = checkedButton.getText().toString();
        tvTitle.setText("本" + selectItem);
        presenter.getAccountBillData();
      }
    });
    accountBillChatAdapter = new AccountBillChatAdapter();
    headView = LayoutInflater.from(getContext()).inflate(R.layout.item_bill_chat_head, null);
    // The header holds the ring chart that showBillListData fills, and it scrolls above the bill
    // rows.
    accountBillChatAdapter.addHeaderView(headView);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    accountBillChatAdapter.bindToRecyclerView(recyclerView);
    // Shown while the adapter has no items.
    accountBillChatAdapter.setEmptyView(R.layout.view_book_empty);
  }

  /**
   * Syncs the popup's marker icons and the toolbar title with type. Any value other than
   * "EXPENDITURE" is shown as income, and type is reset to "INCOME".
   */
  private void changeStateWithType() {
    if (type.equals("EXPENDITURE")) {
      ivIncome.setVisibility(View.GONE);
      ivExpenditure.setVisibility(View.VISIBLE);
      toolBarTitle.setText("支出");
    } else {
      ivIncome.setVisibility(View.VISIBLE);
      ivExpenditure.setVisibility(View.GONE);
      toolBarTitle.setText("收入");
      type = "INCOME";//收入
    }
  }

  @Override protected void visibleToUser() {
    super.visibleToUser();
    // Any stored value other than exactly "INCOME", including the empty default, is treated as
    // expenditure and normalized to "EXPENDITURE".
    type = SharePreUtils.getString(mContext, Constant.RECORD_TYPE, "");
    if (!type.equals("INCOME")) {
      ivExpenditure.setVisibility(View.VISIBLE);
      ivIncome.setVisibility(View.GONE);
      toolBarTitle.setText("支出");
      type = "EXPENDITURE";
    } else {
      ivIncome.setVisibility(View.VISIBLE);
      ivExpenditure.setVisibility(View.GONE);
      toolBarTitle.setText("收入");
    }
    // The refetch runs only after type has been settled, so the presenter sees the normalized
    // value.
    presenter.getAccountBillData();
  }

  @Override public AccountBillChatPresenter initPresenter() {
    return new AccountBillChatPresenter(this);
  }

  @Override public void showBillListData(AccountBillBean bean) {
    // The current type is stamped onto the response before the ring view gets it, so the ring view
    // receives the direction along with the data.
    bean.getData().setType(type);
    // The ring view is looked up in the header on each call; the header itself is created once per
    // initData.
    ringView = headView.findViewById(R.id.ring_view);
    ringView.setData(bean);
    // Replaces the whole list with the response items.
    accountBillChatAdapter.setNewData(bean.getData().getItems());
  }

  @Override public String getType() {
    return type;
  }

  @Override public String getTimeType() {
    return selectItem;
  }
}
