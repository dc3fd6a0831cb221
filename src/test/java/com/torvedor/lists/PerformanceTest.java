/*
 * Tests the performance statistics of the account that logs in before each test. The covered
 * screens are the month and day figures, the detail lists behind them, the order card for a late
 * contact, and the appeal form. Each fragment is opened in CommonActivity with a Bundle: "from"
 * values such as "mcar" or "dtime" pick the list, and "date" gives the month or day. The month and
 * day are picked in a TimePickerDialog fragment found by its tag, and its DatePicker is found by
 * walking the dialog's views. Clicks that open another screen are checked through the started
 * intent's fragment name and arguments.
 */
package com.torvedor.lists;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.entity.StatisticsDetailBean;
import com.torvedor.fragment.AppealFragment;
import com.torvedor.fragment.PerformanceStatisticsDetailsFragment;
import com.torvedor.fragment.PerformanceStatisticsNewFragment;
import com.torvedor.fragment.ThreeMinutesNoContactFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: performance statistics of driver 104 (June 2017: three orders, one late departure, one not departed). */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTest extends ListScreens {

    @Before
    public void login() throws Exception {
        TestSupport.login("13800000004", "123456");
    }

    /**
     * Opens a statistics detail list for the given kind and date, with has_title set to false as
     * the other screens in this class use.
     */
    private CommonActivity details(String from, String date) throws Exception {
        Bundle args = args("from", from, "date", date);
        args.putBoolean("has_title", false);
        return open(PerformanceStatisticsDetailsFragment.class, args);
    }

    @Test
    public void monthFiguresOfThePickedMonth() throws Exception {
        Bundle noTitle = new Bundle();
        noTitle.putBoolean("has_title", false);
        CommonActivity stats = open(PerformanceStatisticsNewFragment.class, noTitle);
        // Before any query the time figure shows 0 minutes.
        assertEquals("0分钟", text(stats, R.id.item_time));

        stats.findViewById(R.id.btn_month_qurey).performClick();
        // Idling lets the picker fragment be added and its dialog be created, so the tag lookup
        // below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ((TimePickerDialog) stats.getSupportFragmentManager()
                .findFragmentByTag("year_month")).getDialog();
        // DatePicker months count from zero, so 5 is June, and the month label below reads
        // "2017-06".
        datePicker(picker.getWindow().getDecorView()).updateDate(2017, 5, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2017-06", text(stats, R.id.tv_moth));

        stats.findViewById(R.id.btn_tongji_query).performClick();
        // The query result arrives asynchronously; the time figure changing to 29 minutes marks it
        // loaded.
        TestSupport.waitUntil(() -> "29分钟".equals(text(stats, R.id.item_time)));
        assertEquals("0%", text(stats, R.id.item_click));
        assertEquals("2次", text(stats, R.id.item_second));
        assertEquals("2次", text(stats, R.id.item_send_car_month));

        stats.findViewById(R.id.btn_tongji_month).performClick();
        // The month details button passes "mcar" and the month picked above.
        Bundle details = started(stats).getBundleExtra("common_args");
        assertEquals("mcar", details.getString("from"));
        assertEquals("2017-06", details.getString("date"));
    }

    @Test
    public void dayPickerClosedWithoutADateKeepsTheMonthFigures() throws Exception {
        Bundle noTitle = new Bundle();
        noTitle.putBoolean("has_title", false);
        CommonActivity stats = open(PerformanceStatisticsNewFragment.class, noTitle);
        stats.findViewById(R.id.btn_day_qurey).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ((TimePickerDialog) stats.getSupportFragmentManager().findFragmentByTag("year_month_day"))
                .getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        stats.findViewById(R.id.btn_tongji_query).performClick();
        View loading = stats.findViewById(com.telvadex.android.R.id.hp_loading);
        // The loading view turning GONE marks the end of the query; only then is the day row
        // checked.
        TestSupport.waitUntil(() -> loading.getVisibility() == View.GONE);
        // With no day picked, the day figures row stays hidden.
        assertEquals(View.GONE, stats.findViewById(R.id.rl_send_car_day).getVisibility());
    }

    private static String text(CommonActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first DatePicker under view, or null if there is none;
     * the loop test stops at once when view is not a ViewGroup, which guards the cast.
     */
    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void monthDeparturesListTheFailedOrdersAndLeadToAnAppeal() throws Exception {
        CommonActivity month = details("mcar", "2017-06");
        String shown = screen(month);
        assertTrue(shown.contains("L170601022"));
        assertTrue(shown.contains("备注: 接单后8分钟发车"));
        ListView list = (ListView) month.findViewById(R.id.lv_details_orders);
        // The second row's note is "未发车", read from the adapter's bean rather than the screen.
        assertEquals("未发车", ((StatisticsDetailBean.DataBean) list.getAdapter().getItem(1)).getNote());

        // Tapping a failed order opens the appeal form for the same month.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent appeal = started(month);
        assertEquals(AppealFragment.class.getName(), appeal.getStringExtra("common_fragment"));
        assertEquals("2017-06", appeal.getBundleExtra("common_args").getString("date"));
    }

    @Test
    public void dayContactShowsTheOneLateCall() throws Exception {
        String shown = screen(details("dtime", "2017-06-01"));
        assertTrue(shown.contains("通话时间: 2017-06-01 14:06:00"));
        assertTrue(shown.contains("备注: 客户车辆在地下二层"));
    }

    @Test
    public void lateContactOfTheMonthOpensTheOrderCard() throws Exception {
        CommonActivity month = details("mtime", "2017-06");
        ListView list = (ListView) month.findViewById(R.id.lv_details_orders);
        screen(month);
        // Reading the screen lays out the list, so the count and getChildAt(0) see its rows.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent card = started(month);
        assertEquals(ThreeMinutesNoContactFragment.class.getName(), card.getStringExtra("common_fragment"));
        // The started card is shown so its texts can be read: the order number and the plate from
        // the list row.
        String shown = screen(show(card));
        assertTrue(shown.contains("订单编号: L170601022"));
        assertTrue(shown.contains("粤A02222"));
    }

    @Test
    public void noContactCardNamesItsErrorType() throws Exception {
        Bundle args = new Bundle();
        // With an empty bean, the error-type label cannot come from the data; the card sets it
        // itself.
        args.putSerializable("data", new StatisticsDetailBean.DataBean());
        assertEquals("三分钟未联系客户", text(open(ThreeMinutesNoContactFragment.class, args), R.id.tv_error_type));
    }

    @Test
    public void dayWithoutOrdersShowsAllGood() throws Exception {
        CommonActivity day = details("dcar", "2017-06-03");
        // 2017-06-03 has no failing orders, so the list shows the all-good text.
        assertTrue(screen(day).contains("表现良好, 没有不合格的订单"));
    }

    @Test
    public void appealNeedsAReasonAndIsTakenOncePerDate() throws Exception {
        CommonActivity appeal = open(AppealFragment.class, args("date", "2017-06-01"));
        // An empty reason is refused at once, with no request.
        appeal.findViewById(R.id.btn_appeal_submit).performClick();
        assertEquals("请填写申诉理由", ShadowToast.getTextOfLatestToast());

        ((EditText) appeal.findViewById(R.id.et_appeal_content)).setText("客户要求改约时间");
        appeal.findViewById(R.id.btn_appeal_submit).performClick();
        // A successful submission finishes the form.
        TestSupport.waitUntil(appeal::isFinishing);
        assertEquals("申诉已提交", ShadowToast.getTextOfLatestToast());

        CommonActivity again = open(AppealFragment.class, args("date", "2017-06-01"));
        ((EditText) again.findViewById(R.id.et_appeal_content)).setText("再次申诉");
        again.findViewById(R.id.btn_appeal_submit).performClick();
        // A second appeal for the same date is turned down by the server, whose message arrives
        // asynchronously.
        TestSupport.waitUntil(() -> "该日期已提交过申诉, 请等待处理".equals(ShadowToast.getTextOfLatestToast()));
    }
}
