/*
 * Binds a list of first-level options to the options1 NumberPicker and reads the selection back as
 * an index. The picker's value is an index into the list, and each label is String.valueOf of its
 * item. The second- and third-level arguments are accepted but never read, and getCurrentItems
 * reports 0 for those levels.
 */
package com.telvadex.android.view.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.telvadex.android.R;

import java.util.ArrayList;

/**
 * 选项滚轮: 在给定的view里找 options1 滚轮, 显示第一级选项.
 * 调用者只用一级选项(二、三级传 null), 所以二、三级的参数只占位.
 */
public class WheelOptions<T> {
    private NumberPicker wvOption1;
    private ArrayList<T> mOptions1Items;

    public WheelOptions(View view) {
        wvOption1 = (NumberPicker) view.findViewById(R.id.options1);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        wvOption1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setPicker(ArrayList<T> optionsItems, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        mOptions1Items = optionsItems;
        String[] values = new String[optionsItems.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(optionsItems.get(i));
        }
        // Old labels are cleared before the range changes, so labels from the previous list are
        // never paired with the new range.
        wvOption1.setDisplayedValues(null);
        wvOption1.setMinValue(0);
        // A list of 5 items gives the range 0..4. An empty list still gives 0..0, with no labels
        // set.
        wvOption1.setMaxValue(Math.max(values.length - 1, 0));
        if (values.length > 0) {
            wvOption1.setDisplayedValues(values);
        }
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        // An index outside the list is ignored, and so is any call made before setPicker, because
        // mOptions1Items is still null then.
        if (mOptions1Items != null && option1 >= 0 && option1 < mOptions1Items.size()) {
            wvOption1.setValue(option1);
        }
    }

    /**
     * 当前选中的各级下标
     */
    public int[] getCurrentItems() {
        return new int[]{wvOption1.getValue(), 0, 0};
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wvOption1.setWrapSelectorWheel(cyclic1);
    }
}
