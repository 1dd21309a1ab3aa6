/*
 * Lets the user pick a top-up amount, either a preset from a three-column grid or a typed number,
 * and opens the payment screen with it. Both paths write the static selectedMoney, and the summary
 * labels show the amount in yuan and the same figure in coins. Picking a preset clears the typed
 * text, and typing clears the preset highlight, so the last action decides the amount. The pay
 * button reads selectedMoney and moves on only when it is above zero.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.adapter.RvRechargeMoneyAdapter;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.view.TopBar;

import decoration.GridSpacingDecoration;

import app.text.TextHelper;

public class OnlineRechargeActivity extends BaseActivity implements RvRechargeMoneyAdapter.OnAmountSelectListener {
    public RvRechargeMoneyAdapter adapter;

    public static RvRechargeMoneyAdapter getAdapter(OnlineRechargeActivity activity) {
        return activity.adapter;
    }

    /**
     * Preset amounts, indexed by the second value the adapter passes to onAmountSelected.
     */
    public static final int[] Recharge = {100, 300, 500, 1000, 2000, 3000, 4000, 5000, 6000};
    /**
     * Static, so every instance shares it and it outlives the screen.
     */
    public static int selectedMoney = 0;
    public Button btnPay;
    public EditText etRecharge;
    public ImageView ivOnlineRecharge;
    public View line;
    public RelativeLayout paybar;
    public RecyclerView rvRechargeMoney;
    public ScrollView scrollView;
    public TopBar topbar;
    public TextView tv;
    public TextView tvIntroduction;
    public TextView tvSupermoney;
    public TextView tvTotalmoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_recharge;
    }

    @Override
    public void initView() {
        rvRechargeMoney.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new RvRechargeMoneyAdapter(mContext);
        adapter.setOnAmountSelectListener(this);//设置监听
        rvRechargeMoney.setAdapter(adapter);
        rvRechargeMoney.addItemDecoration(new GridSpacingDecoration(mContext));//设置间距
        // Starts with no preset highlighted and no amount, whatever an earlier screen chose.
        adapter.setSelectedPosition(-1);
        setSelectedMoney(0);
    }

    @Override
    public void setListener() {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a positive amount opens payment; zero shows a prompt, and a negative amount
                // does nothing.
                if (getSelectedMoney() > 0) {
                    Intent intent = new Intent(OnlineRechargeActivity.this, PayActivity.class);
                    intent.putExtra("payMoney", getSelectedMoney());
                    startActivity(intent);
                } else if (getSelectedMoney() == 0) {
                    Toast.makeText(mContext, "请选择或输入金额", Toast.LENGTH_SHORT).show();
                }
            }
        });
        etRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing drops any preset highlight, and the typed number replaces the amount.
                adapter.setSelectedPosition(-1);
                if (!TextHelper.isEmpty(etRecharge.getText().toString())) {
                    // The whole text is parsed as an int; for example "250" stores 250 and shows
                    // 250元 and (250呐样币).
                    setSelectedMoney(Integer.parseInt(String.valueOf(etRecharge.getText())));
                    tvTotalmoney.setText(etRecharge.getText() + "元");
                    tvSupermoney.setText(String.format("(%s呐样币)", etRecharge.getText()));
                } else {
                    // An emptied field resets the amount to 0 and clears both labels.
                    setSelectedMoney(0);
                    tvTotalmoney.setText("");
                    tvSupermoney.setText("");
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onAmountSelected(int position, int payMoney) {
        // The field must be cleared first: setText fires the watcher at once, which resets the
        // amount to 0 and clears the labels, and only after that is the preset stored. In the
        // reverse order the watcher would wipe the choice.
        etRecharge.setText(null);
        // The second argument is used as an index, so 2 yields 500 and the labels show 500元 and
        // (500呐样币).
        selectedMoney = Recharge[payMoney];
        tvTotalmoney.setText(selectedMoney + "元");
        tvSupermoney.setText(String.format("(%s呐样币)", selectedMoney));
    }

    /**
     * Stores the amount in the shared static and returns the same value.
     */
    public static int setSelectedMoney(int money) {
        OnlineRechargeActivity.selectedMoney = money;
        return money;
    }

    public static int getSelectedMoney() {
        return selectedMoney;
    }

}
