/*
 * Builds a bottom-anchored sheet of tappable text rows plus a separate cancel row. Callers queue
 * rows with addItem, then call build(), which creates the Dialog, inflates the layout and adds one
 * TextView per queued row; show, setCanceledOnTouchOutside and setCancelTextColor need build()
 * first. Rows added after build() are not shown. Row taps and the cancel row both dismiss the
 * dialog before calling the listener or callback.
 */
package com.ralvator.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvator.library.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    /**
     * These strings can be passed to addItem as colours; Color.parseColor in build() accepts both
     * the #RRGGBB and #AARRGGBB forms used here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionSheetItemColor {
        public static final String HOLO_BLUE_LIGHT = "#ff33b5e5";
        public static final String RED = "#ff0000";
        public static final String HOLO_GRAY_LIGHT = "#333333";
    }

    private Context context;
    private Dialog dialog;
    private Display display;
    /**
     * Filled by addItem and read by build() and, at click time, by each row's handler through the
     * row's tag index.
     */
    private List<ActionSheetItem> items = new ArrayList<ActionSheetItem>();
    private ActionSheetItemClickListener itemClickListener;
    View view = null;


    public interface CancelCallBack {

        void onCancel();
    }

    CancelCallBack cancelCallBack;


    public ActionSheetDialog(Context context) {
        super();
        this.context = context;
    }

    public ActionSheetDialog build() {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        // Overriding cancel() makes back-press and outside-touch cancels reach cancelCallBack too,
        // not only the cancel row.
        dialog = new Dialog(context, R.style.dialog_theme_bottom2top) {
            @Override
            public void cancel() {
                super.cancel();
                if (cancelCallBack != null) {

                    cancelCallBack.onCancel();
                }

            }
        };
        view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        // A minimum width equal to the display width makes the sheet span the screen.
        view.setMinimumWidth(display.getWidth());
        LinearLayout container = view.findViewById(R.id.action_sheet_dialog_container);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not go through cancel(), so the callback fires once here rather
                // than twice.
                dialog.dismiss();
                if (cancelCallBack != null) {

                    cancelCallBack.onCancel();
                }
            }
        });


        // An empty list only prints a stack trace; the dialog is still built with just the cancel
        // row.
        final int size = items.size();
        if (size == 0) {
            try {
                throw new IllegalAccessException("item 数据不能为0");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        // More than six rows cap the container at half the display height.
        if (size > 6) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = display.getHeight() / 2;
            container.setLayoutParams(layoutParams);
        }
        // Converts 45 dp to pixels, rounding to nearest: density 2.0 gives 90.5, cast to 90;
        // density 3.0 gives 135.
        final int dimen = (int) (45 * context.getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < size; i++) {
            ActionSheetItem actionSheetItem = items.get(i);
            TextView textView = new TextView(context);
            final int index = i;
            textView.setText(actionSheetItem.name);
            textView.setTextSize(actionSheetItem.textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setClickable(true);
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
            // stops build().
            textView.setTextColor(Color.parseColor(actionSheetItem.color));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimen);
            textView.setLayoutParams(layoutParams);
            // A single row takes the top background, since i == 0 is tested first; with two rows
            // the second gets the bottom one.
            if (i == 0) {
                textView.setBackground(context.getResources().getDrawable(R.drawable.select_action_sheet_dialog_top));
            } else if (i == size - 1) {
                textView.setBackground(context.getResources().getDrawable(R.drawable.select_action_sheet_dialog_bottom));

            } else {
                textView.setBackground(context.getResources().getDrawable(R.drawable.select_action_sheet_dialog_middle));
            }
            // The tag carries the row index so the handler can look the item up again when the
            // click happens.
            textView.setTag(index);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (itemClickListener != null) {
                        int index = (int) v.getTag();
                        ActionSheetItem item = items.get(index);
                        itemClickListener.onItemClick(index, item.name);
                    }
                }
            });
            container.addView(textView);
        }
        return this;
    }

    /**
     * Can be set before or after build(), since row clicks read the field when they happen.
     */
    public ActionSheetDialog setItemClickListener(ActionSheetItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }


    public void setCancelTextColor(String color, int textSize) {
        // Needs build() first: view is null until then.
        TextView textView = view.findViewById(R.id.tv_cancel);
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(textSize);
    }

    public void show() {
        dialog.show();
    }

    public ActionSheetDialog setCanceledOnTouchOutside(
            boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public ActionSheetDialog addItem(String name, String color) {
        ActionSheetItem actionSheetItem = new ActionSheetItem(name, color);
        items.add(actionSheetItem);
        return this;
    }

    public ActionSheetDialog addItem(String name, String color, int textSize) {
        ActionSheetItem actionSheetItem = new ActionSheetItem(name, color, textSize);
        items.add(actionSheetItem);
        return this;
    }

    public interface ActionSheetItemClickListener {
        void onItemClick(int position, String name);
    }

    public class ActionSheetItem {
        public String name;
        public String color;
        /**
         * 18 applies when the two-argument addItem is used; TextView.setTextSize reads the number
         * as sp.
         */
        public int textSize = 18;

        public ActionSheetItem(String name, String color) {
            this.name = name;
            this.color = color;
        }

        public ActionSheetItem(String name, String color, int textSize) {
            this.name = name;
            this.color = color;
            this.textSize = textSize;
        }
    }

    /**
     * Read at cancel time, so it may be set after build().
     */
    public void setCancelCallBack(CancelCallBack cancelCallBack) {
        this.cancelCallBack = cancelCallBack;
    }

}
