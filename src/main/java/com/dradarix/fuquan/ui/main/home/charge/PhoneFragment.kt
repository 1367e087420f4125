/*
 * Lets the user pick a region, a carrier and either a money amount or a data amount, then opens
 * SearchWordActivity with those choices joined into one string. initViews sets up a three-column
 * grid backed by PhoneTypeAdapter and attaches every click listener; lazyLoad does nothing. The
 * fields selectSimType, selectMoney, selectPosition and selectLocation hold the current choices,
 * and the search button reads them. Switching between the money and data tabs refills the
 * adapter's list in place from moneyList or flowList and resets the selected index.
 */
package com.dradarix.fuquan.ui.main.home.charge

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager

import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.LazyFragment
import com.dradarix.fuquan.ui.adapter.PhoneTypeAdapter
import com.dradarix.fuquan.ui.dialog.BotLocationDialog
import com.dradarix.fuquan.ui.listener.OnClickListener
import com.dradarix.fuquan.ui.main.home.word.SearchWordActivity
import kotlinx.android.synthetic.main.fragment_phone.*

class PhoneFragment : LazyFragment() {
    // Carrier label added to the search string. It starts with the first button's value, and each
    // of the three carrier buttons overwrites it.
    private var selectSimType = "移动"
    // True while the money tab is active. It decides whether selectPosition indexes moneyList or
    // flowList. It also makes a tap on the already active tab do nothing.
    private var selectMoney = true
    // Index into whichever list the grid shows. It starts at 4, which is "100元" in moneyList.
    private var selectPosition = 4
    // Position reported by BotLocationDialog, used directly as an index into locationList. Its
    // default of 0 matches the first region.
    private var selectLocation = 0
    // Money amounts. The search reads them by index, and they are copied into the adapter when the
    // money tab is chosen again.
    private var moneyList = mutableListOf(
        "10元",
        "20元",
        "30元",
        "50元",
        "100元",
        "200元",
        "300元",
        "500元"
    )
    // Data amounts. Like moneyList it has eight entries, so the reset indexes 3 and 4 are valid in
    // either list.
    private var flowList = mutableListOf("100M", "300M", "500M", "1G", "2G", "3G", "5G", "10G")
    // Thirty regions, so selectLocation must stay within 0 to 29 when the search indexes this
    // list.
    private val locationList = mutableListOf(
        "北京", "天津", "上海", "重庆", "河北", "山西", "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽", "福建", "江西",
        "山东", "河南", "湖北", "湖南", "广东", "甘肃", "四川", "贵州", "海南", "云南", "陕西", "广西", "西藏", "宁夏",
        "新疆", "内蒙古"
    )

    override fun lazyLoad() {
    }

    override fun initViews() {
        initRecyclerView()
        initClickEvent()
    }

    // With three columns, the eight items fill rows of 3, 3 and 2. The adapter is given
    // selectPosition (4) as its initial highlight.
    private fun initRecyclerView() {
        mRecyclerView.layoutManager = GridLayoutManager(context, 3)
        // The adapter gets its own list, since it is cleared and refilled when switching tabs
        mRecyclerView.adapter = PhoneTypeAdapter(selectPosition, mutableListOf(
            "10元",
            "20元",
            "30元",
            "50元",
            "100元",
            "200元",
            "300元",
            "500元"
        ), object : OnClickListener{
            override fun click(position: Int, item: Any) {
                // Only the index is kept. The search button later turns it into text through
                // moneyList or flowList.
                selectPosition = position
            }
        })
    }

    private fun initClickEvent() {
        // Each carrier button sets the label, paints itself with the selected colour and
        // background, and paints the other two as normal, so exactly one carrier appears selected.
        tvSelectMobile.setOnClickListener {
            selectSimType = "移动"
            tvSelectMobile.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.act_charge_select_text_color
                )
            )
            tvSelectMobile.setBackgroundResource(R.drawable.fra_phone_type_select_bg)
            tvSelectUnicom.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.act_charge_normal_text_color
                )
            )
            tvSelectUnicom.setBackgroundResource(R.drawable.fra_phone_type_normal_bg)
            tvSelectTel.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.act_charge_normal_text_color
                )
            )
            tvSelectTel.setBackgroundResource(R.drawable.fra_phone_type_normal_bg)
        }
        tvSelectUnicom.setOnClickListener {
            selectSimType = "联通"
            tvSelectMobile.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.act_charge_normal_text_color
                )
            )
            tvSelectMobile.setBackgroundResource(R.drawable.fra_phone_type_normal_bg)
            tvSelectUnicom.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.act_charge_select_text_color
                )
            )
            tvSelectUnicom.setBackgroundResource(R.drawable.fra_phone_type_select_bg)
            tvSelectTel.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.act_charge_normal_text_color
                )
            )
            tvSelectTel.setBackgroundResource(R.drawable.fra_phone_type_normal_bg)
        }
        tvSelectTel.setOnClickListener {
            selectSimType = "电信"
            tvSelectMobile.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.act_charge_normal_text_color
                )
            )
            tvSelectMobile.setBackgroundResource(R.drawable.fra_phone_type_normal_bg)
            tvSelectUnicom.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.act_charge_normal_text_color
                )
            )
            tvSelectUnicom.setBackgroundResource(R.drawable.fra_phone_type_normal_bg)
            tvSelectTel.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.act_charge_select_text_color
                )
            )
            tvSelectTel.setBackgroundResource(R.drawable.fra_phone_type_select_bg)
        }

        // Acts only when coming from the data tab. It recolours the tab labels and reloads the
        // grid with money amounts.
        tvChargeMoney.setOnClickListener {
            if (!selectMoney) {
                selectMoney = true
                tvChargeMoney.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.act_charge_select_text_color
                    )
                )
                tvChargeFlow.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.act_charge_normal_text_color
                    )
                )
                // Setting both selectPosition and the adapter's currPosition to 4 keeps the
                // highlighted cell and the searched value the same. The list is cleared and
                // refilled in place, then notifyDataSetChanged redraws the grid.
                selectPosition = 4
                (mRecyclerView.adapter as PhoneTypeAdapter).currPosition = 4
                (mRecyclerView.adapter as PhoneTypeAdapter).list.clear()
                (mRecyclerView.adapter as PhoneTypeAdapter).list.addAll(moneyList)
                (mRecyclerView.adapter as PhoneTypeAdapter).notifyDataSetChanged()
            }
        }
        tvChargeFlow.setOnClickListener {
            if (selectMoney) {
                selectMoney = false
                tvChargeMoney.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.act_charge_normal_text_color
                    )
                )
                tvChargeFlow.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.act_charge_select_text_color
                    )
                )
                // On the data tab, index 3 resets the choice to "1G".
                selectPosition = 3
                (mRecyclerView.adapter as PhoneTypeAdapter).currPosition = 3
                (mRecyclerView.adapter as PhoneTypeAdapter).list.clear()
                (mRecyclerView.adapter as PhoneTypeAdapter).list.addAll(flowList)
                (mRecyclerView.adapter as PhoneTypeAdapter).notifyDataSetChanged()
            }
        }
        clSelectLocation.setOnClickListener {
            // The dialog returns the picked position and item. The item is cast to String and
            // shown in tvLocation, and the position is stored for the search.
            BotLocationDialog(context!!, R.style.DialogStyle, object : OnClickListener{
                override fun click(position: Int, item: Any) {
                    selectLocation = position
                    tvLocation.text = item as String
                }
            }).show()
        }
        tvGoSearch.setOnClickListener {
            // Joins region, carrier and amount with no separators. For example, the defaults give
            // locationList[0] + "移动" + moneyList[4], which is "北京移动100元".
            val builder = StringBuilder()
            builder.append(locationList[selectLocation])
            builder.append(selectSimType)
            if (selectMoney) {
                builder.append(moneyList[selectPosition])
            } else {
                builder.append(flowList[selectPosition])
            }
            val intent = Intent(context, SearchWordActivity::class.java)
            // The joined text goes in the "type" extra, and "charge" is set to true for
            // SearchWordActivity.
            intent.putExtra("type", builder.toString())
            intent.putExtra("charge", true)
            startActivity(intent)
        }
    }

    // Layout inflated for this fragment. It supplies the views that the synthetic imports refer
    // to.
    override fun getViewLayoutId() = R.layout.fragment_phone

}
