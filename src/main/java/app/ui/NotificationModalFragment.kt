/*
 * Base dialog for notification modals, whose subclasses supply the modal type, texts, optional
 * image and the two button actions. onCreateView picks one of four layouts by type and removes the
 * window's title and background. onViewCreated then binds the views and fills them from the
 * abstract properties. setSingleActionModal, called before the view is created, makes
 * onViewCreated show only one button. Either button runs its action and then dismisses the dialog.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zalrolin.g4kassemobil.R
import modal.ModalAction
import modal.NotificationModalType
import modal.SingleActionButton

abstract class NotificationModalFragment : DialogFragment() {
    /**
     * These lateinit view fields are assigned only in onViewCreated, so reading them any earlier
     * throws.
     */
    private lateinit var image: ImageView
    /**
     * Null by default, which leaves both buttons as the layout defines them.
     */
    private var singleActionModal: SingleActionButton? = null
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var primaryButton: SumUpButton2
    private lateinit var secondaryButton: SumUpButton2

    abstract val primaryButtonAction: ModalAction
    abstract val secondaryButtonAction: ModalAction
    abstract val notificationModalType: NotificationModalType

    abstract val descriptionText: String?
    abstract val imageDrawable: Drawable?
    abstract val titleText: String
    abstract val primaryButtonText: String
    abstract val secondaryButtonText: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val notificationModalLayout = when (notificationModalType) {
            NotificationModalType.ACTION -> R.layout.sumup_notification_modal_hotizontal
            NotificationModalType.ACTION_VERTICAL -> R.layout.sumup_notification_modal_vertical
            NotificationModalType.DESTRUCTIVE_ACTION -> R.layout.sumup_notification_modal_horizontal_destructive
            NotificationModalType.DESTRUCTIVE_ACTION_VERTICAL -> R.layout.sumup_notification_modal_vertical_destructive
        }
        // Clears the window background so only the inflated layout is drawn; requestFeature has to
        // run before the dialog's content is set, which happens after this method returns.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(notificationModalLayout, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        image = view.findViewById(R.id.notification_modal_image)
        title = view.findViewById(R.id.notification_modal_title)
        description = view.findViewById(R.id.notification_modal_description)
        primaryButton = view.findViewById(R.id.sumup_notification_modal_positive_button)
        secondaryButton = view.findViewById(R.id.sumup_notification_modal_negative_button)

        imageDrawable?.let {
            image.setImageDrawable(it)
        }
        title.text = titleText
        // Copying the abstract property into a local reads it once and lets the null check
        // smart-cast it, which an overridable property does not allow.
        val descriptionText = descriptionText
        if (descriptionText == null) {
            // With no description the view is hidden and its margins are zeroed, so it leaves no
            // empty gap.
            val params: LinearLayout.LayoutParams =
                description.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            description.layoutParams = params
            description.visibility = View.GONE
        } else
            description.text = descriptionText


        primaryButton.text = primaryButtonText
        secondaryButton.text = secondaryButtonText

        primaryButton.setOnClickListener {
            primaryButtonAction.onAction()
            dismiss()
        }
        secondaryButton.setOnClickListener {
            secondaryButtonAction.onAction()
            dismiss()
        }
        // Two separate checks: PRIMARY keeps the primary button with zero margins and hides the
        // secondary; SECONDARY does the reverse; any other value hides both.
        singleActionModal?.let {
            when (it) {
                SingleActionButton.PRIMARY -> {
                    val primaryButtonParams: LinearLayout.LayoutParams =
                        primaryButton.layoutParams as LinearLayout.LayoutParams
                    primaryButtonParams.setMargins(0, 0, 0, 0)
                    primaryButton.layoutParams = primaryButtonParams
                    primaryButton.visibility = View.VISIBLE
                }
                else -> primaryButton.visibility = View.GONE

            }
            when (it) {
                SingleActionButton.SECONDARY -> {
                    val secondaryButtonParams: LinearLayout.LayoutParams = secondaryButton.layoutParams as LinearLayout.LayoutParams
                    secondaryButtonParams.setMargins(0,0,0,0)
                    secondaryButton.layoutParams = secondaryButtonParams
                    secondaryButton.visibility = View.VISIBLE

                }
                else -> secondaryButton.visibility = View.GONE

            }
        }



    }

    /**
     * Must be called before onViewCreated runs, since the value is read only there; it returns
     * this so the call can be chained.
     */
    fun setSingleActionModal(singleAction: SingleActionButton) : NotificationModalFragment {
        singleActionModal = singleAction
        return this
    }



}
