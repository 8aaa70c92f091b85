/*
 * Collects a price and a quantity. The plus and minus buttons step the quantity, editing either
 * field recomputes all_prize as quantity times price, and confirm passes both trimmed strings to
 * the listener's getData before closing. An input filter on the price field limits it to two
 * decimals and to MAX_MONEY. Every total update uses the same formula and leaves all_prize
 * unchanged when either field does not parse. bt_Txt becomes the confirm button's label.
 */
package com.solnorex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.R;
import com.solnorex.pos.diyview.LastInputEditText;
import com.solnorex.pos.util.StringUtil;

public class ShopInfoDialog extends Dialog {
    /**
     * Upper limit for the price field. For example, 150000 is accepted and 150001 is refused.
     */
    private static int MAX_MONEY = 150000;
    private String content;
    Context context;
    private String bt_Txt;
    private boolean setCanceledOnTouchOutsid;

    @BindView(R.id.consel)
    TextView consel;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.jiyou_jia)
    ImageView jiyou_jia;
    @BindView(R.id.jiyou_jian)
    ImageView jiyou_jian;
    @BindView(R.id.edit_jinhuo_num)
    LastInputEditText edit_jinhuo_num;
    @BindView(R.id.edit_prize)
    LastInputEditText edit_prize;
    @BindView(R.id.all_prize)
    TextView all_prize;

    private OnSelectedListener listener; // 监听

    public ShopInfoDialog(Context context, OnSelectedListener listener, String bt_Txt) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
        this.bt_Txt = bt_Txt;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shopinfo);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        jiyou_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or unreadable quantity counts as 0. Only the total update below is inside
                // try.
                edit_jinhuo_num.setText("" + (StringUtil.getInt(edit_jinhuo_num.getText().toString(), 0) + 1));
                if (!TextUtils.isEmpty(edit_prize.getText().toString())) {
                    try {
                        // Quantity 3 and price 2.5 show "7.5". The result is a double, so 3 times
                        // 2 shows "6.0". The quantity's TextWatcher already recomputes the total
                        // after the setText above, so this repeats its result.
                        all_prize.setText("" + Integer.parseInt(edit_jinhuo_num.getText().toString()) * Double.parseDouble(edit_prize.getText().toString()));
                    } catch (Exception e) {

                    }
                }
            }
        });
        jiyou_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus acts only when the quantity is above 0, so the quantity never goes below
                // 0. An empty field counts as 0 and stays empty.
                if (StringUtil.getInt(edit_jinhuo_num.getText().toString(), 0) > 0) {
                    edit_jinhuo_num.setText("" + (Integer.parseInt(edit_jinhuo_num.getText().toString()) - 1));
                    if (!TextUtils.isEmpty(edit_prize.getText().toString())) {
                        try {
                            all_prize.setText("" + Integer.parseInt(edit_jinhuo_num.getText().toString()) * Double.parseDouble(edit_prize.getText().toString()));
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
        // The price filter is installed before the watchers, so every edit the watchers see has
        // already passed the filter.
        setEt(edit_prize);
        edit_jinhuo_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
//可以监听到输入之前的数值
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String text = s.toString();
                // Text longer than 8 characters skips the recalculation, and all_prize keeps its
                // last value. Eight digits still fit in an int, so parseInt cannot overflow on any
                // text that passes this check.
                if (text.length() > 8) {
                    return;
                }
                // Both fields must be non-empty. A quantity such as "1.5" makes parseInt throw,
                // and the exception is swallowed, so the total stays unchanged.
                if (!text.equals("")&&!TextUtils.isEmpty(edit_prize.getText().toString())) {
                    try {
                        all_prize.setText("" + Integer.parseInt(edit_jinhuo_num.getText().toString()) * Double.parseDouble(edit_prize.getText().toString()));
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edit_prize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
//可以监听到输入之前的数值
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String text = s.toString();
                if (text.length() > 8) {
                    return;
                }
                // Mirrors the quantity watcher, with the empty check moved to the quantity field.
                if (!text.equals("")&&!TextUtils.isEmpty(edit_jinhuo_num.getText().toString())) {
                    try {
                        all_prize.setText("" + Integer.parseInt(edit_jinhuo_num.getText().toString()) * Double.parseDouble(edit_prize.getText().toString()));
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The label comes from the constructor, so the same dialog can serve different actions.
        confirm.setText(bt_Txt);
        consel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopInfoDialog.this.dismiss();
            }
        });
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // The strings are passed on as typed, and they may be empty. This method checks nothing
        // before calling the listener.
        listener.getData(edit_prize.getText().toString().trim(), edit_jinhuo_num.getText().toString().trim());
        dismiss();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void getData(String price, String num);
    }

    private int error = 0;

    void setEt(EditText et) {
        et.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A "." typed into an empty field becomes "0.", so the value always has a leading
                // digit.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // Once the text already has two digits after the dot, as in "12.34", returning
                    // "" refuses any further insertion wherever the cursor is. Deleting still
                    // works, because a deletion's source is already empty.
                    if (dest.toString().substring(index).length() == 3) {
                        return "";
                    }
                }


                try {
                    // The check appends the new input at the end of the current text. For example,
                    // "15000" plus "1" gives 150001, which is over the limit, so the replaced span
                    // of the current text is returned instead. For a plain insertion that span is
                    // empty, so the keystroke is dropped. Text that does not parse is let through.
                    if (Double.parseDouble(dest.toString() + source.toString()) > MAX_MONEY) {
                        return dest.subSequence(dstart, dend);
                    }
                } catch (Exception e) {
                }
                // null accepts the input unchanged.
                return null;
            }
        }});
    }

}
