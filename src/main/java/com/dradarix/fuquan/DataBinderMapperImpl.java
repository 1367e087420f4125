/*
 * Maps Android layout resource ids to the binding classes that wrap their inflated views, and maps
 * the tag strings stored on root views back to those resource ids. A layout id is first translated
 * through a sparse table into a local number from 1 to 45. That number selects a switch case,
 * which checks the root view's tag against the one string it expects before constructing the
 * binding. getLayoutId runs the reverse direction through a string-keyed map, and
 * convertBrIdToString names the numeric binding-variable ids. All tables are filled once in static
 * initializers and only read afterwards, and the tables and the switch must list the same layouts
 * with the same tag strings.
 */
package com.dradarix.fuquan;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dradarix.fuquan.databinding.ActMessageNoticeItemBindingImpl;
import com.dradarix.fuquan.databinding.ActTbGoodDetailItemBindingImpl;
import com.dradarix.fuquan.databinding.ActTbGoodInfoItemBindingImpl;
import com.dradarix.fuquan.databinding.ActivityChargeBindingImpl;
import com.dradarix.fuquan.databinding.ActivityCouponBindingImpl;
import com.dradarix.fuquan.databinding.ActivityGoodShareBindingImpl;
import com.dradarix.fuquan.databinding.ActivityGroupGoodsBindingImpl;
import com.dradarix.fuquan.databinding.ActivityLoginBindingImpl;
import com.dradarix.fuquan.databinding.ActivityMainBindingImpl;
import com.dradarix.fuquan.databinding.ActivityMessageBindingImpl;
import com.dradarix.fuquan.databinding.ActivityMoneyChargeBindingImpl;
import com.dradarix.fuquan.databinding.ActivityOrderBindingImpl;
import com.dradarix.fuquan.databinding.ActivityRegisterBindingImpl;
import com.dradarix.fuquan.databinding.ActivityRouterBindingImpl;
import com.dradarix.fuquan.databinding.ActivitySearchBindingImpl;
import com.dradarix.fuquan.databinding.ActivitySearchWordBindingImpl;
import com.dradarix.fuquan.databinding.ActivitySettingBindingImpl;
import com.dradarix.fuquan.databinding.ActivityShopWebViewBindingImpl;
import com.dradarix.fuquan.databinding.ActivitySplashBindingImpl;
import com.dradarix.fuquan.databinding.ActivityTaobaoGoodDetailBindingImpl;
import com.dradarix.fuquan.databinding.BotLocationItemBindingImpl;
import com.dradarix.fuquan.databinding.FraCouponItemBindingImpl;
import com.dradarix.fuquan.databinding.FraCouponNewItemBindingImpl;
import com.dradarix.fuquan.databinding.FraMyOrderItemBindingImpl;
import com.dradarix.fuquan.databinding.FraPhoneChargeItemBindingImpl;
import com.dradarix.fuquan.databinding.FraTaobaoOrderItemBindingImpl;
import com.dradarix.fuquan.databinding.FragmentCouponBindingImpl;
import com.dradarix.fuquan.databinding.FragmentHomeBindingImpl;
import com.dradarix.fuquan.databinding.FragmentHomeFirstBindingImpl;
import com.dradarix.fuquan.databinding.FragmentHomeOtherBindingImpl;
import com.dradarix.fuquan.databinding.FragmentMeBindingImpl;
import com.dradarix.fuquan.databinding.FragmentMessageBindingImpl;
import com.dradarix.fuquan.databinding.FragmentOrderBindingImpl;
import com.dradarix.fuquan.databinding.FragmentPhoneBindingImpl;
import com.dradarix.fuquan.databinding.FragmentQqBindingImpl;
import com.dradarix.fuquan.databinding.FragmentSearchBindingImpl;
import com.dradarix.fuquan.databinding.FragmentVideoVipBindingImpl;
import com.dradarix.fuquan.databinding.HomeFirstFraBannerItemBindingImpl;
import com.dradarix.fuquan.databinding.HomeFirstFraGoodLeftItemBindingImpl;
import com.dradarix.fuquan.databinding.HomeFirstFraGoodRightItemBindingImpl;
import com.dradarix.fuquan.databinding.HomeFirstFraPicTypeItemBindingImpl;
import com.dradarix.fuquan.databinding.HomeFirstFraTopTypeItemBindingImpl;
import com.dradarix.fuquan.databinding.HomeOtherFraTypeItemBindingImpl;
import com.dradarix.fuquan.databinding.ListPageListItemBindingImpl;
import com.dradarix.fuquan.databinding.SearchTypeItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding runtime's DataBinderMapper, whose overridden methods turn a layout id
 * plus inflated views into a ViewDataBinding. It holds no instance state; every lookup goes
 * through the static tables, so any two instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent
   * key. getDataBinder relies on that by treating any result not above 0 as a layout this mapper
   * does not know.
   */
  private static final int LAYOUT_ACTMESSAGENOTICEITEM = 1;

  /**
   * Each constant is used only as a switch label in getDataBinder and as a value in
   * INTERNAL_LAYOUT_ID_LOOKUP, so its number only has to be unique and positive. The values run
   * consecutively in alphabetical order of the layout names.
   */
  private static final int LAYOUT_ACTTBGOODDETAILITEM = 2;

  private static final int LAYOUT_ACTTBGOODINFOITEM = 3;

  private static final int LAYOUT_ACTIVITYCHARGE = 4;

  private static final int LAYOUT_ACTIVITYCOUPON = 5;

  private static final int LAYOUT_ACTIVITYGOODSHARE = 6;

  private static final int LAYOUT_ACTIVITYGROUPGOODS = 7;

  /**
   * For example, R.layout.activity_login is stored against this value 8, so getDataBinder called
   * with that layout id lands in the LAYOUT_ACTIVITYLOGIN case.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMESSAGE = 10;

  private static final int LAYOUT_ACTIVITYMONEYCHARGE = 11;

  private static final int LAYOUT_ACTIVITYORDER = 12;

  private static final int LAYOUT_ACTIVITYREGISTER = 13;

  private static final int LAYOUT_ACTIVITYROUTER = 14;

  private static final int LAYOUT_ACTIVITYSEARCH = 15;

  private static final int LAYOUT_ACTIVITYSEARCHWORD = 16;

  private static final int LAYOUT_ACTIVITYSETTING = 17;

  private static final int LAYOUT_ACTIVITYSHOPWEBVIEW = 18;

  private static final int LAYOUT_ACTIVITYSPLASH = 19;

  private static final int LAYOUT_ACTIVITYTAOBAOGOODDETAIL = 20;

  /**
   * Item layouts and screen layouts share one numbering; nothing in the mapper treats list-row
   * layouts differently from full screens.
   */
  private static final int LAYOUT_BOTLOCATIONITEM = 21;

  private static final int LAYOUT_FRACOUPONITEM = 22;

  private static final int LAYOUT_FRACOUPONNEWITEM = 23;

  private static final int LAYOUT_FRAMYORDERITEM = 24;

  private static final int LAYOUT_FRAPHONECHARGEITEM = 25;

  private static final int LAYOUT_FRATAOBAOORDERITEM = 26;

  private static final int LAYOUT_FRAGMENTCOUPON = 27;

  private static final int LAYOUT_FRAGMENTHOME = 28;

  private static final int LAYOUT_FRAGMENTHOMEFIRST = 29;

  private static final int LAYOUT_FRAGMENTHOMEOTHER = 30;

  private static final int LAYOUT_FRAGMENTME = 31;

  private static final int LAYOUT_FRAGMENTMESSAGE = 32;

  private static final int LAYOUT_FRAGMENTORDER = 33;

  private static final int LAYOUT_FRAGMENTPHONE = 34;

  private static final int LAYOUT_FRAGMENTQQ = 35;

  private static final int LAYOUT_FRAGMENTSEARCH = 36;

  private static final int LAYOUT_FRAGMENTVIDEOVIP = 37;

  private static final int LAYOUT_HOMEFIRSTFRABANNERITEM = 38;

  private static final int LAYOUT_HOMEFIRSTFRAGOODLEFTITEM = 39;

  private static final int LAYOUT_HOMEFIRSTFRAGOODRIGHTITEM = 40;

  private static final int LAYOUT_HOMEFIRSTFRAPICTYPEITEM = 41;

  private static final int LAYOUT_HOMEFIRSTFRATOPTYPEITEM = 42;

  private static final int LAYOUT_HOMEOTHERFRATYPEITEM = 43;

  private static final int LAYOUT_LISTPAGELISTITEM = 44;

  /**
   * The highest number, 45, equals the count of layouts handled here and the initial capacity
   * given to both lookup tables.
   */
  private static final int LAYOUT_SEARCHTYPEITEM = 45;

  /**
   * Translates R.layout resource ids, which are large values assigned by the resource build, into
   * the compact local numbers above so a switch can dispatch on them. A SparseIntArray stores the
   * int keys and values without boxing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Runs once when the class is initialized. A layout absent from this table gets no binding
    // from getDataBinder, which returns null for it instead of reaching any case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.act_message_notice_item, LAYOUT_ACTMESSAGENOTICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.act_tb_good_detail_item, LAYOUT_ACTTBGOODDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.act_tb_good_info_item, LAYOUT_ACTTBGOODINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_charge, LAYOUT_ACTIVITYCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_good_share, LAYOUT_ACTIVITYGOODSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_group_goods, LAYOUT_ACTIVITYGROUPGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_money_charge, LAYOUT_ACTIVITYMONEYCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_order, LAYOUT_ACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_router, LAYOUT_ACTIVITYROUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_search_word, LAYOUT_ACTIVITYSEARCHWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_shop_web_view, LAYOUT_ACTIVITYSHOPWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.activity_taobao_good_detail, LAYOUT_ACTIVITYTAOBAOGOODDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.bot_location_item, LAYOUT_BOTLOCATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fra_coupon_item, LAYOUT_FRACOUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fra_coupon_new_item, LAYOUT_FRACOUPONNEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fra_my_order_item, LAYOUT_FRAMYORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fra_phone_charge_item, LAYOUT_FRAPHONECHARGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fra_taobao_order_item, LAYOUT_FRATAOBAOORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fragment_home_first, LAYOUT_FRAGMENTHOMEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fragment_home_other, LAYOUT_FRAGMENTHOMEOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fragment_phone, LAYOUT_FRAGMENTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fragment_qq, LAYOUT_FRAGMENTQQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.fragment_video_vip, LAYOUT_FRAGMENTVIDEOVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.home_first_fra_banner_item, LAYOUT_HOMEFIRSTFRABANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.home_first_fra_good_left_item, LAYOUT_HOMEFIRSTFRAGOODLEFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.home_first_fra_good_right_item, LAYOUT_HOMEFIRSTFRAGOODRIGHTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.home_first_fra_pic_type_item, LAYOUT_HOMEFIRSTFRAPICTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.home_first_fra_top_type_item, LAYOUT_HOMEFIRSTFRATOPTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.home_other_fra_type_item, LAYOUT_HOMEOTHERFRATYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.list_page_list_item, LAYOUT_LISTPAGELISTITEM);
    // Last of 45 puts, one for each local constant, so every local number from 1 to 45 is stored
    // exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dradarix.fuquan.R.layout.search_type_item, LAYOUT_SEARCHTYPEITEM);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. It returns null when the
   * layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it never returns null: it
   * throws when the root tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId, including 0, yields 0 here from the SparseIntArray default, which skips
    // straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of unknown layouts need no tag at all.
      // Each case compares this tag against a fixed layout/<name>_0 string, and the same strings
      // are the keys of InnerLayoutIdLookup.
      final Object tag = view.getTag();
      // A null tag could never equal any case's string, so it is rejected up front with a
      // RuntimeException instead of reaching a case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. equals is called on the constant string, so a tag of
      // another type, such as an Integer, just fails the comparison instead of throwing
      // ClassCastException. On a match the case returns a new binding built from component and
      // view; on a mismatch it throws, so no case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTMESSAGENOTICEITEM: {
          // Only the exact suffix _0 is accepted; a tag such as layout/act_message_notice_item_1
          // reaches the throw below, with that value in the message.
          if ("layout/act_message_notice_item_0".equals(tag)) {
            return new ActMessageNoticeItemBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows whatever tag was
          // received, such as layout/activity_main_0 when a view of that layout is passed with
          // this layout's id.
          throw new IllegalArgumentException("The tag for act_message_notice_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTTBGOODDETAILITEM: {
          if ("layout/act_tb_good_detail_item_0".equals(tag)) {
            return new ActTbGoodDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tb_good_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTTBGOODINFOITEM: {
          if ("layout/act_tb_good_info_item_0".equals(tag)) {
            return new ActTbGoodInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tb_good_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARGE: {
          if ("layout/activity_charge_0".equals(tag)) {
            return new ActivityChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPON: {
          if ("layout/activity_coupon_0".equals(tag)) {
            return new ActivityCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSHARE: {
          if ("layout/activity_good_share_0".equals(tag)) {
            return new ActivityGoodShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_good_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPGOODS: {
          if ("layout/activity_group_goods_0".equals(tag)) {
            return new ActivityGroupGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_goods is invalid. Received: " + tag);
        }
        // Worked case: layoutId R.layout.activity_login maps to 8, the root tag must read
        // layout/activity_login_0, and the result is a new ActivityLoginBindingImpl. The same call
        // with a view tagged layout/activity_main_0 throws IllegalArgumentException naming
        // activity_login.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // The binding constructor receives the caller's component as passed; this method neither
        // checks it for null nor keeps a reference to it.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONEYCHARGE: {
          if ("layout/activity_money_charge_0".equals(tag)) {
            return new ActivityMoneyChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_money_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDER: {
          if ("layout/activity_order_0".equals(tag)) {
            return new ActivityOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTER: {
          if ("layout/activity_router_0".equals(tag)) {
            return new ActivityRouterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_router is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHWORD: {
          if ("layout/activity_search_word_0".equals(tag)) {
            return new ActivitySearchWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPWEBVIEW: {
          if ("layout/activity_shop_web_view_0".equals(tag)) {
            return new ActivityShopWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAOBAOGOODDETAIL: {
          if ("layout/activity_taobao_good_detail_0".equals(tag)) {
            return new ActivityTaobaoGoodDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_taobao_good_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTLOCATIONITEM: {
          if ("layout/bot_location_item_0".equals(tag)) {
            return new BotLocationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bot_location_item is invalid. Received: " + tag);
        }
        // fra_coupon_item and fra_coupon_new_item are separate layouts with local numbers 22 and
        // 23. Their tags differ, so a view of one is never bound as the other.
        case  LAYOUT_FRACOUPONITEM: {
          if ("layout/fra_coupon_item_0".equals(tag)) {
            return new FraCouponItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_coupon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRACOUPONNEWITEM: {
          if ("layout/fra_coupon_new_item_0".equals(tag)) {
            return new FraCouponNewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_coupon_new_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMYORDERITEM: {
          if ("layout/fra_my_order_item_0".equals(tag)) {
            return new FraMyOrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_my_order_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAPHONECHARGEITEM: {
          if ("layout/fra_phone_charge_item_0".equals(tag)) {
            return new FraPhoneChargeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_phone_charge_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRATAOBAOORDERITEM: {
          if ("layout/fra_taobao_order_item_0".equals(tag)) {
            return new FraTaobaoOrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_taobao_order_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPON: {
          if ("layout/fragment_coupon_0".equals(tag)) {
            return new FragmentCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
        }
        // fragment_home, fragment_home_first and fragment_home_other are distinct entries. equals
        // compares the whole string, so the tag layout/fragment_home_first_0 is rejected here even
        // though it begins with this layout's name.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFIRST: {
          if ("layout/fragment_home_first_0".equals(tag)) {
            return new FragmentHomeFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_first is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEOTHER: {
          if ("layout/fragment_home_other_0".equals(tag)) {
            return new FragmentHomeOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_other is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDER: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new FragmentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONE: {
          if ("layout/fragment_phone_0".equals(tag)) {
            return new FragmentPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQQ: {
          if ("layout/fragment_qq_0".equals(tag)) {
            return new FragmentQqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOVIP: {
          if ("layout/fragment_video_vip_0".equals(tag)) {
            return new FragmentVideoVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFIRSTFRABANNERITEM: {
          if ("layout/home_first_fra_banner_item_0".equals(tag)) {
            return new HomeFirstFraBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_first_fra_banner_item is invalid. Received: " + tag);
        }
        // The left and right good items have separate tags and binding classes. A view must carry
        // the tag of the exact side whose layout id is passed, or the call throws.
        case  LAYOUT_HOMEFIRSTFRAGOODLEFTITEM: {
          if ("layout/home_first_fra_good_left_item_0".equals(tag)) {
            return new HomeFirstFraGoodLeftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_first_fra_good_left_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFIRSTFRAGOODRIGHTITEM: {
          if ("layout/home_first_fra_good_right_item_0".equals(tag)) {
            return new HomeFirstFraGoodRightItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_first_fra_good_right_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFIRSTFRAPICTYPEITEM: {
          if ("layout/home_first_fra_pic_type_item_0".equals(tag)) {
            return new HomeFirstFraPicTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_first_fra_pic_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFIRSTFRATOPTYPEITEM: {
          if ("layout/home_first_fra_top_type_item_0".equals(tag)) {
            return new HomeFirstFraTopTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_first_fra_top_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEOTHERFRATYPEITEM: {
          if ("layout/home_other_fra_type_item_0".equals(tag)) {
            return new HomeOtherFraTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_other_fra_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTPAGELISTITEM: {
          if ("layout/list_page_list_item_0".equals(tag)) {
            return new ListPageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_page_list_item is invalid. Received: " + tag);
        }
        // Last case, for local number 45. The table holds only the values 1 to 45, each with a
        // case, so every positive lookup result is handled inside the switch.
        case  LAYOUT_SEARCHTYPEITEM: {
          if ("layout/search_type_item_0".equals(tag)) {
            return new SearchTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_type_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts this mapper does not know; a known layout either returns a binding
    // or throws inside the switch.
    return null;
  }

  /**
   * Variant for a layout whose inflation produced several root views, as with a merge root. A null
   * or empty array returns null before any lookup, so views[0] is never read from an empty array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method: an unknown layout skips the tag read and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws here, even though no case follows the
      // check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every layout known to the mapper this method returns null
      // after the tag check. None of the 45 layouts is bound through this multi-view path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a layout/<name>_0 string into the matching
   * R.layout id. For example, layout/fragment_me_0 returns R.layout.fragment_me, and passing that
   * id to getDataBinder selects local number 31.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the map lookup. The result 0 is the same as for an unknown tag, so
    // callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag, and that is mapped to 0 before unboxing, so no
    // NullPointerException can come from the conversion to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding-variable id. Only ids 0 to 3 are registered; any other id returns null from
   * SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns other mappers the data binding runtime can consult in addition to this one. Here that
   * is a single mapper from the data binding library's base adapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance and a new list are created on every call; nothing is cached.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-name table. As a nested class, its static block runs only when
   * convertBrIdToString first touches sKeys, not when the outer mapper is loaded.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to _all, and ids 1 to 3 map to the variable names good, clickListener and
      // pageTipBean. These numbers are the keys convertBrIdToString receives.
      sKeys.put(0, "_all");
      sKeys.put(1, "good");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "pageTipBean");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId; like InnerBrLookup, it is initialized
   * only on first use. Its keys must match the string literals compared in getDataBinder exactly,
   * or getLayoutId and getDataBinder would disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by String, so a HashMap is used rather than a sparse array. Initial capacity 45 rounds
     * up to a 64-slot table with a threshold of 48 at the default load factor, so the 45 puts
     * never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each entry pairs a tag with its resource id, which is the key of
      // INTERNAL_LAYOUT_ID_LOOKUP. Chaining the two, layout/act_message_notice_item_0 gives
      // R.layout.act_message_notice_item, which gives local number 1.
      sKeys.put("layout/act_message_notice_item_0", com.dradarix.fuquan.R.layout.act_message_notice_item);
      sKeys.put("layout/act_tb_good_detail_item_0", com.dradarix.fuquan.R.layout.act_tb_good_detail_item);
      sKeys.put("layout/act_tb_good_info_item_0", com.dradarix.fuquan.R.layout.act_tb_good_info_item);
      sKeys.put("layout/activity_charge_0", com.dradarix.fuquan.R.layout.activity_charge);
      sKeys.put("layout/activity_coupon_0", com.dradarix.fuquan.R.layout.activity_coupon);
      sKeys.put("layout/activity_good_share_0", com.dradarix.fuquan.R.layout.activity_good_share);
      sKeys.put("layout/activity_group_goods_0", com.dradarix.fuquan.R.layout.activity_group_goods);
      sKeys.put("layout/activity_login_0", com.dradarix.fuquan.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.dradarix.fuquan.R.layout.activity_main);
      sKeys.put("layout/activity_message_0", com.dradarix.fuquan.R.layout.activity_message);
      sKeys.put("layout/activity_money_charge_0", com.dradarix.fuquan.R.layout.activity_money_charge);
      sKeys.put("layout/activity_order_0", com.dradarix.fuquan.R.layout.activity_order);
      sKeys.put("layout/activity_register_0", com.dradarix.fuquan.R.layout.activity_register);
      sKeys.put("layout/activity_router_0", com.dradarix.fuquan.R.layout.activity_router);
      sKeys.put("layout/activity_search_0", com.dradarix.fuquan.R.layout.activity_search);
      sKeys.put("layout/activity_search_word_0", com.dradarix.fuquan.R.layout.activity_search_word);
      sKeys.put("layout/activity_setting_0", com.dradarix.fuquan.R.layout.activity_setting);
      sKeys.put("layout/activity_shop_web_view_0", com.dradarix.fuquan.R.layout.activity_shop_web_view);
      sKeys.put("layout/activity_splash_0", com.dradarix.fuquan.R.layout.activity_splash);
      sKeys.put("layout/activity_taobao_good_detail_0", com.dradarix.fuquan.R.layout.activity_taobao_good_detail);
      sKeys.put("layout/bot_location_item_0", com.dradarix.fuquan.R.layout.bot_location_item);
      sKeys.put("layout/fra_coupon_item_0", com.dradarix.fuquan.R.layout.fra_coupon_item);
      sKeys.put("layout/fra_coupon_new_item_0", com.dradarix.fuquan.R.layout.fra_coupon_new_item);
      sKeys.put("layout/fra_my_order_item_0", com.dradarix.fuquan.R.layout.fra_my_order_item);
      sKeys.put("layout/fra_phone_charge_item_0", com.dradarix.fuquan.R.layout.fra_phone_charge_item);
      sKeys.put("layout/fra_taobao_order_item_0", com.dradarix.fuquan.R.layout.fra_taobao_order_item);
      sKeys.put("layout/fragment_coupon_0", com.dradarix.fuquan.R.layout.fragment_coupon);
      sKeys.put("layout/fragment_home_0", com.dradarix.fuquan.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_first_0", com.dradarix.fuquan.R.layout.fragment_home_first);
      sKeys.put("layout/fragment_home_other_0", com.dradarix.fuquan.R.layout.fragment_home_other);
      sKeys.put("layout/fragment_me_0", com.dradarix.fuquan.R.layout.fragment_me);
      sKeys.put("layout/fragment_message_0", com.dradarix.fuquan.R.layout.fragment_message);
      sKeys.put("layout/fragment_order_0", com.dradarix.fuquan.R.layout.fragment_order);
      sKeys.put("layout/fragment_phone_0", com.dradarix.fuquan.R.layout.fragment_phone);
      sKeys.put("layout/fragment_qq_0", com.dradarix.fuquan.R.layout.fragment_qq);
      sKeys.put("layout/fragment_search_0", com.dradarix.fuquan.R.layout.fragment_search);
      sKeys.put("layout/fragment_video_vip_0", com.dradarix.fuquan.R.layout.fragment_video_vip);
      sKeys.put("layout/home_first_fra_banner_item_0", com.dradarix.fuquan.R.layout.home_first_fra_banner_item);
      sKeys.put("layout/home_first_fra_good_left_item_0", com.dradarix.fuquan.R.layout.home_first_fra_good_left_item);
      sKeys.put("layout/home_first_fra_good_right_item_0", com.dradarix.fuquan.R.layout.home_first_fra_good_right_item);
      sKeys.put("layout/home_first_fra_pic_type_item_0", com.dradarix.fuquan.R.layout.home_first_fra_pic_type_item);
      sKeys.put("layout/home_first_fra_top_type_item_0", com.dradarix.fuquan.R.layout.home_first_fra_top_type_item);
      sKeys.put("layout/home_other_fra_type_item_0", com.dradarix.fuquan.R.layout.home_other_fra_type_item);
      sKeys.put("layout/list_page_list_item_0", com.dradarix.fuquan.R.layout.list_page_list_item);
      // Last of 45 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. Every tag is
      // distinct, so no put overwrites an earlier one.
      sKeys.put("layout/search_type_item_0", com.dradarix.fuquan.R.layout.search_type_item);
    }
  }
}
