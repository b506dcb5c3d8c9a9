/*
 * Walks through the fee payment screens by clicking their rows and buttons and reading which
 * activity each click starts. It also checks the quarter picker and the selection and toggle
 * icons. No member signs in, so each screen works only from its layout and the intent that starts
 * it. The image helper reads back the drawable resource an ImageView was built from, which is how
 * selected and unselected states are told apart.
 */
package com.yf.property.owner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.yf.property.owner.ui.BillRecordActivity;
import com.yf.property.owner.ui.BillTypeActivity;
import com.yf.property.owner.ui.PayOrderActivity;
import com.yf.property.owner.ui.PaymentWaterActivity;
import com.yf.property.owner.ui.PrepayActivity;
import com.yf.property.owner.ui.PrestorePayActivity;
import com.yf.property.owner.ui.PropertyPayActivity;
import com.yf.property.owner.ui.PropertyPrepayActivity;
import com.yf.property.owner.ui.PropertyPrepayYear;
import com.yf.property.owner.ui.RoomPayType;
import com.yf.property.owner.view.ScrollerNumberPicker;

import org.junit.Test;

/** The property fee screens (issue 8), reached by Intent: no server calls. */
public class NoticeFeeTest extends AppTest {

    /**
     * getCreatedFromResId returns the resource id the drawable was made from; comparing it with
     * R.drawable ids shows which icon is on screen.
     */
    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void propertyFeeChoosesQuartersAndPaysThroughTheOrderScreen() {
        RoomPayType types = start(RoomPayType.class);
        click(types, R.id.rl_type_property);
        PropertyPayActivity pay = follow(types, PropertyPayActivity.class);

        click(pay, R.id.tv_property_choice_quarter);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_quarter_list).getVisibility());
        ((ScrollerNumberPicker) pay.findViewById(R.id.id_quarter_select)).setDefault(3);
        click(pay, R.id.tv_quarter_submit);
        assertEquals("6个季度", text(pay, R.id.tv_property_choice_quarter));
        // Confirming also hides the picker list.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_quarter_list).getVisibility());

        click(pay, R.id.tv_property_submit);
        PayOrderActivity order = follow(pay, PayOrderActivity.class);
        // The two payment rows exclude each other: choosing one shows it as selected and the other
        // as unselected, in either order.
        click(order, R.id.rl_pay_zfb);
        assertEquals(R.drawable.img_pay_no, image(order, R.id.iv_pay_wx_state));
        assertEquals(R.drawable.img_pay_select, image(order, R.id.iv_pay_zfb_state));
        click(order, R.id.rl_pay_wx);
        assertEquals(R.drawable.img_pay_select, image(order, R.id.iv_pay_wx_state));
        assertEquals(R.drawable.img_pay_no, image(order, R.id.iv_pay_zfb_state));

        // The bill records open from the property screen's right toolbar item.
        click(pay, R.id.tool_bar_right);
        follow(pay, BillRecordActivity.class);
    }

    @Test
    public void eachFeeRowOpensItsScreen() {
        RoomPayType types = start(RoomPayType.class);
        // The two arrays pair by index, each row with the screen it must start; the car and
        // prestore rows open the same screen as the property row.
        int[] rows = {R.id.rl_type_water, R.id.rl_type_electric, R.id.rl_type_property, R.id.rl_type_car,
                R.id.rl_type_prestore, R.id.tv_sdf};
        Class<?>[] screens = {PaymentWaterActivity.class, PrepayActivity.class, PropertyPayActivity.class,
                PropertyPayActivity.class, PropertyPayActivity.class, PropertyPrepayYear.class};
        for (int i = 0; i < rows.length; i++) {
            click(types, rows[i]);
            // getNextStartedActivity takes the intent off the queue, so each pass of the loop
            // reads the screen started by its own click.
            assertEquals(screens[i].getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Each screen's submit opens the order; those with a "详单" text open the bill records. */
    @Test
    public void eachFeeScreenSubmitsToTheOrderAndShowsItsBills() {
        // Each entry holds the screen class, its submit button id, and whether its toolbar shows
        // the bill link. The yearly property screen has no such link, so its toolbar is not
        // checked.
        Object[][] screens = {
                {PaymentWaterActivity.class, R.id.tv_water_submit, true},
                {PrepayActivity.class, R.id.tv_prepay_submit, true},
                {PropertyPrepayYear.class, R.id.tv_property_prepay_year_submit, false},
                {PropertyPrepayActivity.class, R.id.tv_property_prepay_submit, true},
                {PrestorePayActivity.class, R.id.tv_prestore_submit, true}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<Activity>) s[0]);
            click(screen, (Integer) s[1]);
            follow(screen, PayOrderActivity.class);
            if ((Boolean) s[2]) {
                assertEquals("详单", text(screen, R.id.tool_bar_right));
                click(screen, R.id.tool_bar_right);
                follow(screen, BillRecordActivity.class);
            }
        }
    }

    @Test
    public void quarterPickerConfirmsItsDefaultAndExitKeepsTheChoice() {
        PropertyPrepayActivity prepay = start(PropertyPrepayActivity.class);
        click(prepay, R.id.tv_property_prepay_choice_quarter);
        // Confirming without moving the picker applies its initial choice, 4 quarters.
        click(prepay, R.id.tv_quarter_submit);
        assertEquals("4个季度", text(prepay, R.id.tv_property_prepay_choice_quarter));

        click(prepay, R.id.tv_property_prepay_choice_quarter);
        ((ScrollerNumberPicker) prepay.findViewById(R.id.id_quarter_select)).setDefault(0);
        click(prepay, R.id.tv_quarter_exit);
        assertEquals(View.GONE, prepay.findViewById(R.id.ll_quarter_list).getVisibility());
        assertEquals("4个季度", text(prepay, R.id.tv_property_prepay_choice_quarter));
    }

    @Test
    public void billTypesOpenTheBillRowsWhoseDetailOpensAndClosesOnATap() {
        BillTypeActivity types = start(BillTypeActivity.class);
        click(types, R.id.rl_bill_water);
        click(types, R.id.rl_bill_electric);
        // Both earlier taps each started the records screen, and their intents are read back in
        // click order.
        assertEquals(BillRecordActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BillRecordActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        click(types, R.id.rl_bill_property);
        BillRecordActivity bills = follow(types, BillRecordActivity.class);

        ListView list = (ListView) bills.findViewById(R.id.lv_bill_record);
        // The property records list three rows as soon as the screen starts, with no waiting.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        View detail = row.findViewById(R.id.ll_bill_detail);
        ImageView arrow = (ImageView) row.findViewById(R.id.iv_bill);
        assertEquals(View.GONE, detail.getVisibility());
        // Each tap on the row header toggles the detail and swaps the arrow between the up and
        // down drawables.
        row.findViewById(R.id.rl_bill).performClick();
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(R.drawable.img_bill_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.rl_bill).performClick();
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(R.drawable.img_bill_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }
}
