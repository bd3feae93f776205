/*
 * Shows a dialog that asks for one line of text, with a caller-given hint and confirm label. The
 * constructor settles the confirm label. onCreateView inflates the layout and gathers its four
 * views into a binding. onViewCreated fills in the label, hint, focus and keyboard mode, then
 * wires the click and touch listeners. onResume sizes the window to the screen. onDestroyView
 * hides the keyboard and calls hideSystemUi on hostActivity when it is set. The binding exists
 * only from onCreateView until onDestroyView, and every method that reads it with !! must run
 * inside that span.
 */
package app.trace.dialog

import app.trace.binding.TextInputDialogBinding

import android.app.Dialog
import android.os.Bundle
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import weltaro.trace.R
import weltaro.trace.TraceImageActivity

import app.trace.ui.ActionClickListener

import androidx.viewbinding.ViewBindings

import android.view.View.OnClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.trace.base.BaseDialog

/**
 * contextActivity supplies the string resource and the input method service, while windowActivity
 * supplies the display that onResume measures.
 */
class TextInputDialog(
    val contextActivity: TraceImageActivity,
    val windowActivity: TraceImageActivity,
    val hint: String,
    var confirmText: String
) : BaseDialog() {

    /**
     * Set only by onCreateView and cleared in onDestroyView, so it is null before the view exists
     * and after it is torn down.
     */
    var binding: TextInputDialogBinding? = null
    val initialText = ""
    /**
     * Nullable and read only in onDestroyView; when it is left unset, no system UI call is made.
     */
    @JvmField
    var hostActivity: TraceImageActivity? = null

    init {
        // An empty confirmText falls back to the string resource R.string.commit, which is
        // resolved once at construction through contextActivity.
        if (confirmText == "") {
            confirmText = contextActivity.getString(R.string.commit)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        // The layout is inflated with attachToRoot set to false, so the root returned below is not
        // yet added to container.
        val root: View = inflater.inflate(
            R.layout.text_input_dialog,
            container,
            false,
        )
        val editTextId = R.id.editText
        val editText: TextInputEditText? =
            ViewBindings.findChildViewById(root, editTextId)
        // The views are checked in a fixed order: editText, layoutTextInput, cancelButton, then
        // okButton. The first one missing throws a NullPointerException naming its resource ID,
        // and the checks after it never run.
        if (editText != null) {
            val constraintLayout = root as ConstraintLayout
            val layoutTextInputId = R.id.layoutTextInput
            val layoutTextInput: TextInputLayout? = ViewBindings.findChildViewById(root, layoutTextInputId)
            if (layoutTextInput != null) {
                val cancelButtonId = R.id.cancelButton
                val cancelButton: TextView? = ViewBindings.findChildViewById(root, cancelButtonId)
                if (cancelButton != null) {
                    val okButtonId = R.id.okButton
                    val okButton: TextView? = ViewBindings.findChildViewById(root, okButtonId)
                    if (okButton != null) {
                        // The root is cast to ConstraintLayout before any check, so a root of
                        // another type fails with a ClassCastException rather than a missing-view
                        // error.
                        this.binding = TextInputDialogBinding(constraintLayout, editText, layoutTextInput, cancelButton, okButton)
                        return constraintLayout
                    }
                    val resourceName = root.resources.getResourceName(okButtonId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val resourceName2 = root.resources.getResourceName(cancelButtonId)
                throw NullPointerException("Missing required view with ID: " + resourceName2)
            }
            val resourceName3 = root.resources.getResourceName(layoutTextInputId)
            throw NullPointerException("Missing required view with ID: " + resourceName3)
        }
        val resourceName4 = root.resources.getResourceName(editTextId)
        throw NullPointerException("Missing required view with ID: " + resourceName4)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The binding is non-null here only because onCreateView has already returned
        // successfully.
        val currentBinding: TextInputDialogBinding = this.binding!!
        val confirmText = this.confirmText
        val okButton = currentBinding.okButton
        okButton.text = confirmText
        val layoutTextInput = currentBinding.layoutTextInput
        layoutTextInput.requestFocus()
        layoutTextInput.hint = hint
        val dialog = this.dialog
        if (dialog != null) {
            // The soft input mode is applied only when a dialog and its window exist.
            dialog.window?.setSoftInputMode(5)
        }
        val initialText = this.initialText
        if (initialText != "") {
            val editText = currentBinding.editText
            editText.setText(initialText)
            editText.selectAll()
        }
        // Only the cancel button dismisses the dialog directly. The confirm click is handed to
        // ActionClickListener along with the binding and this dialog.
        okButton.setOnClickListener(
            ActionClickListener(
                currentBinding,
                1,
                this
            )
        )
        val onClickListener = OnClickListener { dismiss() }
        val cancelButton = currentBinding.cancelButton
        cancelButton.setOnClickListener(onClickListener)
        // Both touch listeners get the same binding and dialog and differ only by the last
        // argument.
        okButton.setOnTouchListener(
            DialogTextTouchListener(
                currentBinding,
                this,
                0
            )
        )
        cancelButton.setOnTouchListener(
            DialogTextTouchListener(
                currentBinding,
                this,
                1
            )
        )
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = DisplayMetrics()
        val windowManager: WindowManager = this.windowActivity.windowManager
        val defaultDisplay: Display = windowManager.defaultDisplay
        defaultDisplay.getMetrics(displayMetrics)
        // Dialog spans the screen width minus a fixed margin
        val dialogWidth: Int = displayMetrics.widthPixels - 100
        val dialogHeight: Int = -2
        val dialog: Dialog? = this.dialog
        // The size is recomputed on every resume from the current display metrics.
        dialog?.window?.setLayout(dialogWidth, dialogHeight)
    }

    override fun getTheme(): Int {
        return R.style.Theme_TraceDialogBase
    }

    /**
     * Requires a live binding, because it reads the edit text's window token through binding!!.
     */
    fun hideKeyboard() {
        val contextActivity = this.contextActivity
        val systemService = contextActivity.getSystemService("input_method")
        val inputMethodManager = systemService as InputMethodManager
        val currentBinding = this.binding!!
        val editText = currentBinding.editText
        val token: IBinder? = editText.windowToken
        inputMethodManager.hideSoftInputFromWindow(token, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This call must come before the binding is cleared below; otherwise hideKeyboard would
        // throw on binding!!.
        this.hideKeyboard()
        this.hostActivity?.hideSystemUi()
        this.binding = null
    }
}
