// Stand-in for Android-PickerView com.bigkoo.pickerview.view.OptionsPickerView: a bottom dialog with a title bar
// (cancel "取消" / title / submit "确定", tagged "cancel"/"submit" as in the real one) and up to three linked wheels;
// submit reports the selected indexes to OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions mPickerOptions;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private Dialog mDialog;
    private WheelView mWv1, mWv2, mWv3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        // Dropping the dialog means the new lists appear only at the next show(): a dialog already
        // open keeps the old lists, and isShowing() and dismiss() no longer reach it, whereas the
        // library refills its wheels at once.
        mDialog = null;
    }

    public void show() {
        if (mDialog == null) mDialog = createDialog();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    private Dialog createDialog() {
        final PickerOptions o = mPickerOptions;
        // Always a Dialog; by default the library lays its picker over the activity's decor view
        // and builds a Dialog only when set to be one.
        final Dialog dialog = new Dialog(o.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(o.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(o.bgColorWheel);

        LinearLayout bar = new LinearLayout(o.context);
        bar.setBackgroundColor(o.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", o.textColorCancel, 17, "cancel");
        TextView title = barText(o.textContentTitle, o.textColorTitle, o.textSizeTitle, null);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", o.textColorConfirm, 17, "submit");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(o.context);
        mWv1 = addWheel(wheels);
        mWv2 = mOptions2Items == null ? null : addWheel(wheels);
        mWv3 = mOptions3Items == null ? null : addWheel(wheels);
        root.addView(wheels);
        mWv1.setAdapter(new ArrayWheelAdapter<>(mOptions1Items));
        mWv1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond();
            }
        });
        if (mWv2 != null) {
            mWv2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillThird();
                }
            });
        }
        fillSecond();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (o.optionsSelectListener != null) {
                    o.optionsSelectListener.onOptionsSelect(mWv1.getCurrentItem(),
                            mWv2 == null ? 0 : mWv2.getCurrentItem(), mWv3 == null ? 0 : mWv3.getCurrentItem(), v);
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private TextView barText(String text, int color, int sizeSp, String tag) {
        TextView tv = new TextView(mPickerOptions.context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, tv.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(sizeSp);
        tv.setTag(tag);
        return tv;
    }

    /**
     * Only the text size reaches the wheels; the divider colour, centre text colour and
     * centre-label settings that the library applies are ignored here.
     */
    private WheelView addWheel(LinearLayout parent) {
        WheelView wv = new WheelView(mPickerOptions.context);
        wv.setCyclic(false);
        wv.setTextSize(mPickerOptions.textSizeContent);
        parent.addView(wv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wv;
    }

    // 联动: 第一级变化时刷新第二级, 第二级变化时刷新第三级
    private void fillSecond() {
        if (mWv2 == null) return;
        int i1 = mWv1.getCurrentItem();
        refill(mWv2, i1 < mOptions2Items.size() ? mOptions2Items.get(i1) : null);
        fillThird();
    }

    private void fillThird() {
        if (mWv3 == null) return;
        int i1 = mWv1.getCurrentItem();
        int i2 = mWv2.getCurrentItem();
        List<List<T>> level = i1 < mOptions3Items.size() ? mOptions3Items.get(i1) : null;
        refill(mWv3, level != null && i2 < level.size() ? level.get(i2) : null);
    }

    private void refill(WheelView wv, List<T> items) {
        int old = wv.getCurrentItem();
        wv.setAdapter(new ArrayWheelAdapter<>(items));
        wv.setCurrentItem(mPickerOptions.isRestoreItem ? 0 : old);
    }
}
