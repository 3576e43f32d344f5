/*
 * Shows a two-column grid of styles drawn from ApplicationClass.styleDataList, marks the stored
 * style position as selected, and lets the user filter the grid by title. Typing in the search
 * field or tapping the search icon rebuilds the adapter over a filtered subset. Tapping any item
 * goes through notifyIndex, which moves the selection flag in the full list, saves the chosen
 * position and value to ApplicationClass, and pops back. The list must be filled by setModelData
 * before an adapter is built over it.
 */
package com.ai.artgenerator.Ui.Fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.Adapter.StyleAdapter
import com.ai.artgenerator.Ui.DataClasses.ModelDataClass
import com.ai.artgenerator.Ui.Interface.UpdateSelectedIndex
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.ai.artgenerator.databinding.StyleLayoutBinding

class StyleFragment : Fragment() {
    private lateinit var binding: StyleLayoutBinding
    private lateinit var styleAdapter: StyleAdapter
    /**
     * Holds the full, unfiltered list, and every position saved to ApplicationClass is an index
     * into it; filtering builds separate lists and never changes it.
     */
    private val styleArrayList = ArrayList<ModelDataClass>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StyleLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.apply {
            hideMainToolBar()
            hideNavDrawer()
        }

        binding.toolbarModel.toolbarTitle.text = "Style"
        binding.toolbarModel.imgBack.setOnClickListener { findNavController().popBackStack() }

        setAdapter()

        binding.imageViewSearch.setOnClickListener {
            filterItems(binding.editTextSearch.text.toString())
        }

        binding.imageViewClose.setOnClickListener {
            // Clearing the text fires onTextChanged with an empty string, which runs filterItems
            // and restores the full list.
            binding.editTextSearch.text.clear()
            binding.imageViewClose.visibility = View.GONE
            binding.imageViewSearch.visibility = View.VISIBLE
        }

        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterItems(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setAdapter() {
        setModelData()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        styleAdapter = StyleAdapter(styleArrayList, requireContext(), object : UpdateSelectedIndex {
            override fun getUpdatedIndex(modelDataClass: ModelDataClass) {
                notifyIndex(modelDataClass)

                ApplicationClass.hideKeyboard(requireContext(), binding.editTextSearch)
            }
        })
        binding.recyclerView.adapter = styleAdapter
        styleAdapter.notifyDataSetChanged()
    }

    private fun setModelData() {
        styleArrayList.clear()
        // addAll copies references, so the isSelected flags set in this fragment change the same
        // objects held in styleDataList.
        styleArrayList.addAll(ApplicationClass.styleDataList)
        // app_style_position must be a valid index into styleDataList, or this line throws
        // IndexOutOfBoundsException.
        styleArrayList[ApplicationClass.app_style_position].isSelected = true
    }

    private fun filterItems(query: String) {
        val filteredList = ArrayList<ModelDataClass>()
        // A query that is empty or only whitespace shows every item and puts the search icon back
        // in place of the close icon.
        if (query.isBlank()) {
            filteredList.addAll(styleArrayList)
            binding.imageViewClose.visibility = View.GONE
            binding.imageViewSearch.visibility = View.VISIBLE
        } else {
            // Matching is a case-insensitive substring test, so the query "Oil" matches the title
            // "oil painting".
            val lowercaseQuery = query.lowercase()
            styleArrayList.forEach {
                if (it.title.lowercase().contains(lowercaseQuery)) {
                    filteredList.add(it)
                }
            }
            binding.imageViewClose.visibility = View.VISIBLE
            binding.imageViewSearch.visibility = View.GONE
        }

        // A new adapter is built for every change to the query, with the same selection callback
        // that setAdapter uses.
        styleAdapter = StyleAdapter(filteredList, requireContext(), object : UpdateSelectedIndex {
            override fun getUpdatedIndex(modelDataClass: ModelDataClass) {
                notifyIndex(modelDataClass)

                ApplicationClass.hideKeyboard(requireContext(), binding.editTextSearch)
            }
        })
        binding.recyclerView.adapter = styleAdapter
        styleAdapter.notifyDataSetChanged()
    }

    private fun notifyIndex(modelDataClass: ModelDataClass) {
        // Clears the flag on every selected item, not only the first one found.
        styleArrayList.filter { it.isSelected }.forEach {
            styleArrayList[styleArrayList.indexOf(it)].isSelected = false
        }

        // indexOf looks up the position in the full list, so a tap in a filtered view still saves
        // the full-list index; an item not in the list would give -1 and throw.
        styleArrayList[styleArrayList.indexOf(modelDataClass)].isSelected = true
        ApplicationClass.app_style_position = styleArrayList.indexOf(modelDataClass)
        ApplicationClass.app_styles =
            styleArrayList[ApplicationClass.app_style_position].value

        styleAdapter.notifyDataSetChanged()
        findNavController().popBackStack()
    }
}
