/*
 * Shows the available models in a two-column grid, lets the user filter them by title, and stores
 * the chosen model in shared ApplicationClass fields before going back to the previous screen. In
 * onViewCreated, setAdapter calls setModelData, which copies ApplicationClass.modelDataList into
 * modelArrayList and marks the stored position as selected. Typing or tapping the search icon runs
 * filterItems, which puts a new StyleAdapter over the matching subset. A tap in either adapter
 * reaches notifyIndex, which moves the selection flag, writes app_model, app_model_display and
 * app_model_position, and pops the back stack.
 */
package com.ai.artgenerator.Ui.Fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.ai.artgenerator.Ui.Activity.MainActivity
import com.ai.artgenerator.Ui.Adapter.StyleAdapter
import com.ai.artgenerator.Ui.DataClasses.ModelDataClass
import com.ai.artgenerator.Ui.Interface.UpdateSelectedIndex
import com.ai.artgenerator.Ui.core.ApplicationClass
import com.ai.artgenerator.databinding.ModelLayoutBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ModelFragment : Hilt_ModelFragment() {

    private lateinit var binding: ModelLayoutBinding
    /**
     * Master list behind every adapter. Filtered lists hold elements taken from it, and
     * notifyIndex looks up positions in it.
     */
    private lateinit var modelArrayList: ArrayList<ModelDataClass>
    /**
     * Replaced each time filterItems runs. notifyIndex refreshes whichever adapter is current.
     */
    private lateinit var modelAdapter: StyleAdapter

    /**
     * Created once when the fragment is constructed, so the same list is reused whenever the view
     * is recreated.
     */
    init {
        modelArrayList = ArrayList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ModelLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        (activity as? MainActivity)?.apply {
            hideMainToolBar()
            hideNavDrawer()
        }


        binding.toolbarModel.toolbarTitle.text = "Model"

        binding.toolbarModel.imgBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Fills modelArrayList before the search handlers below can run filterItems, which reads
        // that list.
        setAdapter()

        binding.imageViewSearch.setOnClickListener {
            val enteredText = binding.editTextSearch.text.toString()
            filterItems(enteredText)
        }

        // Clearing the text fires onTextChanged with an empty string, so filterItems also restores
        // the full list.
        binding.imageViewClose.setOnClickListener {
            binding.editTextSearch.text.clear()
            binding.imageViewClose.visibility = View.GONE
            binding.imageViewSearch.visibility = View.VISIBLE
        }

        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Refilters on every keystroke, and the search icon does the same on demand.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterItems(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


    }

    private fun setAdapter() {

        setModelData()

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        modelAdapter = StyleAdapter(modelArrayList, requireContext(),
            object : UpdateSelectedIndex {
                @SuppressLint("NotifyDataSetChanged")
                override fun getUpdatedIndex(modelDataClass: ModelDataClass) {
                    notifyIndex(modelDataClass)
                }
            })
        binding.recyclerView.adapter = modelAdapter
        // Forces a full redraw of the freshly attached adapter.
        modelAdapter.notifyDataSetChanged()

    }

    private fun setModelData() {

        // Clearing first stops entries from being duplicated when the view is recreated and this
        // runs again.
        modelArrayList.clear()
        modelArrayList.addAll(ApplicationClass.modelDataList)
        // Needs app_model_position to be a valid index into modelDataList, or this line throws.
        modelArrayList[ApplicationClass.app_model_position].isSelected = true

    }

    private fun filterItems(query: String) {

        val filteredList = ArrayList<ModelDataClass>()

        // Blank means empty or whitespace only. In that case every item is shown, the close icon
        // is hidden and the search icon is shown.
        if (query.isBlank()) {
            filteredList.addAll(modelArrayList)
            binding.imageViewClose.visibility = View.GONE
            binding.imageViewSearch.visibility = View.VISIBLE
        } else {
            for (item in modelArrayList) {
                // Case-insensitive substring match on the title, so the query "ani" matches the
                // title "Anime".
                if (item.title.lowercase().contains(query.lowercase())) {
                    filteredList.add(item)
                }
            }
            binding.imageViewClose.visibility = View.VISIBLE
            binding.imageViewSearch.visibility = View.GONE
        }

        // The selection callback here also hides the keyboard, since the user reached this list by
        // typing.
        modelAdapter = StyleAdapter(filteredList, requireContext(),
            object : UpdateSelectedIndex {
                override fun getUpdatedIndex(modelDataClass: ModelDataClass) {
                    notifyIndex(modelDataClass)
                    ApplicationClass.hideKeyboard(
                        requireContext(),
                        binding.editTextSearch
                    )

                }
            })
        binding.recyclerView.adapter = modelAdapter
        modelAdapter.notifyDataSetChanged()

    }

    private fun hideSoftKeyboard(view: View) {
        val inputMethodManager = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyIndex(modelDataClass: ModelDataClass) {
        // Clears every selected flag, not just one, so that exactly one item is selected
        // afterwards.
        val previousSelectedItems = modelArrayList.filter { it.isSelected }
        for (previousSelectedItem in previousSelectedItems) {
            val previousIndex = modelArrayList.indexOf(previousSelectedItem)
            modelArrayList[previousIndex].isSelected = false
        }
        // The tapped item is an element of modelArrayList, so indexOf returns its position in the
        // full list. For example, "Anime" at position 0 of a filtered list may be index 3 in the
        // full list, and 3 is what gets stored for setModelData to use next time.
        val selectedIndex = modelArrayList.indexOf(modelDataClass)
        modelArrayList[selectedIndex].isSelected = true
        ApplicationClass.app_model = modelArrayList[selectedIndex].value.trim()
        ApplicationClass.app_model_display = modelArrayList[selectedIndex].title.trim()
        ApplicationClass.app_model_position = selectedIndex
        modelAdapter.notifyDataSetChanged()
        // Picking a model always closes this screen.
        findNavController().popBackStack()
    }

}
