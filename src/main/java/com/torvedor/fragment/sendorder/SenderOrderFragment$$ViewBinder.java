/*
 * Connects the views of SenderOrderFragment's layout to the fragment's fields and sends taps on
 * its buttons to the fragment's single onClick(View) handler. bind looks up each id under source
 * through the finder, casts the view to the declared field type and stores it on target. For the
 * ten clickable ids it also attaches a debouncing listener that passes on the tapped view. unbind
 * clears the fourteen fields that bind filled.
 */
package com.torvedor.fragment.sendorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;

/**
 * T is bounded by SenderOrderFragment so that the field assignments and onClick calls compile
 * against its members. Because another class assigns these fields, they cannot be private.
 */
public class SenderOrderFragment$$ViewBinder<T extends SenderOrderFragment> implements ButterKnife.ViewBinder<T>
{

    /**
     * source is the object the finder searches, such as the inflated root view. Every id here is
     * required, so a layout missing any of them makes findRequiredView fail, and the description
     * string names the field or method that needed it.
     */
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source)
    {
        // The one local view is reused for every lookup, so each setOnClickListener must run
        // before the next findRequiredView reassigns it.
        View view = finder.findRequiredView(source, R.id.tv_send_order_customer_info, "field 'tvSendOrderCustomerInfo'");
        // castView takes its target type from the field it is assigned to, so a field's declared
        // type must match the widget in the layout or the cast fails.
        target.tvSendOrderCustomerInfo = finder.castView(view, R.id.tv_send_order_customer_info, "field 'tvSendOrderCustomerInfo'");
        view = finder.findRequiredView(source, R.id.tv_send_order_receive_user_info, "field 'tvSendOrderReceiveUserInfo'");
        target.tvSendOrderReceiveUserInfo = finder.castView(view, R.id.tv_send_order_receive_user_info, "field 'tvSendOrderReceiveUserInfo'");
        view = finder.findRequiredView(source, R.id.tv_send_order_time, "field 'tvSendOrderTime'");
        target.tvSendOrderTime = finder.castView(view, R.id.tv_send_order_time, "field 'tvSendOrderTime'");
        view = finder.findRequiredView(source, R.id.tv_send_car_info, "field 'tvSendCarInfo'");
        target.tvSendCarInfo = finder.castView(view, R.id.tv_send_car_info, "field 'tvSendCarInfo'");
        view = finder.findRequiredView(source, R.id.tb_send_accident_type, "field 'tbSendAccidentType'");
        target.tbSendAccidentType = finder.castView(view, R.id.tb_send_accident_type, "field 'tbSendAccidentType'");
        view = finder.findRequiredView(source, R.id.tv_send_charge_type, "field 'tvSendChargeType'");
        target.tvSendChargeType = finder.castView(view, R.id.tv_send_charge_type, "field 'tvSendChargeType'");
        view = finder.findRequiredView(source, R.id.tv_send_address, "field 'tvSendAddress'");
        target.tvSendAddress = finder.castView(view, R.id.tv_send_address, "field 'tvSendAddress'");
        view = finder.findRequiredView(source, R.id.et_send_price, "field 'etSendPrice'");
        target.etSendPrice = finder.castView(view, R.id.et_send_price, "field 'etSendPrice'");
        view = finder.findRequiredView(source, R.id.tv_send_remarks, "field 'tvSendRemarks'");
        target.tvSendRemarks = finder.castView(view, R.id.tv_send_remarks, "field 'tvSendRemarks'");
        view = finder.findRequiredView(source, R.id.tv_send_destination, "field 'tvSendDestination'");
        target.tvSendDestination = finder.castView(view, R.id.tv_send_destination, "field 'tvSendDestination'");
        // This id is both stored as a field and given a click handler, which is why its
        // description names both.
        view = finder.findRequiredView(source, R.id.btn_send_order_destination, "field 'btnSendOrderDestination' and method 'onClick'");
        target.btnSendOrderDestination = finder.castView(view, R.id.btn_send_order_destination, "field 'btnSendOrderDestination'");
        // The listener captures the final target, so the button keeps a reference to the fragment.
        // The debouncing base class filters out rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                // The tapped view is passed through so that the fragment's onClick can tell the
                // buttons apart by id.
                target.onClick(view);
            }

        });
        view = finder.findRequiredView(source, R.id.btn_receive_user_info, "field 'btnReciveUserInfo' and method 'onClick'");
        target.btnReciveUserInfo = finder.castView(view, R.id.btn_receive_user_info, "field 'btnReciveUserInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        view = finder.findRequiredView(source, R.id.rv_help_type, "field 'rvHelpType'");
        target.rvHelpType = finder.castView(view, R.id.rv_help_type, "field 'rvHelpType'");
        view = finder.findRequiredView(source, R.id.btn_save_customer_inof, "field 'btnSaveCustomer' and method 'onClick'");
        target.btnSaveCustomer = finder.castView(view, R.id.btn_save_customer_inof, "field 'btnSaveCustomer'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        // From here on the ids get only click handlers and no field, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.btn_customer_info, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        view = finder.findRequiredView(source, R.id.btn_send_order_time, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        view = finder.findRequiredView(source, R.id.btn_send_order_car_info, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        view = finder.findRequiredView(source, R.id.btn_send_order_accident_type, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        view = finder.findRequiredView(source, R.id.btn_send_order_charge_type, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        view = finder.findRequiredView(source, R.id.btn_send_order_address, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        view = finder.findRequiredView(source, R.id.btn_send_order_remarks, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
    }

    /**
     * Nulls exactly the fourteen fields that bind assigned, so the fragment holds no views once
     * its layout is gone. The click listeners set in bind are not detached here.
     */
    public void unbind(T target)
    {
        target.tvSendOrderCustomerInfo = null;
        target.tvSendOrderReceiveUserInfo = null;
        target.tvSendOrderTime = null;
        target.tvSendCarInfo = null;
        target.tbSendAccidentType = null;
        target.tvSendChargeType = null;
        target.tvSendAddress = null;
        target.etSendPrice = null;
        target.tvSendRemarks = null;
        target.tvSendDestination = null;
        target.btnSendOrderDestination = null;
        target.btnReciveUserInfo = null;
        target.rvHelpType = null;
        target.btnSaveCustomer = null;
    }
}
