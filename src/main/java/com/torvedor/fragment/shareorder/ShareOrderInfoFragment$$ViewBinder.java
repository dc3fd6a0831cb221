/*
 * Connects the views of ShareOrderInfoFragment's share-order layout to the fragment's fields and
 * sends taps on the accept text to its no-argument onClick. bind runs one lookup and cast per
 * field, in a fixed order, against source. It then attaches a debouncing listener only to
 * tv_share_order_recive. unbind nulls the same seventeen fields. The field types the fragment
 * declares (TextView, MarqueeTextView, TableRow) decide what each cast expects.
 */
package com.torvedor.fragment.shareorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;

public class ShareOrderInfoFragment$$ViewBinder<T extends ShareOrderInfoFragment> implements ButterKnife.ViewBinder<T>
{

    /**
     * If any id is missing from source, findRequiredView fails at once, and the fields assigned
     * before that point stay set.
     */
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.tv_share_order_id, "field 'tvShareOrderId'");
        target.tvShareOrderId = finder.castView(view, R.id.tv_share_order_id, "field 'tvShareOrderId'");
        view = finder.findRequiredView(source, R.id.tv_car_info_time, "field 'tvCarInfoTime'");
        target.tvCarInfoTime = finder.castView(view, R.id.tv_car_info_time, "field 'tvCarInfoTime'");
        view = finder.findRequiredView(source, R.id.tv_share_order_car_type, "field 'tvShareOrderCarType'");
        target.tvShareOrderCarType = finder.castView(view, R.id.tv_share_order_car_type, "field 'tvShareOrderCarType'");
        view = finder.findRequiredView(source, R.id.tv_share_info_start_addr, "field 'tvShareInfoStartAddr'");
        // The start and end address fields are declared as MarqueeTextView, so their layout
        // widgets must be that class or a subclass for castView to succeed.
        target.tvShareInfoStartAddr = finder.castView(view, R.id.tv_share_info_start_addr, "field 'tvShareInfoStartAddr'");
        view = finder.findRequiredView(source, R.id.tv_share_info_end_addr, "field 'tvShareInfoEndAddr'");
        target.tvShareInfoEndAddr = finder.castView(view, R.id.tv_share_info_end_addr, "field 'tvShareInfoEndAddr'");
        view = finder.findRequiredView(source, R.id.tv_share_info_send_peopel_name, "field 'tvShareInfoSendPeopelName'");
        target.tvShareInfoSendPeopelName = finder.castView(view, R.id.tv_share_info_send_peopel_name, "field 'tvShareInfoSendPeopelName'");
        view = finder.findRequiredView(source, R.id.tv_share_info_send_phone, "field 'tvShareInfoSendPhone'");
        target.tvShareInfoSendPhone = finder.castView(view, R.id.tv_share_info_send_phone, "field 'tvShareInfoSendPhone'");
        // The tr ids are TableRow fields that the fragment shown never reads. They must still
        // exist in the layout, because every lookup here is required.
        view = finder.findRequiredView(source, R.id.tr_car_info_send_tel, "field 'trCarInfoSendTel'");
        target.trCarInfoSendTel = finder.castView(view, R.id.tr_car_info_send_tel, "field 'trCarInfoSendTel'");
        view = finder.findRequiredView(source, R.id.tv_share_info_riceve_peopel_name, "field 'tvShareInfoRicevePeopelName'");
        target.tvShareInfoRicevePeopelName = finder.castView(view, R.id.tv_share_info_riceve_peopel_name, "field 'tvShareInfoRicevePeopelName'");
        view = finder.findRequiredView(source, R.id.tr_car_info_riceve_peopel_name, "field 'trCarInfoRicevePeopelName'");
        target.trCarInfoRicevePeopelName = finder.castView(view, R.id.tr_car_info_riceve_peopel_name, "field 'trCarInfoRicevePeopelName'");
        view = finder.findRequiredView(source, R.id.tv_share_info_recive_phone, "field 'tvShareInfoRecivePhone'");
        target.tvShareInfoRecivePhone = finder.castView(view, R.id.tv_share_info_recive_phone, "field 'tvShareInfoRecivePhone'");
        view = finder.findRequiredView(source, R.id.tr_car_info_reciver_tel, "field 'trCarInfoReciverTel'");
        target.trCarInfoReciverTel = finder.castView(view, R.id.tr_car_info_reciver_tel, "field 'trCarInfoReciverTel'");
        view = finder.findRequiredView(source, R.id.tv_share_order_status, "field 'tvShareOrderStatus'");
        target.tvShareOrderStatus = finder.castView(view, R.id.tv_share_order_status, "field 'tvShareOrderStatus'");
        view = finder.findRequiredView(source, R.id.tr_car_info_receive_order_people, "field 'trCarInfoReceiveOrderPeople'");
        target.trCarInfoReceiveOrderPeople = finder.castView(view, R.id.tr_car_info_receive_order_people, "field 'trCarInfoReceiveOrderPeople'");
        view = finder.findRequiredView(source, R.id.tv_share_order_create_date, "field 'tvShareOrderCreateDate'");
        target.tvShareOrderCreateDate = finder.castView(view, R.id.tv_share_order_create_date, "field 'tvShareOrderCreateDate'");
        view = finder.findRequiredView(source, R.id.tr_car_info_receive_order_tel, "field 'trCarInfoReceiveOrderTel'");
        target.trCarInfoReceiveOrderTel = finder.castView(view, R.id.tr_car_info_receive_order_tel, "field 'trCarInfoReceiveOrderTel'");
        // This last view is both a field and a click source. Its listener is attached before bind
        // returns, so no later lookup reassigns the local view first.
        view = finder.findRequiredView(source, R.id.tv_share_order_recive, "field 'tvShareOrderRecive' and method 'onClick'");
        target.tvShareOrderRecive = finder.castView(view, R.id.tv_share_order_recive, "field 'tvShareOrderRecive'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                // The tapped view is dropped because the fragment's onClick takes no argument.
                // That call starts the accept request.
                target.onClick();
            }

        });
    }

    /**
     * Clears all seventeen references so the fragment does not keep the destroyed view tree. The
     * fragment reaches this through ButterKnife.unbind in onDestroyView.
     */
    public void unbind(T target)
    {
        target.tvShareOrderId = null;
        target.tvCarInfoTime = null;
        target.tvShareOrderCarType = null;
        target.tvShareInfoStartAddr = null;
        target.tvShareInfoEndAddr = null;
        target.tvShareInfoSendPeopelName = null;
        target.tvShareInfoSendPhone = null;
        target.trCarInfoSendTel = null;
        target.tvShareInfoRicevePeopelName = null;
        target.trCarInfoRicevePeopelName = null;
        target.tvShareInfoRecivePhone = null;
        target.trCarInfoReciverTel = null;
        target.tvShareOrderStatus = null;
        target.trCarInfoReceiveOrderPeople = null;
        target.tvShareOrderCreateDate = null;
        target.trCarInfoReceiveOrderTel = null;
        target.tvShareOrderRecive = null;
    }
}
