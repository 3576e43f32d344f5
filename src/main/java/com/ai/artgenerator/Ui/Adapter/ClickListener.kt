/*
 * Callback contract reporting a tapped view together with its adapter position.
 */
package com.ai.artgenerator.Ui.Adapter

import android.view.View

public interface ClickListener {
    fun onClick(view: View, position: Int)
}
