/*
 * Drives a search screen with a text box, history tags loaded from stored JSON and a fixed set of
 * hot tags. A tag tap, the search button and the keyboard's search key all set keyWord and call
 * goSearchDetailPage. That method moves the keyword to the front of the history, redraws the
 * history tags and opens SearchWordActivity. historyList is created by the first initSearchHistory
 * call, which must run before any other use of historyList!!. onStop writes the list back to
 * storage.
 */
package com.dradarix.fuquan.ui.main.home.search

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.google.gson.Gson
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.data.bean.SearchHistoryBean
import com.dradarix.fuquan.ui.main.home.word.SearchWordActivity
import com.dradarix.fuquan.utils.AppUtils
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity(){

    private var historyList : MutableList<String>? = null //历史记录
    private var hotList : MutableList<String>? = null //热门搜索
    private var keyWord = "" //搜索关键词
    // Only the first initSearchHistory call reads storage; later calls redraw from the in-memory
    // list.
    private var isFirst = true


    override fun getViewLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initViews() {
        initToolBar()

        initFlowLayout()

        initClickEvent()
    }

    private fun initToolBar(){

        ivBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })

        tvToolBarTitle.text = "搜索"

        // Shows the clear-text icon only while the box holds text.
        etSearchWord.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(TextUtils.isEmpty(s)){
                    ivDeleteText.visibility = View.GONE

                }else{
                    ivDeleteText.visibility = View.VISIBLE

                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }


            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }

    /**
     * 初始化搜索历史和热门搜索标签
     */
    private fun initFlowLayout(){

        initSearchHistory()

        initSearchHot()

    }

    private fun initSearchHistory() {

        //获取历史搜索记录，首次进来为""
        if (isFirst) {
            // The list is created before the storage check, so it is non-null even when nothing is
            // stored.
            historyList = arrayListOf()
            val historyStr = AppUtils.getString("searchHistory", "")
            if (historyStr == "") {
                clSearchHistory.visibility = View.GONE
            } else {
                historyList!!.clear()
                // The stored JSON is parsed back into a SearchHistoryBean and its entries are
                // copied into the list.
                val searchHistoryBean = Gson().fromJson<SearchHistoryBean>(historyStr, SearchHistoryBean::class.java)
                historyList!!.addAll(searchHistoryBean.list)
            }
            isFirst = false
        }

        // Visibility is checked on every call, because a search adds entries and the delete dialog
        // empties the list.
        if(historyList!!.isEmpty()){
            clSearchHistory.visibility = View.GONE
        }else{
            clSearchHistory.visibility = View.VISIBLE
        }
        //将搜索的历史记作为标签
        mSearchHistory.removeAllViews()
        val inflater = LayoutInflater.from(this)
        // One tag is inflated per entry in list order, so a tag's position equals its index in
        // historyList.
        for(item in historyList!!){
            val tv = inflater.inflate(R.layout.search_label_layout, mSearchHistory, false) as TextView
            tv.text = item
            mSearchHistory.addView(tv)
        }

        // The listener maps the tapped position back to historyList, so it stays correct only
        // while the tags match the list.
        mSearchHistory.setListener { position, _ ->
            keyWord = historyList!![position]
            goSearchDetailPage()
        }

    }

    /**
     * 热门搜索
     */
    private fun initSearchHot() {

        // Hot tags are appended without clearing mSearchHot, so each call adds another full set.
        hotList = arrayListOf("手撕面包", "帆布鞋","休闲鞋", "榨汁机", "裙子", "男童鞋", "短袖T恤","项链", "包包",
            "手机壳", "鸭舌帽", "蓝牙耳机", "太阳镜")
        val inflater = LayoutInflater.from(this)

        //添加标签
        for(item in hotList!!){
            val tv = inflater.inflate(R.layout.search_label_layout, mSearchHot, false) as TextView
            tv.text = item
            mSearchHot.addView(tv)
        }

        mSearchHot.setListener { position, _ ->
            keyWord = hotList!![position]
            goSearchDetailPage()
        }


    }

    /**
     * 搜索详情页
     */
    private fun goSearchDetailPage() {

        // The cursor is placed after the keyword so that further typing continues at the end.
        etSearchWord.setText(keyWord)
        etSearchWord.setSelection(keyWord.length)

        //历史记录
        if (historyList!!.contains(keyWord)) {
            historyList!!.remove(keyWord)
        }
        historyList!!.add(0, keyWord)

        initSearchHistory()

        val intent = Intent(this, SearchWordActivity::class.java)
        // The keyword is passed to the next screen under the "type" key.
        intent.putExtra("type", keyWord)
        startActivity(intent)
    }

    /**
     * 各种点击事件
     */
    private fun initClickEvent() {
        //删除历史记录
        ivDeleteSearchHistory.setOnClickListener {
            showDeleteDialog()
        }

        //开始搜索
        tvGoSearch.setOnClickListener {
            searchEditTextContent()
        }

        //软键盘上的搜索键触发搜索
        etSearchWord.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEditTextContent()
                }
                // Returning false leaves the key event to the editor's default handling after the
                // search starts.
                return false
            }

        })

        ivDeleteText.setOnClickListener {
            etSearchWord.setText("")
        }
    }

    /**
     * 对数据进行过滤后开始搜索
     */
    private fun searchEditTextContent() {
        // Trimming means whitespace-only input is rejected, and "  shoes " is searched and stored
        // as "shoes".
        if (TextUtils.isEmpty(etSearchWord.text.trim())) {
            showToastMsg("搜索内容不能为空")
        } else {
            keyWord = etSearchWord.text.toString().trim()
            goSearchDetailPage()
        }
    }

    /**
     * 显示删除历史记录弹窗
     */
    private fun showDeleteDialog(){
        val builder = android.app.AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage("是否清空搜索记录？")
        builder.setNegativeButton("取消", object : DialogInterface.OnClickListener{
            override fun onClick(dialog: DialogInterface?, p1: Int) {
                dialog?.dismiss()
            }

        })
        builder.setPositiveButton("删除", object : DialogInterface.OnClickListener{
            override fun onClick(dialog: DialogInterface?, p1: Int) {

                // Only the in-memory list is cleared here; the stored copy is overwritten in
                // onStop.
                historyList!!.clear()
                initSearchHistory()

                dialog?.dismiss()
            }

        })
        // The dialog can't be dismissed by tapping outside it or pressing back, so one of its two
        // buttons must close it.
        builder.setCancelable(false)
        val dialog = builder.show()

        // AlertDialog buttons exist only after show(), which is why they are recoloured here.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK)
    }

    override fun onStop() {
        //关闭此页面时缓存历史记录
        val historyStr = Gson().toJson(SearchHistoryBean(historyList!!))
        AppUtils.setString("searchHistory",historyStr)
        super.onStop()
    }
}
