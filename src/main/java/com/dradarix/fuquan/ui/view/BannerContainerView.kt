/*
 * Draws a banner backdrop whose bottom edge bows upward in a curve: white shows below the curve
 * and backColor fills the shape above it. onSizeChanged rebuilds the clip path for each new size,
 * and onDraw paints white, clips to that path, then fills it. The path starts empty, so a draw
 * before the first size change would clip away every fill after the white.
 */
package com.dradarix.fuquan.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View

import com.dradarix.fuquan.R
import com.dradarix.fuquan.utils.AppUtils

/**
 *
 * Title:轮播图容器背景（形状不规则）
 *
 *
 */
class BannerContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private lateinit var mPaintSide: Paint
    private lateinit var mPaint: Paint
    private val mPath = Path()
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var mArcHeight: Int = 0
    private var mControlPoint: PointF? = null
    private var mStartPoint: PointF? = null
    private var mEndPoint: PointF? = null
    /**
     * Fill color for the curved shape, read from the container_view_color attribute with white as
     * the default; setting it triggers a redraw.
     */
    var backColor: Int = 0
        set(backColor) {
            field = backColor
            invalidate()
        }

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.BannerContainerView, defStyleAttr, 0)
        backColor = a.getColor(R.styleable.BannerContainerView_container_view_color, ContextCompat.getColor(context, R.color.white))
        a.recycle()
        initPaint()
    }


    private fun initPaint() {
        mPaintSide = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaintSide.isAntiAlias = true
        mPaintSide.isFilterBitmap = true
        mPaintSide.color = ContextCompat.getColor(context, R.color.white)
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.isAntiAlias = true
        mPaint.isFilterBitmap = true
        mPaint.color = backColor
        mPaint.style = Paint.Style.FILL
        // How far the middle of the curve rises above the bottom edge: 50dp converted to pixels.
        mArcHeight = AppUtils.dip2px(context, 50f)
        mStartPoint = PointF(0f, 0f)
        mEndPoint = PointF(0f, 0f)
        mControlPoint = PointF(0f, 0f)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        //生成路径
        mPath.reset()
        mPath.moveTo(0f, 0f)
        mPath.lineTo(0f, height.toFloat())
        // A quadratic curve reaches half its control point's offset at the midpoint, so a control
        // point 2*mArcHeight above the bottom lifts the middle by exactly mArcHeight; for example,
        // h=300 and arc=150 put the control point at y=0 and the apex at y=150.
        mPath.quadTo(width.toFloat() / 2f, height - (mArcHeight * 2).toFloat(), width.toFloat(), height.toFloat())
        mPath.lineTo(width.toFloat(), 0f)
        mPath.close()
        invalidate()
    }

    /**
     * The white paint covers the whole view first, then the clip keeps the later fills inside the
     * curved shape, leaving white only under the curve.
     */
    override fun onDraw(canvas: Canvas) {
        //绘制外边框
        canvas.drawPaint(mPaintSide)
        //剪切图形
        canvas.clipPath(mPath)
        //绘制背景
        canvas.drawPaint(mPaint)
        //设置容器布局背景色
        canvas.drawColor(backColor)
        super.onDraw(canvas)

    }

}
