/*
 * A numeric keypad view for entering a money amount, with a note field, an income or expenditure
 * sign, an account picker and a date label. Each key press edits the input buffer, and checkMoney
 * trims that buffer and shows it in the amount text. The submit, type-change and date keys are
 * passed to an optional OnItemClickListener. The host supplies the accounts, type and date through
 * the setters and reads the result back with getMoney, getType, getAccountId, getNote and getTime.
 */
package com.velnomex.loan.market.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.bookkeep.bean.AccountListBean;
import com.velnomex.loan.market.utils.TimeBookUtils;

import java.util.List;

public class MoneyView extends LinearLayout implements View.OnClickListener {

    private Context context;
    /**
     * Amount text typed so far, starting as "0". A lone "0" means nothing has been entered yet,
     * and the first non-zero digit replaces it.
     */
    private StringBuilder input = new StringBuilder();
    private TextView tvMoney, tvFinish;

    /**
     * Read by getType and set together with type by the sign keys and by setType.
     */
    private boolean isInCome = false;
    private TextView tv7, tv8, tv9, tv4, tv5, tv6, tv1, tv2, tv3, tvJian, tvDian, tv0;
    private ImageView ivDel;
    private EditText etNote;
    private TextView tvType, tvChooseTime, tvAdd;
    private String type = "INCOME";
    /**
     * Index of the chosen account, used for both strsAccount and itemsBean. It starts at the first
     * entry and changes only in the account dialog.
     */
    private int iAccountPosition = 0;
    private TextView tvAccount;
    /**
     * Account names in the same order as itemsBean, filled by setAccount and listed in the account
     * dialog.
     */
    private String[] strsAccount;
    private List<AccountListBean.DataBean.ItemsBean.BkAccountListBean> itemsBean;
    /**
     * Stays null until setTime is called.
     */
    private String time;

    public MoneyView(Context context) {
        super(context);
        this.context = context;
        input.append("0");
    }

    /**
     * Only this constructor inflates view_money and attaches the click handler to every key, so
     * the other constructors leave all child views unset.
     */
    public MoneyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        input.append("0");
        LayoutInflater.from(context).inflate(R.layout.view_money, this);
        etNote = findViewById(R.id.et_note);
        tvAccount = findViewById(R.id.tv_account);
        tvAccount.setOnClickListener(this);
        tvMoney = findViewById(R.id.tv_money);
        tvType = findViewById(R.id.tv_type);
        tv7 = findViewById(R.id.tv_7);
        tv7.setOnClickListener(this);
        tv8 = findViewById(R.id.tv_8);
        tv8.setOnClickListener(this);
        tv9 = findViewById(R.id.tv_9);
        tv9.setOnClickListener(this);
        tvChooseTime = findViewById(R.id.tv_choose_time);
        tvChooseTime.setOnClickListener(this);
        tv4 = findViewById(R.id.tv_4);
        tv4.setOnClickListener(this);
        tv5 = findViewById(R.id.tv_5);
        tv5.setOnClickListener(this);
        tv6 = findViewById(R.id.tv_6);
        tv6.setOnClickListener(this);
        tvAdd = findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);
        tv1 = findViewById(R.id.tv_1);
        tv1.setOnClickListener(this);
        tv2 = findViewById(R.id.tv_2);
        tv2.setOnClickListener(this);
        tv3 = findViewById(R.id.tv_3);
        tv3.setOnClickListener(this);
        tvJian = findViewById(R.id.tv_jian);
        tvJian.setOnClickListener(this);
        tvDian = findViewById(R.id.tv_dian);
        tvDian.setOnClickListener(this);
        tv0 = findViewById(R.id.tv_0);
        tv0.setOnClickListener(this);
        ivDel = findViewById(R.id.iv_del);
        ivDel.setOnClickListener(this);
        tvFinish = findViewById(R.id.tv_finish);
        tvFinish.setOnClickListener(this);
    }

    public MoneyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        input.append("0");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A zero typed on the bare "0" is ignored, so the amount never gets leading zeros: "0"
            // stays "0", while "5" becomes "50".
            case R.id.tv_0:
                if (input.toString().equals("0")) break;
                input.append("0");
                checkMoney();
                break;
            case R.id.tv_1:
                // A digit replaces the lone "0" instead of following it: "0" then 1 gives "1", not
                // "01".
                if (input.toString().equals("0"))
                    input.delete(0, input.length());
                input.append("1");
                checkMoney();
                break;
            case R.id.tv_2:
                if (input.toString().equals("0"))
                    input.delete(0, input.length());
                input.append("2");
                checkMoney();

                break;
            case R.id.tv_3:
                if (input.toString().equals("0"))
                    input.delete(0, input.length());
                input.append("3");
                checkMoney();

                break;
            case R.id.tv_4:
                if (input.toString().equals("0"))
                    input.delete(0, input.length());
                input.append("4");
                checkMoney();

                break;
            case R.id.tv_5:
                if (input.toString().equals("0"))
                    input.delete(0, input.length());
                input.append("5");
                checkMoney();

                break;
            case R.id.tv_6:
                if (input.toString().equals("0"))
                    input.delete(0, input.length());
                input.append("6");
                checkMoney();

                break;
            case R.id.tv_7:
                if (input.toString().equals("0"))
                    input.delete(0, input.length());
                input.append("7");
                checkMoney();

                break;
            case R.id.tv_8:
                if (input.toString().equals("0"))
                    input.delete(0, input.length());
                input.append("8");
                checkMoney();

                break;
            case R.id.tv_9:
                if (input.toString().equals("0"))
                    input.delete(0, input.length());
                input.append("9");
                checkMoney();

                break;
            case R.id.tv_dian:
                // A second decimal point is ignored. Returning here also skips the log line at the
                // end.
                if (input.toString().contains(".")) return;
                input.append(".");
                checkMoney();

                break;
            case R.id.tv_add:
                // type follows the key too, so the listener (title, categories) gets the new type.
                tvType.setText("+");
                isInCome = true;
                type = "INCOME";
                if (onItemClickListener != null) {
                    onItemClickListener.changeType(type);
                }
                break;
            case R.id.tv_jian:
                // Mirrors the add key with the expenditure sign, so the listener also hears of
                // this change.
                tvType.setText("-");
                isInCome = false;
                type = "EXPENDITURE";
                if (onItemClickListener != null) {
                    onItemClickListener.changeType(type);
                }
                break;
            case R.id.iv_del:
                // Nothing is deleted from the bare "0". Deleting the only digit, as in "7", leaves
                // "", which checkMoney turns back into "0".
                if (input.toString().equals("0")) return;
                if (input.length() > 0) {
                    input.deleteCharAt(input.length() - 1);
                    checkMoney();
                }
                break;
            case R.id.tv_finish:
                if (onItemClickListener != null) {
                    onItemClickListener.submit();
                }
                break;
            case R.id.tv_choose_time:
                if (onItemClickListener != null) {
                    onItemClickListener.chooseTime();
                }
                break;
            case R.id.tv_account:
                // Lists the names filled in by setAccount and pre-checks the current choice.
                // Picking a row stores its index, closes the dialog and shows that name.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setSingleChoiceItems(strsAccount, iAccountPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        iAccountPosition = which;
                        dialog.dismiss();
                        tvAccount.setText(strsAccount[which]);
                    }
                });
                builder.create().show();
                break;
        }
        // Logs the buffer after every key whose branch breaks rather than returns.
        LogUtils.e("input：" + input.toString());

    }

    /**
     * Keeps at most nine digits before the point and two after it, writes the result back into
     * input and shows it. For example, "1234567890" becomes "123456789", and "12.345" becomes
     * "12.34".
     */
    public void checkMoney() {
        String money = input.toString();

        if (money.contains(".")) {
            // The point sits past nine integer digits, so the integer part is cut to nine and the
            // fraction is kept: "1234567890.5" becomes "123456789.5".
            if (money.indexOf(".") > 9) {
                money = money.subSequence(0, 9) + money.substring(money.indexOf("."));
            }
        } else {
            if (money.length() > 9)
                money = (String) money.subSequence(0, 9);
        }

        // The digits after the point are counted as length minus one minus the point's index. For
        // "12.345" that is 6 - 1 - 2 = 3, so the text is cut at index 2 + 3, giving "12.34".
        if (money.contains(".") && money.length() - 1 - money.indexOf(".") > 2) {
            money = (String) money.subSequence(0, money.indexOf(".") + 3);
        }

        // A value that starts with zero and has no point as its second character stops here,
        // before input is rewritten and the display is refreshed.
        if (money.startsWith("0") && money.trim().length() > 1 && !money.substring(1, 2).equals(".")) {
            return;
        }
        // Reached after the last character is deleted, so the display falls back to "0".
        if (money.equals("")) {
            money = "0";
        }
        input.delete(0, input.length());
        input.append(money);
        tvMoney.setText(money);
    }

    public double getMoney() {
        // The buffer can end in a point, as in "5.", which parses as 5.0.
        return Double.parseDouble(input.toString());
    }

    /**
     * 获取类型
     */
    public String getType() {
        if (isInCome) {
            return "INCOME";
        } else {
            return "EXPENDITURE";
        }
    }

    /**
     * 获取账户id
     */
    public String getAccountId() {
        // Returns "-1" when no accounts were given. Otherwise it returns the id of the account at
        // the chosen index.
        if (itemsBean == null || itemsBean.size() == 0) return "-1";
        return "" + itemsBean.get(iAccountPosition).getId();
    }

    /**
     * Callbacks for the keys the view does not handle itself: the finish key, the two sign keys
     * and the date label.
     */
    public interface OnItemClickListener {
        void submit();

        void changeType(String type);

        void chooseTime();
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public String getNote() {
        return etNote.getText().toString();
    }

    /**
     * Builds the name array in list order and shows the first name. With an empty list the account
     * label is left unchanged.
     */
    public void setAccount(List<AccountListBean.DataBean.ItemsBean.BkAccountListBean> itemsBean) {
        this.itemsBean = itemsBean;
        strsAccount = new String[itemsBean.size()];
        for (int i = 0; i < itemsBean.size(); i++) {
            strsAccount[i] = itemsBean.get(i).getName();
        }
        if (strsAccount.length > 0) {
            tvAccount.setText(strsAccount[0]);
        }
    }

    /**
     * Only "INCOME" gives the plus sign. Any other string counts as expenditure, while the type
     * field keeps the string as given.
     */
    public void setType(String type) {
        this.type = type;
        if (type.equals("INCOME")) {
            isInCome = true;
            tvType.setText("+");
        } else {
            isInCome = false;
            tvType.setText("-");
        }

    }

    /**
     * Stores the date as given. When it equals the current year-month-day from TimeBookUtils, the
     * label shows a fixed text in place of the date.
     */
    public void setTime(String time) {
        this.time = time;
        if (time.equals(TimeBookUtils.getCurYearMonthDay())) {
            tvChooseTime.setText("今天");
            return;
        }
        tvChooseTime.setText(time);
    }

    public String getTime() {
        return time;
    }
}
