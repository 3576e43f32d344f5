/*
 * onViewCreated first fills each control from the ApplicationClass companion, then attaches
 * listeners that write every edit back to it. Text fields go through onTextChanged, which stores
 * the trimmed text after each change. The seek bars go through setUpSeekBar, which maps a
 * zero-based progress onto a value range and updates the matching value label.
 */
package com.ai.artgenerator.Ui.Fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.ai.artgenerator.databinding.AdvanceSettingBinding

/**
 * Advanced settings: seed (empty means random), CFG scale, steps and negative prompt. Each change
 * is written at once to the ApplicationClass value that every generation request sends.
 */
class AdvanceSettingFragment : Fragment() {

    private lateinit var binding: AdvanceSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AdvanceSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text is set before the watcher is attached, so loading the stored seed does not
        // write it straight back.
        binding.edtSeed.setText(ApplicationClass.app_seed)
        onTextChanged(binding.edtSeed) { ApplicationClass.app_seed = it }
        binding.edtPrompt.setText(ApplicationClass.app_negative_prompt)
        onTextChanged(binding.edtPrompt) { ApplicationClass.app_negative_prompt = it }

        // CFG scale runs from 1 to 20 and steps from 10 to 50; a SeekBar starts at 0, hence the
        // offsets.
        setUpSeekBar(binding.colorSeekBarCfg, 1, 20, ApplicationClass.app_cfg_scale) {
            ApplicationClass.app_cfg_scale = it
            binding.txtCfgScaleValue.text = it.toString()
        }
        setUpSeekBar(binding.colorSeekBarStep, 10, 50, ApplicationClass.app_steps) {
            ApplicationClass.app_steps = it
            binding.txtStepValue.text = it.toString()
        }
    }

    private fun onTextChanged(editText: EditText, store: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The stored value can differ from the field: "  42 " is kept as "42", and a field
                // holding only spaces stores an empty string.
                store(s.toString().trim())
            }
        })
    }

    private fun setUpSeekBar(seekBar: SeekBar, min: Int, max: Int, value: Int, store: (Int) -> Unit) {
        // The bar spans max - min steps, so the CFG bar runs 0..19 and the steps bar 0..40.
        seekBar.max = max - min
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress maps back by adding min, so progress 6 on the CFG bar stores 7.
                store(progress + min)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // The listener is attached first, so changing the progress here fires it. A stored value
        // out of range is clamped: steps 60 becomes progress 40 and is stored as 50.
        seekBar.progress = value.coerceIn(min, max) - min
        // This store is needed because setting a progress equal to the current one, such as value
        // equal to min on a fresh bar, fires no callback. It also writes back the clamped value
        // and fills the label.
        store(seekBar.progress + min)
    }
}
