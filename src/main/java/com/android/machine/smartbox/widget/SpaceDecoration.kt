package com.android.machine.smartbox.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid: left/right between columns, top/bottom between rows. With
 * includeEdge the outer edges get the same space; without it they get none.
 */
class SpaceDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = left - column * left / spanCount
            outRect.right = (column + 1) * right / spanCount
            if (position < spanCount) outRect.top = top
            outRect.bottom = bottom
        } else {
            outRect.left = column * left / spanCount
            outRect.right = right - (column + 1) * right / spanCount
            if (position >= spanCount) outRect.top = top
        }
    }
}
