/*
 * Lets the user pick one of five video membership services and one of four subscription lengths,
 * then opens SearchWordActivity with the combined choice. Two string fields hold the current
 * picks. Each tap on a service row or a length option overwrites one field and repaints that
 * group, so only the tapped item shows the selected background and text colour. The search button
 * joins both fields into a "type" extra, adds a true "charge" flag and starts the activity. All
 * listeners are registered in initViews, so that call must come after the fragment's view exists.
 */
package com.dradarix.fuquan.ui.main.home.charge

import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.LazyFragment
import com.dradarix.fuquan.ui.main.home.word.SearchWordActivity

/**
 * Screen state lives only in selectVideo and selectMonth. The click listeners below are the only
 * code that changes those fields or the highlight colours.
 */
class VideoVipFragment : LazyFragment() {

    /**
     * Supplies the layout resource that LazyFragment inflates. Every R.id looked up in
     * initClickEvent must exist in fragment_video_vip, or findViewById returns null and the typed
     * access fails when a listener is set.
     */
    override fun getViewLayoutId(): Int {
        return R.layout.fragment_video_vip
    }

    override fun lazyLoad() {
    }

    /**
     * Holds the label of the service that is currently picked. It starts with the label that the
     * first service row's handler also assigns, so a search started without tapping any service
     * row sends that label.
     */
    private var selectVideo = "爱奇艺会员"
    /**
     * Holds the label of the subscription length that is currently picked. It starts as "1个月", the
     * same value the tvOneMonth handler assigns. The search therefore always sends a length, even
     * if the user never taps a length option.
     */
    private var selectMonth = "1个月"
    /**
     * Only wires the click handlers and loads no data. Each view!! inside throws if the fragment's
     * view has not been created yet.
     */
    override fun initViews() {
        initClickEvent()
    }

    /**
     * Registers ten click listeners in three groups. The five service rows form a single-choice
     * group, and the four length TextViews form a second single-choice group. The go-search button
     * reads the result of both groups. Each handler in a group repaints every member of that
     * group, not just the old and new items, so the group stays correct whatever the previous pick
     * was.
     */
    private fun initClickEvent() {
        // In every service handler, the tapped row gets fra_phone_rl_type_select_bg with
        // act_charge_select_text_color on its label. The other four rows get
        // fra_phone_rl_type_normal_bg with act_charge_video_vip_text_normal_color. Tapping the row
        // that is already selected repaints the same state again. The context!! calls throw if a
        // click arrives while the fragment is detached.
        view!!.findViewById<ConstraintLayout>(R.id.clIqiyi).setOnClickListener {
            selectVideo = "爱奇艺会员"
            view!!.findViewById<ConstraintLayout>(R.id.clIqiyi).setBackgroundResource(R.drawable.fra_phone_rl_type_select_bg)
            view!!.findViewById<TextView>(R.id.tvIqiyi).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_select_text_color))
            view!!.findViewById<ConstraintLayout>(R.id.clYouku).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvYouku).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clTencent).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvTencent).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clSouhu).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvSouhu).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clManguo).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvManguo).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
        }
        // Same pattern as the first row: this row gets the selected style and the other four are
        // reset to normal. The label stored here is what the search button later joins with the
        // chosen length.
        view!!.findViewById<ConstraintLayout>(R.id.clYouku).setOnClickListener {
            selectVideo = "优酷土豆会员"
            view!!.findViewById<ConstraintLayout>(R.id.clIqiyi).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvIqiyi).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clYouku).setBackgroundResource(R.drawable.fra_phone_rl_type_select_bg)
            view!!.findViewById<TextView>(R.id.tvYouku).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_select_text_color))
            view!!.findViewById<ConstraintLayout>(R.id.clTencent).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvTencent).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clSouhu).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvSouhu).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clManguo).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvManguo).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
        }
        // Same single-choice repaint for the third service row. If a new service row is added to
        // the layout, it must be added to all of these handlers, or it keeps its old highlight
        // when another row is picked.
        view!!.findViewById<ConstraintLayout>(R.id.clTencent).setOnClickListener {
            selectVideo = "腾讯视频会员"
            view!!.findViewById<ConstraintLayout>(R.id.clIqiyi).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvIqiyi).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clYouku).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvYouku).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clTencent).setBackgroundResource(R.drawable.fra_phone_rl_type_select_bg)
            view!!.findViewById<TextView>(R.id.tvTencent).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_select_text_color))
            view!!.findViewById<ConstraintLayout>(R.id.clSouhu).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvSouhu).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clManguo).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvManguo).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
        }
        // Same single-choice repaint for the fourth service row, storing its own label in
        // selectVideo.
        view!!.findViewById<ConstraintLayout>(R.id.clSouhu).setOnClickListener {
            selectVideo = "搜狐视频会员"
            view!!.findViewById<ConstraintLayout>(R.id.clIqiyi).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvIqiyi).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clYouku).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvYouku).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clTencent).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvTencent).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clSouhu).setBackgroundResource(R.drawable.fra_phone_rl_type_select_bg)
            view!!.findViewById<TextView>(R.id.tvSouhu).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_select_text_color))
            view!!.findViewById<ConstraintLayout>(R.id.clManguo).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvManguo).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
        }
        // Same single-choice repaint for the fifth service row. Only selectVideo changes, so any
        // length already picked stays in selectMonth.
        view!!.findViewById<ConstraintLayout>(R.id.clManguo).setOnClickListener {
            selectVideo = "芒果TV会员"
            view!!.findViewById<ConstraintLayout>(R.id.clIqiyi).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvIqiyi).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clYouku).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvYouku).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clTencent).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvTencent).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clSouhu).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvSouhu).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<ConstraintLayout>(R.id.clManguo).setBackgroundResource(R.drawable.fra_phone_rl_type_select_bg)
            view!!.findViewById<TextView>(R.id.tvManguo).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_select_text_color))
        }
        // The length options repeat the service-row pattern, but the targets are plain TextViews,
        // so background and text colour are set on the same view. This handler stores "1个月" and
        // highlights only tvOneMonth.
        view!!.findViewById<TextView>(R.id.tvOneMonth).setOnClickListener {
            selectMonth = "1个月"
            view!!.findViewById<TextView>(R.id.tvOneMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_select_bg)
            view!!.findViewById<TextView>(R.id.tvOneMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_select_text_color))
            view!!.findViewById<TextView>(R.id.tvThreeMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvThreeMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<TextView>(R.id.tvSixMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvSixMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<TextView>(R.id.tvTwelveMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvTwelveMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
        }
        // Stores "3个月" and makes tvThreeMonth the only highlighted length. The service choice in
        // selectVideo is untouched.
        view!!.findViewById<TextView>(R.id.tvThreeMonth).setOnClickListener {
            selectMonth = "3个月"
            view!!.findViewById<TextView>(R.id.tvOneMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvOneMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<TextView>(R.id.tvThreeMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_select_bg)
            view!!.findViewById<TextView>(R.id.tvThreeMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_select_text_color))
            view!!.findViewById<TextView>(R.id.tvSixMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvSixMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<TextView>(R.id.tvTwelveMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvTwelveMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
        }
        // Stores "6个月" and makes tvSixMonth the only highlighted length.
        view!!.findViewById<TextView>(R.id.tvSixMonth).setOnClickListener {
            selectMonth = "6个月"
            view!!.findViewById<TextView>(R.id.tvOneMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvOneMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<TextView>(R.id.tvThreeMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvThreeMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<TextView>(R.id.tvSixMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_select_bg)
            view!!.findViewById<TextView>(R.id.tvSixMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_select_text_color))
            view!!.findViewById<TextView>(R.id.tvTwelveMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvTwelveMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
        }
        // Stores "12个月" and makes tvTwelveMonth the only highlighted length. The four length
        // strings are the only values selectMonth can take.
        view!!.findViewById<TextView>(R.id.tvTwelveMonth).setOnClickListener {
            selectMonth = "12个月"
            view!!.findViewById<TextView>(R.id.tvOneMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvOneMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<TextView>(R.id.tvThreeMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvThreeMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<TextView>(R.id.tvSixMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
            view!!.findViewById<TextView>(R.id.tvSixMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_video_vip_text_normal_color))
            view!!.findViewById<TextView>(R.id.tvTwelveMonth).setBackgroundResource(R.drawable.fra_phone_rl_type_select_bg)
            view!!.findViewById<TextView>(R.id.tvTwelveMonth).setTextColor(ContextCompat.getColor(context!!, R.color.act_charge_select_text_color))
        }
        // Reads both fields when the button is tapped, so taps made after the activity starts do
        // not change the Intent that was sent.
        view!!.findViewById<TextView>(R.id.tvGoSearch).setOnClickListener {
            val tempVideo = selectVideo
            val tempMonth = selectMonth
            // The Intent is built from the fragment's context. It goes through the fragment's
            // startActivity, which throws if the fragment is not attached to a host.
            val intent = Intent(context, SearchWordActivity::class.java)
            // The "type" extra is a plain concatenation with no separator: service label followed
            // by length label. For example, keeping the default service and tapping tvSixMonth
            // sends the default label immediately followed by "6个月". A receiver that needs the
            // parts separately must split them itself.
            intent.putExtra("type", tempVideo + tempMonth)
            // "charge" is always true when this screen starts the search, so the receiving
            // activity can tell this entry path apart from other callers that do not set it.
            intent.putExtra("charge", true)
            startActivity(intent)
        }
    }
}
