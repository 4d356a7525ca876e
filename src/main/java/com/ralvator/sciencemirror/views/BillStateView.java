/*
 * Builds a bill-state item from the item_bill_state layout: an icon, a label and a number badge,
 * filled from attributes of the BillStateView styleable. The constructors that take an
 * AttributeSet store the context first and then call initView, because inflation and attribute
 * reading both go through that field. initView reads the attributes once and applies them to the
 * child views. setMsg_number later updates the badge with the same positive-value rule.
 */
package com.ralvator.sciencemirror.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvator.library.utils.StringUtil;
import com.ralvator.sciencemirror.R;

import java.math.BigDecimal;

public class BillStateView extends RelativeLayout {
    /**
     * Only the constructors that take an AttributeSet assign this, and they do it before initView,
     * which needs it.
     */
    private Context context;

    private Drawable billDrawable;
    private String bill_name, msg_number;
    /**
     * -1 marks a value as unset; initView replaces both with attribute values or with their
     * defaults, black and 7.
     */
    private int textColor = -1, drawablePadding = -1;

    private ImageView iv_bill_state;
    private TextView tv_bill_state, tv_msg_number;

    /**
     * This constructor neither stores the context nor calls initView, so the child view fields
     * stay null.
     */
    public BillStateView(Context context) {
        super(context);
    }

    public BillStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView(attrs);
    }

    public BillStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView(attrs);
    }

    public BillStateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflating with this view as root attaches the layout's children, so the findViewById
        // calls below can locate them.
        LayoutInflater.from(context).inflate(R.layout.item_bill_state, this);

        // Recycling in finally releases the TypedArray even if reading an attribute throws.
        TypedArray arrays = context.obtainStyledAttributes(attrs, R.styleable.BillStateView);
        try {
            billDrawable = arrays.getDrawable(R.styleable.BillStateView_top_iv);
            bill_name = arrays.getString(R.styleable.BillStateView_bill_name);
            msg_number = arrays.getString(R.styleable.BillStateView_msg_number);
            textColor = arrays.getColor(R.styleable.BillStateView_text_color
                    , getResources().getColor(R.color.black));
            // getInteger reads a plain integer rather than a dimension, and the value is 7 when
            // the attribute is absent.
            drawablePadding = arrays.getInteger(R.styleable.BillStateView_drawable_padding, 7);

        } finally {
            arrays.recycle();
        }

        iv_bill_state = findViewById(R.id.iv_bill_state);
        tv_bill_state = findViewById(R.id.tv_bill_state);
        tv_msg_number = findViewById(R.id.tv_msg_number);


        iv_bill_state.setImageDrawable(billDrawable);
        tv_bill_state.setText(bill_name);
        tv_bill_state.setTextColor(textColor);

        // msg_number, when set, must hold a decimal string. The badge shows only for values above
        // zero, and GONE hides it so it takes no space.
        if (msg_number != null && new BigDecimal(msg_number).compareTo(new BigDecimal("0")) > 0){
            tv_msg_number.setVisibility(VISIBLE);
            tv_msg_number.setText(msg_number);
        } else {
            tv_msg_number.setVisibility(GONE);
        }

        // drawablePadding sets the top margin of tv_bill_state
        try {
            // Only positive values change the margin, so 0 keeps the layout's own topMargin.
            if (drawablePadding > 0){
                // LayoutParams here resolves to RelativeLayout.LayoutParams, which the cast
                // expects the inflated parent to supply.
                LayoutParams layoutParams  = (LayoutParams) tv_bill_state.getLayoutParams();
                // The stored number goes through StringUtil.px2dip with the label's context before
                // it becomes the top margin.
                layoutParams.topMargin = StringUtil.px2dip(tv_bill_state.getContext(), drawablePadding);
                tv_bill_state.setLayoutParams(layoutParams);
            }
        } catch (Exception e){

        }

    }


    /**
     * Applies the same badge rule as initView, except that msg_number must not be null here. Before the views
     * exist the value is only stored.
     */
    public void setMsg_number(String msg_number) {
        this.msg_number = msg_number;
        // This null check lets the method be called when initView has not found the views; the
        // value is then only kept.
        if (tv_msg_number != null){
            if (new BigDecimal(msg_number).compareTo(new BigDecimal("0")) > 0){
                tv_msg_number.setVisibility(VISIBLE);
                tv_msg_number.setText(msg_number);
            } else {
                tv_msg_number.setVisibility(GONE);
            }
        }
    }
}
