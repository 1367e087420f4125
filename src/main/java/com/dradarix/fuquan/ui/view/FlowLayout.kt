/*
 * Arranges children left to right and wraps to a new row when the next child would pass the right
 * padding edge. Each row is as tall as its tallest child, margins included. onMeasure and onLayout
 * apply the same wrapping rule to the same margin-inclusive sizes, so at the measured width rows
 * break at the same children. GONE children are skipped in both passes. Each added child gets a
 * click listener that reports its current index to the callback set by setListener.
 */
package com.dradarix.fuquan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * 流式布局：子View从左到右排列，放不下时换行
 */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {
    private var onItemClick: ((position: Int, view: View) -> Unit)? = null

    /**
     * 点击子View时回调，position为子View的下标
     */
    fun setListener(listener: (position: Int, view: View) -> Unit) {
        onItemClick = listener
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // The index is looked up at click time, so it follows later insertions and removals, and
        // the callback is read on each click, so setListener works before or after children are
        // added.
        child.setOnClickListener { onItemClick?.invoke(indexOfChild(it), it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An UNSPECIFIED width means no limit, so every child stays on one row.
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var usedHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The lineWidth > 0 check puts a child wider than the whole width on a row of its own
            // rather than leaving an empty row before it. Example: with maxWidth 300 and children
            // 120, 120 and 100 wide, the third gives 340 > 300, so it starts row two and usedWidth
            // stays 240.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                usedHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = Math.max(lineHeight, h)
            usedWidth = Math.max(usedWidth, lineWidth)
        }
        // Adds the last row, which the loop never closes.
        usedHeight += lineHeight
        setMeasuredDimension(resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
                resolveSize(usedHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // This is the same test as in onMeasure, with x counted from paddingLeft instead of
            // lineWidth counted from zero.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.measuredWidth, y + lp.topMargin + child.measuredHeight)
            x += w
            lineHeight = Math.max(lineHeight, h)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams): Boolean = p is MarginLayoutParams
}
