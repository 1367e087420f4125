/*
 * Builds a product share poster for the item passed in the launching intent, and lets the user
 * save it to the gallery, copy its text or send it to WeChat. initViews reads the item into
 * goodBean, sizes the poster's child views as fractions of a 750 by 1214 design, and fills in
 * prices and images. initViewModel observes the view model's taoKouLing LiveData and starts the
 * request through loadData, which dereferences goodBean, so initViews must have run first. A
 * Content result supplies the command string, which goes into the QR code and the share text.
 * Saving and sharing both render the poster view to a file kept in picFile; saving then inserts
 * that file into the media store, and sharing decodes it again for the WeChat request.
 */
package com.dradarix.fuquan.ui.main.home.share

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.data.bean.OptionalGoodBean
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.databinding.ActivityGoodShareBinding
import com.dradarix.fuquan.ui.dialog.BotShareDialog
import com.dradarix.fuquan.ui.listener.OnClickListener
import com.dradarix.fuquan.ui.viewmodel.GoodViewModel
import com.dradarix.fuquan.utils.AppUtils
import com.mylhyl.zxing.scanner.encode.QREncode
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_good_share.*

import java.io.File
import java.io.FileNotFoundException
import java.net.URLEncoder
import java.text.DecimalFormat
import java.util.HashMap
import java.util.TreeMap

class GoodShareActivity : BaseActivity() {
    /**
     * Every use dereferences this with !!, so it must be set in initViews before any other method
     * touches it.
     */
    private var goodBean:OptionalGoodBean.MapDataBean? = null
    private var api: IWXAPI? = null
    /**
     * Written by each sharePic capture; shareBitmap refuses to send while it is still null.
     */
    var picFile: File? = null
    /**
     * Stays empty until a Content result arrives, so the share text built in initSharePic first
     * shows an empty command.
     */
    private var mTaoKouLing: String = ""
    private var mViewModel: GoodViewModel? = null

    override fun getViewLayoutId(): Int {
        return  R.layout.activity_good_share
    }

    override fun initViews() {
        // Casting to a non-null type throws if the "good" extra is missing, so the activity cannot
        // start without an item.
        goodBean = intent.getSerializableExtra("good") as OptionalGoodBean.MapDataBean
        initToolBar()
        initSharePic()
        initClickEvent()
    }

    private fun initClickEvent() {
        (mViewDataBinding as ActivityGoodShareBinding).setClickListener(View.OnClickListener{
            it.let {
                when(it.id){
                    R.id.clSavePic ->{
                       // Type 2 means save to the gallery rather than share.
                       sharePic(2)
                    }
                    R.id.clCopyText ->{
                        copyText()
                    }
                }
            }
        })
    }

    private fun copyText() {
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).let {
            it.setPrimaryClip(ClipData.newPlainText("Label", tvShareText.text.toString()))
        }
        showToastMsg("分享文字已复制")
    }

    /**
     * Type 2 saves the capture; any other value goes to shareBitmap, where 1 picks the timeline
     * and anything else picks a chat session.
     */
    private fun sharePic(type : Int) {
            clSharePic.post( object :Runnable {
                override fun run() {
                    // createBitmap throws if the view's width or height is zero, so the capture
                    // only works once clSharePic has been laid out.
                    val bitmap = Bitmap.createBitmap( clSharePic.width , clSharePic.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    clSharePic.draw(canvas)
                    picFile = AppUtils.saveBitmap(bitmap,"shareImg0.jpg",false)
                    if (type != 2){
                        shareBitmap(type)
                    }else{
                        try {
                            // A FileNotFoundException is only printed; the broadcast and the
                            // "saved" toast below still run.
                            MediaStore.Images.Media.insertImage(getContentResolver(), picFile!!.getAbsolutePath(), picFile!!.getName(), null);
                        } catch ( e:FileNotFoundException) {
                            e.printStackTrace();
                        }
                        // 最后通知图库更新
                        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picFile)));
                        showToastMsg("图片已保存")
                    }
                }
            })
    }

     /**
      * Copies the share text to the clipboard first, then decodes the saved file and sends it as a
      * WeChat image message.
      */
     fun shareBitmap(scene:Int) {

            if (picFile == null) {
                showToastMsg("数据错误，请退出重试")
                return
            }

        copyText()

            val bitmap = BitmapFactory.decodeFile(picFile!!.absolutePath)

            val imgObj = WXImageObject(bitmap)

            val msg = WXMediaMessage()
            msg.mediaObject = imgObj

            // The thumbnail is always 150 by 150 and is scaled without keeping the poster's aspect
            // ratio.
            val thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
            msg.thumbData = AppUtils.bmpToByteArray(thumbBmp, true)

            val req = SendMessageToWX.Req()
            req.message = msg
            if (scene == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession
            }
            req.transaction = AppUtils.buildTransaction("img")
            // The API object is created on first use and reused for later shares.
            if (api == null) {
                api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER")
            }
            api!!.sendReq(req)

    }

    override fun initViewModel() {
        if (mViewModel == null) mViewModel = ViewModelProviders.of(this).get(GoodViewModel::class.java)
        // The check stops a second observer from being added if initViewModel runs again, but
        // loadData below still runs on every call.
        if (!mViewModel!!.taoKouLing.hasObservers()){
            mViewModel!!.taoKouLing.observe(this@GoodShareActivity, Observer {
                run {

                    if (it == null) {
                        dismissProgressDialog()
                        showToastMsg("数据出错啦")
                        return@Observer
                    }

                    when (it.status) {
                        PageStatus.Loading -> {
                            showProgressDialog("正在加载")
                        }

                        PageStatus.Empty ->{
                            dismissProgressDialog()
                            // Each terminal state calls freshGetTaoKouLing with an empty map and
                            // false, unlike loadData, which passes the real parameters and true.
                            mViewModel!!.freshGetTaoKouLing(HashMap(),false)
                            showToastMsg("数据出错啦")
                        }

                        PageStatus.Error -> {
                            dismissProgressDialog()
                            mViewModel!!.freshGetTaoKouLing(HashMap(),false)
                            showToastMsg(it.error!!.message)
                        }

                        PageStatus.Content -> {
                            dismissProgressDialog()
                            mViewModel!!.freshGetTaoKouLing(HashMap(),false)
                            // Every link in this chain is dereferenced with !!, so a Content
                            // result with a null data field throws here.
                            mTaoKouLing = it.data!!.data!!.list.data.model
                            // Encodes a link with the command and the picture URL as URL-encoded
                            // query values, producing a 500 px black code with no margin.
                            val qrCodeBitmap = QREncode.Builder(this@GoodShareActivity)
                                    .setColor(ContextCompat.getColor(this@GoodShareActivity,R.color.black))
                                    .setContents("http://share.example/app/Register/share.html?command="+URLEncoder.encode(mTaoKouLing, "UTF-8")+"&picPath="+URLEncoder.encode(goodBean!!.pict_url.toString(), "UTF-8"))
                                    .setMargin(0)
                                    .setSize(500)
                                    .build()
                                    .encodeAsBitmap()

                            ivQrcode.setImageBitmap(qrCodeBitmap)

                            // "#0.00" keeps at least one integer digit and always two decimals, so
                            // 12.5 becomes "12.50" and 0.3 becomes "0.30".
                            val df = DecimalFormat("#0.00")
                            tvShareText.text =
                                    String.format("【%s】\n%s\n%s\n%s",
                                            goodBean!!.title,
                                            if (goodBean!!.coupon_info != "") "【在售价】"+df.format(goodBean!!.zk_final_price.toDouble())+"元" else "【在售价】"+df.format(goodBean!!.reserve_price.toDouble())+"元",
                                            if (goodBean!!.coupon_info != "") "【券后价】"+goodBean!!.coupon_final_price+"元" else "【优惠价】"+goodBean!!.zk_final_price+"元",
                                            "--------------------\n复制这条消息\n"+mTaoKouLing+",打开【手机淘宝】查看详情" )
                        }

                        else -> {

                        }
                    }

                }
            })
        }
        loadData()
    }

    private fun loadData() {
        // Each call builds a fresh map with the current timestamp, so every request carries a new
        // signature.
        var params = HashMap<String,String>()
        params["text"] = goodBean!!.title.replace("@","")
        // A coupon_share_url of "https:" or "" is treated as missing, and the item's plain url is
        // used instead.
        params["url"] = if (goodBean!!.coupon_share_url == "https:" || goodBean!!.coupon_share_url == "") goodBean!!.url else goodBean!!.coupon_share_url
        // This cast throws if pict_url is null or is not a String.
        params["logo"] = goodBean!!.pict_url as String
        // The timestamp is in whole seconds; for example, 1500000000123 ms becomes "1500000000".
        params["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        // The signature covers only the four entries above, because it is computed before "sign"
        // itself is added.
        params["sign"] =  AppUtils.getSign(params)
        // Iteration of the descending TreeMap fixes the JSON key order as url, timestamp, text,
        // sign, logo.
        params["param"] = Gson().toJson(TreeMap(params).descendingMap())
        mViewModel!!.freshGetTaoKouLing(params,true)
    }

    private fun initToolBar(){

        ivBack.setOnClickListener(View.OnClickListener {
            finish()
        })
        tvToolBarTitle.text = "创建分享"
        tvRightBtn.visibility = View.VISIBLE
        tvRightBtn.text = "分享"
        tvRightBtn.setOnClickListener {
            showBotShareDialog()
        }
    }

    private fun showBotShareDialog() {
        // The dialog's reported type is passed straight to sharePic, so it picks between saving,
        // timeline and chat.
        val botShareDialog = BotShareDialog(this, R.style.DialogStyle, object : OnClickListener {
            override fun click(type: Int, item: Any) {
                sharePic(type)
            }
        })
        botShareDialog.show()
    }

    private fun initSharePic() {

        // Poster width is the screen width less 24dp, and height keeps the 750:1214 ratio; a 1080
        // px screen at density 3 gives 1008 by 1631 after integer division.
        val picWidth = AppUtils.getDisplayMetrics(this).widthPixels - AppUtils.dip2px(this,24.0f)
        val picHeight = 1214*picWidth/750

        val shareParams = ConstraintLayout.LayoutParams(picWidth,picHeight)
        shareParams.topToTop = R.id.clContainer
        shareParams.startToStart = R.id.clContainer
        shareParams.endToEnd = R.id.clContainer
        clSharePic.layoutParams = shareParams

        val typeParams = ConstraintLayout.LayoutParams(0,ConstraintLayout.LayoutParams.WRAP_CONTENT)
        typeParams.topToTop = R.id.clSharePic
        typeParams.startToStart = R.id.clSharePic
        typeParams.endToEnd = R.id.clSharePic
        // Offsets scale design pixels by the poster height; with a height of 1631, 25*1631/1214
        // gives 33.
        typeParams.topMargin = 25*picHeight/1214
        typeParams.horizontalWeight = 1.0f
        clTopTitle.layoutParams = typeParams

        Glide.with(this)
                .asBitmap()
                .load(if (goodBean!!.user_type == "0") R.drawable.ic_taobao_logo else R.drawable.ic_tm_logo)
                .into(ivGoodType)

        tvGoodName.text = goodBean!!.title

        val priceParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT)
        priceParams.topToTop = R.id.clTopTitle
        priceParams.startToStart = R.id.clTopTitle
        priceParams.topMargin = 99*picHeight/1214
        clGoodPrice.layoutParams = priceParams

        //商品价格处理
        val df = DecimalFormat("#0.00")
        // The price branch here tests coupon_final_price, while the share text built on Content
        // tests coupon_info.
        if (goodBean!!.coupon_final_price != ""){
            tvGoodTaobaoPrice.text = String.format("¥ %s",df.format(goodBean!!.zk_final_price.toDouble()))
            tvGoodCouponPrice.text = String.format("%s",df.format(goodBean!!.coupon_final_price.toDouble()))
            tvGoodPrice.text = String.format("%s",df.format(goodBean!!.coupon_final_price.toDouble()))
        } else {
            tvGoodTaobaoPrice.text = String.format("¥ %s",df.format(goodBean!!.reserve_price.toDouble()))
            tvGoodCouponPrice.text = String.format("%s",df.format(goodBean!!.zk_final_price.toDouble()))
            tvGoodPrice.text = String.format("%s",df.format(goodBean!!.zk_final_price.toDouble()))
        }
        // The strike-through marks this as the original price next to the lower one.
        tvGoodTaobaoPrice.paintFlags = tvGoodTaobaoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // The product image is a square 20dp narrower than the poster.
        val imgWidth = picWidth - AppUtils.dip2px(this,20.0f)
        val imgParams = ConstraintLayout.LayoutParams(imgWidth,imgWidth)
        imgParams.topToTop = R.id.clTopTitle
        imgParams.startToStart = R.id.clTopTitle
        imgParams.endToEnd = R.id.clTopTitle
        imgParams.topMargin = 188*picHeight/1214
        clGoodPic.layoutParams = imgParams

        Glide.with(this)
                .asBitmap()
                .apply(RequestOptions().centerCrop())
                .load(goodBean!!.pict_url)
                .into(ivGoodPic)

        val logoParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT)
        logoParams.topToTop = R.id.clTopTitle
        logoParams.startToStart = R.id.clTopTitle
        logoParams.topMargin = 980*picHeight/1214
        clAppLogo.layoutParams = logoParams

        val qrCodeParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT)
        qrCodeParams.topToTop = R.id.clTopTitle
        qrCodeParams.endToEnd = R.id.clTopTitle
        qrCodeParams.topMargin = 913*picHeight/1214
        clQrcode.layoutParams = qrCodeParams

        // The QR side is 200/750 of the poster width; a width of 1008 gives 268.
        val qrCodeSize = 200*picWidth/750
        val qrCodeImgParams = ConstraintLayout.LayoutParams(qrCodeSize,qrCodeSize)
        qrCodeImgParams.startToStart = R.id.clQrcode
        qrCodeImgParams.endToEnd = R.id.clQrcode
        ivQrcode.layoutParams = qrCodeImgParams

        // This placeholder text is built before any command is loaded; the Content branch replaces
        // it with the formatted version.
        tvShareText.text = String.format("%s\n%s\n%s\n%s",
                goodBean!!.title,
                "【在售价】"+goodBean!!.zk_final_price+"元",
                "【券后价】"+goodBean!!.coupon_final_price+"元",
                "----------\n"+"复制这条消息\n"+mTaoKouLing+",打开【手机淘宝】查看详情" )
    }

}
