/*
 * A GestureDetector fed from onInterceptTouchEvent recognises single taps. When a tap lands on a
 * child, the listener reports that child and its adapter position. It never claims the event, so
 * scrolling and the rows' own handlers still get their touches.
 */
package com.ai.artgenerator.Ui.Adapter

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * Reports a tap on a row of the RecyclerView as onClick(row view, adapter position).
 */
class RecyclerTouchListener(context: Context, private val clickListener: ClickListener) :
    RecyclerView.OnItemTouchListener {

    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true makes the detector's onTouchEvent return true for the up event of a
            // single tap, and that is what triggers onClick.
            override fun onSingleTapUp(e: MotionEvent): Boolean = true
        })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can return NO_POSITION (-1) for a row that is being removed,
            // and that value is passed on as it is.
            clickListener.onClick(child, rv.getChildAdapterPosition(child))
        }
        // Returning false leaves the gesture with the RecyclerView, so this listener's
        // onTouchEvent is never invoked.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
