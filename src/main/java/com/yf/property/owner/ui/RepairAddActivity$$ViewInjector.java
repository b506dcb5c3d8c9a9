/*
 * Binds the nine views of the RepairAddActivity repair form for ButterKnife: the room text, the
 * repair type row and label, the content editor, three photo slots, the staff label and the staff
 * list. Each view is looked up with findRequiredView, so a layout that lacks one of these ids
 * fails during inject with the quoted field name. Each cast must match the field's declared type,
 * and reset sets all nine fields back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;
import com.yf.property.owner.view.NoScrollListview;

public class RepairAddActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.RepairAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_repair_room, "field 'mRepairRoom'");
    target.mRepairRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_repair_type, "field 'mRepairTypeLayout'");
    target.mRepairTypeLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_repair_type, "field 'mRepairType'");
    target.mRepairType = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_repair_content, "field 'mRepairContent'");
    target.mRepairContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_repair_img_one, "field 'mImgOne'");
    target.mImgOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_repair_img_two, "field 'mImgTwo'");
    target.mImgTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_repair_img_three, "field 'mImgThree'");
    target.mImgThree = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_staff, "field 'mRepairStaff'");
    target.mRepairStaff = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_repair_personal, "field 'mPersonalList'");
    // The staff list is cast to the app's own NoScrollListview, so the layout must use that view
    // class for this id.
    target.mPersonalList = (NoScrollListview) view;
  }

  public static void reset(com.yf.property.owner.ui.RepairAddActivity target) {
    target.mRepairRoom = null;
    target.mRepairTypeLayout = null;
    target.mRepairType = null;
    target.mRepairContent = null;
    target.mImgOne = null;
    target.mImgTwo = null;
    target.mImgThree = null;
    target.mRepairStaff = null;
    target.mPersonalList = null;
  }
}
