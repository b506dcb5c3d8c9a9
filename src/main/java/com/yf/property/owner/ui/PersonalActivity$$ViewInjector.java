/*
 * Binds the seventeen views of PersonalActivity to its fields and later releases them. inject
 * looks each view up in source by resource id and casts it to the field's type. reset sets every
 * one of those fields back to null. Each lookup is independent, so the order of the lines does not
 * matter, but every id must exist in the layout or injection fails.
 */
package com.yf.property.owner.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;
import com.yf.property.owner.view.CircleImageView;

public class PersonalActivity$$ViewInjector
{
  public static void inject( ButterKnife.Finder finder, PersonalActivity target, Object source )
  {
    // The cast matches the field's declared CircleImageView type, so the view with this id in the
    // layout must be of that class or the cast throws.
    target.mPersonalHead = (CircleImageView) finder.findRequiredView( source, R.id.iv_personal_head, "field 'mPersonalHead'" );
    target.mPersonalEdit = (ImageView) finder.findRequiredView( source, R.id.iv_personal_edit, "field 'mPersonalEdit'" );
    target.myIntegral = (TextView) finder.findRequiredView( source, R.id.tv_my_integral, "field 'myIntegral'" );
    target.mPersonalName = (TextView) finder.findRequiredView( source, R.id.tv_personal_name, "field 'mPersonalName'" );
    target.mPersonalRz = (TextView) finder.findRequiredView( source, R.id.tv_personal_rz, "field 'mPersonalRz'" );
    // Several ids name RelativeLayout rows rather than text views, and these rows serve as the
    // clickable entries. Changing their type in the layout requires changing the cast and the
    // field together.
    target.mPersonalAddress = (RelativeLayout) finder.findRequiredView( source, R.id.rl_personal_address, "field 'mPersonalAddress'" );
    target.mPersonalCname = (TextView) finder.findRequiredView( source, R.id.tv_personal_cname, "field 'mPersonalCname'" );
    target.mPersonalRoom = (TextView) finder.findRequiredView( source, R.id.tv_personal_room, "field 'mPersonalRoom'" );
    target.mPersonalPay = (RelativeLayout) finder.findRequiredView( source, R.id.rl_personal_pay, "field 'mPersonalPay'" );
    target.mPersonalComplain = (RelativeLayout) finder.findRequiredView( source, R.id.rl_personal_complain, "field 'mPersonalComplain'" );
    target.mPersonalRepair = (RelativeLayout) finder.findRequiredView( source, R.id.rl_personal_repair, "field 'mPersonalRepair'" );
    target.mPersonalMedical = (RelativeLayout) finder.findRequiredView( source, R.id.rl_personal_medical, "field 'mPersonalMedical'" );
    target.mPersonalVisit = (RelativeLayout) finder.findRequiredView( source, R.id.rl_personal_visit, "field 'mPersonalVisit'" );
    target.mPersonalGroup = (RelativeLayout) finder.findRequiredView( source, R.id.rl_personal_group, "field 'mPersonalGroup'" );
    target.mPersonalCommunity = (RelativeLayout) finder.findRequiredView( source, R.id.rl_personal_community, "field 'mPersonalCommunity'" );
    target.mPersonalIntegral = (RelativeLayout) finder.findRequiredView( source, R.id.rl_personal_integral, "field 'mPersonalIntegral'" );
    target.mPersonalCollect = (RelativeLayout) finder.findRequiredView( source, R.id.rl_personal_collect, "field 'mPersonalCollect'" );
  }

  /**
   * After reset, any use of these fields before a new inject sees null.
   */
  public static void reset( PersonalActivity target )
  {
    target.mPersonalHead = null;
    target.mPersonalEdit = null;
    target.myIntegral = null;
    target.mPersonalName = null;
    target.mPersonalRz = null;
    target.mPersonalAddress = null;
    target.mPersonalCname = null;
    target.mPersonalRoom = null;
    target.mPersonalPay = null;
    target.mPersonalComplain = null;
    target.mPersonalRepair = null;
    target.mPersonalMedical = null;
    target.mPersonalVisit = null;
    target.mPersonalGroup = null;
    target.mPersonalCommunity = null;
    target.mPersonalIntegral = null;
    target.mPersonalCollect = null;
  }
}
