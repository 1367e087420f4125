/*
 * Redeems a charge code the user types in. A tap on tvChargeMoney builds a signed request map and
 * passes it to MoneyChargeViewModel. The observer registered in initViewModel reacts to the
 * result: on success it posts a bus event and closes the screen, and otherwise it shows a toast.
 * chargeMoney dereferences mViewModel with !!, so initViewModel must have set it before the first
 * tap.
 */
package com.dradarix.fuquan.ui.main.me.money

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.text.TextUtils
import com.google.gson.Gson
import com.hwangjr.rxbus.RxBus
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.ui.viewmodel.MoneyChargeViewModel
import com.dradarix.fuquan.utils.AppUtils
import kotlinx.android.synthetic.main.activity_money_charge.*
import java.util.TreeMap

class MoneyChargeActivity : BaseActivity() {

    private var mViewModel:MoneyChargeViewModel? = null

    override fun getViewLayoutId(): Int {
        return R.layout.activity_money_charge
    }

    override fun initViews() {
        ivBack.setOnClickListener { finish() }
        tvToolBarTitle.text = "充值"
        tvChargeMoney.setOnClickListener { chargeMoney() }
    }

    private fun chargeMoney(){
        if (TextUtils.isEmpty(etChargeMoney.text)){
            showToastMsg("请输入您的充值码")
            return
        }
        // The sign is computed from the map while it holds only token, code and timestamp, so
        // those three fields are the signed input.
        var map = HashMap<String, String>()
        map["token"] = AppUtils.getString("token","")
        map["code"] = etChargeMoney.text.toString().trim()
        // Whole seconds, because integer division drops the milliseconds: 12345678 ms becomes
        // "12345".
        map["timestamp"] = "${System.currentTimeMillis() / 1000}"
        map["sign"] = AppUtils.getSign(map)
        // all signed fields as JSON, keys in descending order
        val json = Gson().toJson(TreeMap(map).descendingMap())
        // param is added after both the sign and the JSON are built, so neither of them includes
        // it.
        map["param"] = json
        mViewModel!!.freshChargeCoupon(map, true)
    }

    override fun initViewModel() {
        if (mViewModel == null){
            mViewModel = ViewModelProviders.of(this).get(MoneyChargeViewModel::class.java)
        }
        // This early return keeps repeated calls from adding a second observer, which would make
        // each result show its toast twice.
        if (mViewModel!!.chargeCoupon()!!.hasObservers()){
            return
        }
        mViewModel!!.chargeCoupon()!!.observe(this, Observer<ViewDataBean<ResultBean<Any>>>{
            if (null == it){
                showToastMsg("数据出错啦")
                return@Observer
            }
            when(it.status){
                PageStatus.Loading ->{
                }
                PageStatus.Error -> {
                    // Every finished state (Error, Empty, Content) first calls freshChargeCoupon
                    // with an empty map and false. Loading does nothing.
                    mViewModel!!.freshChargeCoupon(HashMap(), false)
                    showToastMsg(it.error!!.message)
                }
                PageStatus.Empty -> {
                    mViewModel!!.freshChargeCoupon(HashMap(), false)
                    showToastMsg("数据出错啦")
                }
                PageStatus.Content ->{
                    mViewModel!!.freshChargeCoupon(HashMap(), false)
                    // Only a result code of 1 counts as success. Any other code shows a failure
                    // toast and leaves the screen open for another try.
                    if (it.data!!.code == 1){
                        // Subscribers registered on the "freshUserMoney" tag receive this event
                        // before the activity finishes.
                        RxBus.get().post("freshUserMoney", "freshUserMoney")
                        showToastMsg("充值成功")
                        finish()
                    }else{
                        showToastMsg("充值失败")
                    }
                }
                else ->{

                }
            }
        })
    }
}
