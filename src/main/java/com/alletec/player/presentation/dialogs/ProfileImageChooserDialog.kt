/*
 * Shows a grid of avatars grouped by category in a dialog anchored to the end edge of the screen.
 * The categories come from the view model's avatars LiveData. onCreateView builds the adapter and
 * wires it to a selection lambda. onViewCreated passes the session to the view model and observes
 * the avatars. Each emission either shows a toast for a PSCloudError or turns the categories into
 * AvtarModel rows for the adapter. Picking an avatar passes its URL to the caller and closes the
 * dialog.
 */
package com.alletec.player.presentation.dialogs

import adapters.AvatarAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.VerticalGridView
import com.example.purpleiptv.R
import com.dorvobex.purplesdk.sdkmodels.AvatarCategory
import com.dorvobex.purplesdk.sdkmodels.AvatarItem
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.alletec.player.models.AvtarModel
import com.alletec.player.presentation.shared.viewmodels.SetPasswordViewModel
import com.alletec.player.utils.SessionManager
import app.extensions.ToastUtils
import app.extensions.setupGrid
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * profileImageSelected receives the chosen avatar URL, or an empty string if the item has none.
 * dialogCancel fires only on cancel, not when an avatar is picked. A copy that the fragment
 * manager re-creates (after a rotation) has no callbacks, so it closes.
 */
class ProfileImageChooserDialog(
    private var profileImageSelected: (String) -> Unit = {},
    private val dialogCancel: () -> Unit = {}
) : DialogFragment() {

    private lateinit var avatarAdapter: AvatarAdapter
    var session: SessionManager = SessionManager.getInstance()
    private val viewModel: SetPasswordViewModel by viewModel()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dialogCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.BottomSheetStyle)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_avatar, container, false)
        val rvAvatars = view.findViewById<VerticalGridView>(R.id.rvAvatars)

        // Only the selection lambda does anything; the click and focus callbacks are no-ops.
        // Choosing an avatar therefore goes entirely through onItemSelected, which dismisses
        // without calling onCancel.
        val onItemClick = { _: AvatarItem -> }
        val onItemSelected = { item: AvatarItem ->
            profileImageSelected(item.imageUrl ?: "")
            dismissAllowingStateLoss()
        }
        val onFocusIndex = { _: Int -> }

        avatarAdapter = AvatarAdapter(
            session.isTvMode(),
            onItemClick,
            onItemSelected,
            onFocusIndex
        )

        // The grid layout depends on the same TV-mode flag that is passed to the adapter.
        rvAvatars!!.setupGrid(session.isTvMode())

        rvAvatars.adapter = avatarAdapter

        return view
    }

    override fun onStart() {
        super.onStart()
        isCancelable = true
        // Places the window against the end edge, centred vertically.
        dialog?.window?.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setSession(session)

        viewModel.avatars.observe(viewLifecycleOwner) { result ->
            val progress = view.findViewById<View>(R.id.progressBar)
            // The progress bar is hidden on every emission, including errors. A null result leaves
            // the grid empty and shows no message.
            progress.visibility = View.GONE
            result?.let {
                if (it is PSCloudError) {
                    // Error code 31 gets the generic message, and any other PSCloudError gets the
                    // load-failure message. No toast appears while the fragment has no activity.
                    if (it.errorCode == 31) {
                        activity?.let { it1 ->
                            ToastUtils.showToast(
                                it1,
                                getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            )
                        }
                    } else {
                        activity?.let { it1 ->
                            ToastUtils.showToast(
                                it1,
                                resources.getString(R.string.failed_to_load_data),
                                Toast.LENGTH_SHORT
                            )
                        }
                    }
                } else {
                    val avatarList = mutableListOf<AvtarModel>()
                    // A result that is not a list is ignored. Each AvatarCategory becomes one
                    // AvtarModel row with its name and items, so two categories give two rows;
                    // elements of other types are dropped by filterIsInstance.
                    if (result is List<*>) {
                        val categories = result.filterIsInstance<AvatarCategory>()
                        categories.forEach { model ->
                            val avtarModel = AvtarModel()
                            avtarModel.catName = model.name
                            avtarModel.avtarList.addAll(model.items!!.toList())
                            avatarList.add(avtarModel)
                        }
                        // avatarAdapter is assigned in onCreateView, which runs before this
                        // observer is registered, so it is always set here.
                        avatarAdapter.setItems(avatarList)
                    }
                }
            }
        }
    }
}
