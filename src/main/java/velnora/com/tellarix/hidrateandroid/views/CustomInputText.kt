/*
 * A text field that wraps an EditText in a TextInputLayout, with a trailing icon whose meaning
 * depends on the field type. XML attributes set the hint and an input type of name, email or
 * password; a password field gets a show/hide icon, and other fields get a clear icon. A
 * TextWatcher installed at construction drives most state: it reports emptiness to
 * textChangedListener, swaps fonts, enables the floating hint and fades the icon in or out. Focus
 * and error calls recolour the hint, and setLocked turns a non-password field into a read-only
 * approved state.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.textfield.TextInputLayout

import velnora.com.tellarix.hidrateandroid.R

class CustomInputText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {

    private val container: View
    val editText: EditText
    private val editTextLayout: TextInputLayout
    val icon: ImageView
    val iconContainer: FrameLayout
    /**
     * Receives only whether the text is empty, on every change; set it through
     * setOnChangedListener to also get the current state at once.
     */
    var textChangedListener: TextChangedListener? = null
    /**
     * Set only by the password type attribute. It decides what the icon shows and what a tap on it
     * does, and it turns setLocked into a no-op.
     */
    var isPassword = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_edit_text, this, true)
        container = view.findViewById(R.id.edit_text_container)
        editText = view.findViewById(R.id.edit_text)
        editTextLayout = view.findViewById(R.id.edit_text_layout)
        icon = view.findViewById(R.id.edit_text_icon)
        iconContainer = view.findViewById(R.id.edit_text_icon_container)

        // Both steps use the views found above, so they must run after the lookups.
        setupView(attrs)
        setupListeners()
    }

    private fun setupView(attrs: AttributeSet?) {
        // The font is chosen from whether the field is empty at this point: bold when empty,
        // regular otherwise. The watcher replaces it on each later change.
        editText.typeface = ResourcesCompat.getFont(context, if (editText.text.isEmpty()) R.font.nunito_sans_bold else R.font.nunito_sans_regular)
        editTextLayout.setHintTextColor(ContextCompat.getColorStateList(context, R.color.text_color))
        editTextLayout.setDefaultHintTextColor(
                ContextCompat.getColorStateList(
                        context, R.color.text_color_secondary
                )
        )
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomInputText)
            if (typedArray.hasValue(0)) {
                val hintText = typedArray.getText(0)
                // While the field is empty, the floating hint stays off and the same text shows as
                // the EditText's own hint; the watcher turns the floating hint on once text is
                // entered.
                editTextLayout.isHintEnabled = false
                editTextLayout.isHintAnimationEnabled = true
                editTextLayout.hint = hintText
                editText.hint = hintText
            }
            if (typedArray.hasValue(1)) {
                val typeAttr = typedArray.getText(1)
                // The attribute text is compared with fixed strings; any other value leaves the
                // layout's inputType unchanged.
                when (typeAttr) {
                    "name" -> {
                        editText.inputType =
                                InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                    }
                    "email" -> {
                        editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                    "password" -> {
                        isPassword = true
                        editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                        // The field starts masked, and the active visibility image matches the
                        // masked state used by the watcher and the click handler.
                        editText.transformationMethod = PasswordTransformationMethod()
                        icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                        context, R.drawable.ic_visible_active
                                )
                        )
                    }
                }
            }
            typedArray.recycle()
        }
    }

    /**
     * Adds a watcher alongside the internal one, which stays installed.
     */
    fun addTextChangedListener(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    private fun setupListeners() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    charSequence: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                    charSequence: CharSequence, start: Int, before: Int, count: Int
            ) {
                // The listener hears the change before any styling; deleting the last character,
                // for example, reports true.
                textChangedListener?.onTextChanged(charSequence.isEmpty())
                if (charSequence.isEmpty()) {
                    editText.typeface =
                            ResourcesCompat.getFont(context, R.font.nunito_sans_semi_bold)
                    editTextLayout.isHintEnabled = false
                    // The icon fades only if it is showing. At the end of the fade it is hidden
                    // only if the field is still empty, so text typed during the fade keeps the
                    // icon.
                    if (iconContainer.visibility == View.VISIBLE) {
                        val fadeOutAnimation = AnimationUtils.loadAnimation(
                                context, R.anim.fadeout_short
                        )
                        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                if (editText.text.isEmpty()) {
                                    iconContainer.visibility = View.GONE
                                }
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }
                        })
                        iconContainer.startAnimation(fadeOutAnimation)
                    }
                } else {
                    editTextLayout.isHintEnabled = true
                    // For a password field, a non-null transformation means masked text, shown by
                    // the active image; null means visible text, shown by the inactive image.
                    // Other fields show the clear icon.
                    if (isPassword) {
                        if (editText.transformationMethod != null) {
                            icon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                            context, R.drawable.ic_visible_active
                                    )
                            )
                        } else {
                            icon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                            context, R.drawable.ic_visible_inactive
                                    )
                            )
                        }
                    } else {
                        icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_exit))
                    }
                    icon.visibility = View.VISIBLE
                    // Fades in only when hidden, so typing more characters does not restart the
                    // animation.
                    if (iconContainer.visibility != View.VISIBLE) {
                        iconContainer.startAnimation(
                                AnimationUtils.loadAnimation(
                                        context, R.anim.fadein_short
                                )
                        )
                        iconContainer.visibility = View.VISIBLE
                    }
                    editText.typeface = ResourcesCompat.getFont(context, R.font.nunito_sans_regular)
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        iconContainer.setOnClickListener {
            if (isPassword) {
                // A tap toggles masking. The selection is read before the transformation changes
                // and restored after it, so the cursor stays where it was.
                if (editText.transformationMethod == null) {
                    val start = editText.selectionStart
                    val end = editText.selectionEnd
                    editText.transformationMethod = PasswordTransformationMethod()
                    editText.setSelection(start, end)
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_visible_active))
                } else {
                    val start = editText.selectionStart
                    val end = editText.selectionEnd
                    editText.transformationMethod = null
                    editText.setSelection(start, end)
                    icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_visible_inactive))
                }
            } else {
                // For non-password fields the icon clears the text, which fires the watcher with
                // empty text and fades the icon out.
                editText.setText(null)
            }
        }

        editText.setOnFocusChangeListener { _, focus ->
            isSelected = focus
            if (focus) {
                editTextLayout.setHintTextColor(
                        ContextCompat.getColorStateList(
                                context, R.color.text_color
                        )
                )
                editTextLayout.setDefaultHintTextColor(
                        ContextCompat.getColorStateList(
                                context, R.color.text_color
                        )
                )
            } else {
                editTextLayout.setHintTextColor(
                        ContextCompat.getColorStateList(
                                context, R.color.text_color_secondary
                        )
                )
                editTextLayout.setDefaultHintTextColor(
                        ContextCompat.getColorStateList(
                                context, R.color.text_color_secondary
                        )
                )
            }
        }
    }

    fun clear() {
        // Goes through the watcher like any edit, so the listener is told the field is empty.
        editText.setText(null)
    }

    /**
     * Returns the current contents as a String, which is empty when the field is empty.
     */
    fun getText(): String {
        return editText.text.toString()
    }

    fun setHint(hintText: String) {
        editText.hint = hintText
        editTextLayout.hint = hintText
    }

    fun setLocked(isLocked: Boolean) {
        // Password fields are never locked or unlocked.
        if (isPassword) return
        if (isLocked) {
            // When locked, the approved icon is shown and both icon taps and editing are disabled.
            // Unlocking restores the clear icon and shows it only when there is text; empty text
            // gives GONE.
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_approved))
            iconContainer.isEnabled = false
            icon.visibility = VISIBLE
            editText.isEnabled = false
        } else {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_exit))
            iconContainer.isEnabled = true
            icon.visibility = if (editText.text.isNotEmpty()) VISIBLE else GONE
            editText.isEnabled = true
        }
    }

    fun setText(text: String) {
        editText.setText(text)
    }

    fun setError(error: String) {
        // Shows the error background and a red hint. clearError restores the normal background and
        // the secondary hint colour.
        container.background = ContextCompat.getDrawable(context, R.drawable.bg_edit_text_error)
        editTextLayout.isErrorEnabled = true
        editTextLayout.setHintTextColor(ContextCompat.getColorStateList(context, R.color.red))
        editTextLayout.setDefaultHintTextColor(ContextCompat.getColorStateList(context, R.color.red))
    }

    fun clearError(error: String) {
        container.background = ContextCompat.getDrawable(context, R.drawable.bg_edit_text)
        editTextLayout.isErrorEnabled = false
        editTextLayout.setHintTextColor(
                ContextCompat.getColorStateList(
                        context, R.color.text_color_secondary
                )
        )
        editTextLayout.setDefaultHintTextColor(
                ContextCompat.getColorStateList(
                        context, R.color.text_color_secondary
                )
        )
    }

    fun setOnChangedListener(listener: TextChangedListener) {
        textChangedListener = listener
        // Reports the current emptiness right away so the listener starts in sync without waiting
        // for an edit; after that, the watcher reports each change.
        if (editText.text.isNotEmpty()) {
            textChangedListener!!.onTextChanged(false)
        } else {
            textChangedListener!!.onTextChanged(true)
        }
    }

    /**
     * Callback that carries only whether the field is empty after each change.
     */
    interface TextChangedListener {
        fun onTextChanged(isEmpty: Boolean)
    }
}
