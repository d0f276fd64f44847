/*
 * Shows three text options and turns each click into a state change on the activity-scoped
 * ParentalControlViewModel. secondText sets pageState to 3, firstText sets it to 2, and thirdText
 * sets forgotPinState to true. The fragment does no navigation itself and relies on observers of
 * those values.
 */
package com.alletec.player.presentation.setting.parental_control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ProgramInfoBinding
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.ParentalControlViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ParentalControlSelectOptionFragment : BaseFragment(), View.OnClickListener {

    private val viewModel: ParentalControlViewModel by activityViewModel()

    lateinit var binding: ProgramInfoBinding

    companion object {
        @JvmStatic
        fun newInstance() = ParentalControlSelectOptionFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgramInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // secondText gets the initial focus, the same view focusPrimaryButton refocuses.
        binding.secondText.requestFocus()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.secondText.setOnClickListener(this)
        binding.firstText.setOnClickListener(this)
        binding.thirdText.setOnClickListener(this)
    }

    /**
     * Clicks on any view other than the three bound ones fall through every branch and change no
     * state.
     */
    override fun onClick(v: View?) {
        if (v == binding.secondText) {
            viewModel.pageState.value = 3
        } else if (v == binding.firstText) {
            viewModel.pageState.value = 2
        } else if (v == binding.thirdText) {
            viewModel.forgotPinState.value = true
        }
    }


    /**
     * Public so a caller can return focus to secondText, for example after another view took it.
     */
    fun focusPrimaryButton() {
        binding.secondText.requestFocus()
    }

}
